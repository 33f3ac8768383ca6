/*
 * Gives the banner library an image loader whose items are used directly as image sources, with
 * the same rounded-corner, RGB_565, no-animation Glide options as the other banner loaders.
 */
package com.cyrirex.makefriends.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class FabBannerImageLoader extends ImageLoader {
    private RequestOptions mOptions;

    public FabBannerImageLoader() {
        mOptions = RequestOptions.bitmapTransform(new RoundedCorners(15))
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path + "" converts any item through its toString, so the banner list can hold URL
        // strings or any object whose string form Glide can load.
        Glide.with(context).load(path + "").apply(mOptions).into(imageView);
    }
}
