/*
 * Replacement for com.zhy.view.flowlayout's TagAdapter (not served): the tags of a TagFlowLayout,
 * one view each, and the positions selected at first.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The adapter is never told of a selection change, unlike the library's TagAdapter, which calls
 * its onSelected and unSelected hooks.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> checkedPositions = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        this(Arrays.asList(datas));
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void setSelectedList(Set<Integer> set) {
        checkedPositions.clear();
        if (set != null) {
            checkedPositions.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return checkedPositions;
    }

    void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }
}
