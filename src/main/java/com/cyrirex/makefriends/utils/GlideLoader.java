/*
 * Adapts the picker library's ImageLoader interface to Glide, which loads each path into its cell.
 */
package com.cyrirex.makefriends.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * Shows the image picker's cells with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }
}
