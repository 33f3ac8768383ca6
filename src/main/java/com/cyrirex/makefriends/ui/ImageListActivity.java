/*
 * Full-screen image pager whose image paths and starting index arrive as intent extras under
 * IMAGE_LIST and IMAGE_POSITION. init reads both extras, attaches MyPagerAdapter and jumps to the
 * starting page. It then keeps the "n/total" counter in step with the selected page. The adapter
 * inflates one view per page and loads its image with Glide using the shared static options.
 */
package com.cyrirex.makefriends.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.cyrirex.makefriends.MyApplication;
import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//大图片显示
public class ImageListActivity extends BaseActivity {

    /**
     * Intent extra keys; a caller must use these exact strings, so the misspelled value has to
     * stay as it is.
     */
    public static final String IMAGE_LIST = "iamge_list";
    public static final String IMAGE_POSITION = "image_position";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<String> datas = new ArrayList<>();

    /**
     * 当前图片的index
     */
    private int image_position;
    private MyPagerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // Defaults to the first page when no position is passed.
        image_position = getIntent().getIntExtra(IMAGE_POSITION, 0);
        datas = getIntent().getStringArrayListExtra(IMAGE_LIST);

        mAdapter = new MyPagerAdapter();
        vp.setAdapter(mAdapter);
        vp.setCurrentItem(image_position);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Counter is one-based: starting at index 2 of 5 images shows "3/5", and onPageSelected
        // repeats the same formula.
        tvNum.setText((image_position + 1) + "/" + datas.size());

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvNum.setText((position + 1) + "/" + datas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Shared by all instances. RGB_565 decodes with 2 bytes per pixel instead of 4 for ARGB_8888,
     * and the same drawable serves as placeholder and error image.
     */
    private static RequestOptions mOptions = new RequestOptions()
            .dontAnimate()
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.drawable.iv_no_image_bg).error(R.drawable.iv_no_image_bg);

    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();// 返回的要适配的页面数目
        }

        @Override
        //判断当前的View是否与instantiateItem(ViewGroup container, int position)返回的对象相关联
        public boolean isViewFromObject(View view, Object key) {
            // Works because instantiateItem returns the page view itself as the key object.
            return view == key;
        }

        @Override
        //将一个页面从容器中移除
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged,
            // so pages are rebuilt rather than reused.
            return POSITION_NONE;
        }


        @NonNull
        @Override
        //在适配器内部将页面放进容器中，每个item都是一个view对象，并且同时传入position参数，便于确定位置
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Each page gets a fresh inflated view, which destroyItem later removes from the
            // container.
            View view = View.inflate(getContext(), R.layout.layout_image_item, null);

            PhotoView iv = view.findViewById(R.id.iv);
            if (datas.get(position).startsWith("http")) {
                // Loading through the application instance ties each request to the application
                // lifecycle rather than this activity's.
                Glide.with(MyApplication.getAppInstance()).load(datas.get(position)).apply(mOptions).into(iv);
            } else {
                Glide.with(MyApplication.getAppInstance()).load("" + datas.get(position)).apply(mOptions).into(iv);
            }
            container.addView(view);
            return view;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
