/*
 * Shows a list of image URLs as a grid, one ImageView per entry, and loads each image through
 * MyImageUtils.setBigImage. Item ids are simply positions, so they change whenever the list
 * changes.
 */
package com.cyrirex.makefriends.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.utils.MyImageUtils;

import java.util.List;

/**
 * A user's photos as a grid of images.
 */
public class GvPhotoAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> images;

    public GvPhotoAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is used when one is offered. Its ImageView still gets the URL for the
        // new position on every call, so the image always follows the position.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.gv_photo_item, null);
        ImageView ivPhoto = view.findViewById(R.id.ivPhoto);
        MyImageUtils.setBigImage(ivPhoto, images.get(position));
        return view;
    }
}
