package com.cyrirex.makefriends.adapter;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags of one personal-tag category for a MyTagFlowLayout.
 */
public abstract class MyTagAdapter extends TagAdapter<Object> {

    public MyTagAdapter(List<?> datas) {
        super(new ArrayList<Object>(datas));
    }
}
