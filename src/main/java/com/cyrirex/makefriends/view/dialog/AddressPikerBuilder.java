package com.cyrirex.makefriends.view.dialog;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * Makes a two-wheel picker (an area and its cities, or a range's start and end) that reports the
 * chosen indexes to the listener.
 */
public class AddressPikerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;

    public AddressPikerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public SlelectAddressDialog build() {
        return new SlelectAddressDialog(context, listener);
    }
}
