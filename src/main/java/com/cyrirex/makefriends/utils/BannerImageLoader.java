/*
 * Gives the banner library an image loader for BannerBean items. It reads each item's image
 * address and loads it with Glide into the view, with 15-pixel rounded corners, RGB_565 decoding
 * and no animation, using options built once per loader.
 */
package com.cyrirex.makefriends.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyrirex.makefriends.entity.BannerBean;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    private RequestOptions mOptions;

    public BannerImageLoader() {
        mOptions = RequestOptions.bitmapTransform(new RoundedCorners(15))
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        BannerBean bannerBean = (BannerBean) path;
        // Appending an empty string turns a null image value into the text "null" before Glide
        // sees it.
        Glide.with(context).load(bannerBean.getImg() + "").apply(mOptions).into(imageView);
    }
}
