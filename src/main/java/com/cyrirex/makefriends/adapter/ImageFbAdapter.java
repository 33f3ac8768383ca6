package com.cyrirex.makefriends.adapter;

import android.content.Context;

import java.util.List;

/**
 * The images of a new post: the same grid as UploadImgAdapter, with its "+" tile and delete
 * buttons and its click listener.
 */
public class ImageFbAdapter extends UploadImgAdapter {

    public ImageFbAdapter(Context context, List<String> data, int maxImgCount) {
        super(context, data, maxImgCount);
    }
}
