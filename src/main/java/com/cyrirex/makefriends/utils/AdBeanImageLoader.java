/*
 * Gives the banner library an image loader for Adbean items. Each display call reads the item's
 * image address and has Glide draw it into the view with 15-pixel rounded corners, using RGB_565
 * decoding and no fade animation.
 */
package com.cyrirex.makefriends.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyrirex.makefriends.entity.Adbean;
import com.youth.banner.loader.ImageLoader;

public class AdBeanImageLoader extends ImageLoader {
    private RequestOptions mOptions;

    public AdBeanImageLoader() {
        mOptions = RequestOptions.bitmapTransform(new RoundedCorners(15))
                .dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565);
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The banner's data list must hold Adbean items, because any other type makes this cast
        // throw ClassCastException.
        Adbean adbean = (Adbean) path;
        Glide.with(context).load(adbean.getImg() + "").apply(mOptions).into(imageView);
    }
}
