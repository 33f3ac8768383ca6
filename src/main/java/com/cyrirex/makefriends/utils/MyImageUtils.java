/*
 * Holds three Glide option sets, built once per process and shared. Images load into views through
 * the application context, so requests follow the application's lifecycle rather than an
 * activity's.
 */
package com.cyrirex.makefriends.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.cyrirex.makefriends.MyApplication;
import com.cyrirex.makefriends.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MyImageUtils {

    /**
     * For large images, the same drawable shows while loading and on failure.
     */
    private static RequestOptions mOptions = new RequestOptions()
            .dontAnimate()
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.drawable.iv_no_image_bg)
            .error(R.drawable.iv_no_image_bg);

    /**
     * Avatar options crop to fill the view and fall back to the square head icon.
     */
    private static RequestOptions headMOptions = new RequestOptions().centerCrop()
            .dontAnimate()
            .format(DecodeFormat.PREFER_RGB_565)
            .placeholder(R.mipmap.icon_head_fangxing)
            .error(R.mipmap.icon_head_fangxing);

    /**
     * Splash options only center-crop and set no placeholder or error image.
     */
    private static RequestOptions splashOptions = new RequestOptions()
            .centerCrop()
            .dontAnimate()
            .format(DecodeFormat.PREFER_RGB_565);


    /**************************************        Glide加载图片         ***************************************/
    public static void setBigImage(ImageView iv, String imageUrl) {
        Glide.with(MyApplication.getAppInstance()).load(imageUrl).apply(mOptions).into(iv);
    }

    public static void setHeadImage(QMUIRadiusImageView iv, String imageUrl) {
        Glide.with(MyApplication.getAppInstance()).load(imageUrl).apply(headMOptions).into(iv);
    }

    public static void setSplashImage(ImageView iv, String imageUrl) {
        Glide.with(MyApplication.getAppInstance()).load(imageUrl).apply(splashOptions).into(iv);
    }
}
