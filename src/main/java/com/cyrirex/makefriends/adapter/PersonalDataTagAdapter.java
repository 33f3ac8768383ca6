/*
 * Binds a list of TagBean names into clickable chips whose selection is kept in a list of names
 * shared with the caller. The constructor stores the caller's selectTags reference, so toggles in
 * the click handler and the clear in chongzhi change that same list; setSelectTags can swap the
 * reference. Each accepted click restyles the chip in place and then notifies an optional
 * CheckChangeListener. A cap read from PersonalTagFragment.totalCount blocks new additions.
 */
package com.cyrirex.makefriends.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.entity.TagBean;
import com.cyrirex.makefriends.ui.fragment.PersonalTagFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalDataTagAdapter extends BaseAdapter {
    private Context context ;
    private List<TagBean> tagBeanList ;
    private List<String> selectTags = new ArrayList<>();
    private CheckChangeListener checkChangeListener;

    public PersonalDataTagAdapter(Context context, List<TagBean> tagBeanList, List<String> selectTags) {
        this.context = context;
        this.tagBeanList = tagBeanList;
        this.selectTags = selectTags ;
    }

    @Override
    public int getCount() {
        // A null tag list yields an empty grid instead of a crash.
        return tagBeanList == null ? 0 : tagBeanList.size() ;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the TagBean. Callers that need the tag must index
        // tagBeanList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<String> getSelectTags(){
        return this.selectTags ;
    }

    public void setSelectTags(List<String> selectTags){
        this.selectTags = selectTags;
    }

    /**
     * Empties the selection list in place, which also empties the caller's list. It then redraws
     * every visible chip in the unselected style.
     */
    public void chongzhi(){
        selectTags.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled through ViewHolder tags. A recycled view may have shown another
        // position, so the text, colors and click listener are all reset on every bind.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.layout_personaldata_item,null);
            viewHolder = new ViewHolder();
            viewHolder.tvContent = convertView.findViewById(R.id.tvContent);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvContent.setText(tagBeanList.get(position).getName());
        // Selection is matched by name, so two TagBeans with the same name show as one and toggle
        // together.
        if(selectTags.contains(tagBeanList.get(position).getName())){
            viewHolder.tvContent.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.tvContent.setBackgroundResource(R.drawable.btn_red_5_ov);
        }else{
            viewHolder.tvContent.setTextColor(Color.parseColor("#333333"));
            viewHolder.tvContent.setBackgroundResource(R.drawable.btn_white_5_ov);
        }

        final ViewHolder holder = viewHolder;
        // The listener captures position and holder from this bind. holder is a final copy so the
        // anonymous class can use it.
        viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This adapter never changes totalCount, so the limit holds only if it is updated
                // elsewhere, for example from checkChange.
                // A chosen tag can always be taken back, even at the limit.
                if(PersonalTagFragment.totalCount < 10 || selectTags.contains(tagBeanList.get(position).getName())){ //最多选10个
                    // Toggles the name and restyles only this chip directly, without
                    // notifyDataSetChanged.
                    if(selectTags.contains(tagBeanList.get(position).getName())){
                        selectTags.remove(tagBeanList.get(position).getName());
                        holder.tvContent.setTextColor(Color.parseColor("#333333"));
                        holder.tvContent.setBackgroundResource(R.drawable.btn_white_5_ov);
                    }else{
                        selectTags.add(tagBeanList.get(position).getName());
                        holder.tvContent.setTextColor(Color.parseColor("#ffffff"));
                        holder.tvContent.setBackgroundResource(R.drawable.btn_red_5_ov);
                    }
                    // Fires only after an accepted toggle. A click blocked by the cap reports
                    // nothing.
                    if(checkChangeListener != null){
                        checkChangeListener.checkChange();
                    }
                }
            }
        });
        return convertView;
    }

    public CheckChangeListener getCheckChangeListener() {
        return checkChangeListener;
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public interface CheckChangeListener{
        void checkChange();
    }

    class ViewHolder{
        TextView tvContent;
    }
}
