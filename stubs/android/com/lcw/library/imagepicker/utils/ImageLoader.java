/*
 * Replacement for lcw ImagePicker's ImageLoader (not served): shows one picked file in a cell.
 */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
