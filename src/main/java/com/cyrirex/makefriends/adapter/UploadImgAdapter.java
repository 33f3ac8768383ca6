/*
 * Shows a grid of picked images followed, while there is still room, by an upload tile, and
 * reports taps and delete taps to a single listener. setImages copies the given paths and appends
 * an empty string as the tile's placeholder while the count is below maxImgCount. getView treats
 * that last entry as the tile, and getImages strips it again. The adapter never removes an image
 * itself: a delete tap only passes the position on, and the grid changes when setImages is called
 * with a new list.
 */
package com.cyrirex.makefriends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.utils.MyImageUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片适配器
 */

public class UploadImgAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mData;
    private ImageFbAdapter.OnRecyclerViewItemClickListener listener;
    private int clickPosition;
    private int maxImgCount;
    private boolean isAdded;//是否添加了 +号item


    /**
     * 设置数据
     *
     * @param datas 图片地址列表
     */
    public void setImages(List<String> datas) {
        // datas must not be null, since the copy is built from it. For example, with maxImgCount
        // 9, 3 paths give 4 items with the tile last, while 9 paths give 9 items and no tile.
        this.mData = new ArrayList<>(datas);//复制一份
        if (getCount() < maxImgCount) {//小于 最大数 时，添加一个 + 号item
            mData.add("");
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * @return 获取 mData
     */
    public List<String> getImages() {
        // With the tile present, this returns a new list without it. Without the tile, it returns
        // mData itself, so edits to that result change the adapter's data.
        return isAdded ? new ArrayList<>(mData.subList(0, mData.size() - 1)) : mData;
    }


    public UploadImgAdapter(Context mContext, List<String> data, int maxImgCount) {
        this.mContext = mContext;
        // maxImgCount has to be set before setImages runs, because its tile check compares against
        // it.
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);

        setImages(data);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.layout_img_item, null);

        QMUIRadiusImageView iv_img = view.findViewById(R.id.report_item_iv);
        Button btnDelete = view.findViewById(R.id.report_item_bt);

        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickPosition is also overwritten during binding below, so its value reflects
                // the last row drawn or tapped, which is not always this one.
                clickPosition = position;
                if (listener != null) {
                    listener.onItemClick(v, clickPosition);
                }
            }
        });

        String item = mData.get(position);
        if (isAdded && position == getCount() - 1) { //最后一个图是+
            iv_img.setImageResource(R.mipmap.icon_upload_photo);
            clickPosition = -1;
            btnDelete.setVisibility(View.GONE); //加号项不显示删除按钮
            // Replaces the listener set above, so the tile reports -1 instead of its position.
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, -1);
                    }
                }
            });

        } else {  //其余是图片
            MyImageUtils.setHeadImage(iv_img, "" + item);
            clickPosition = position;

            btnDelete.setVisibility(View.VISIBLE); //图片项显示删除按钮
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemDeleteClick(position);
                    }
                }
            });
        }

        return view;
    }

    public void setOnItemClickListener(ImageFbAdapter.OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);

        void onItemDeleteClick(int position);
    }
}
