/*
 * Shows job-type names in a grid and keeps the list of names that are currently chosen, which
 * drives each tag's selected look. setParams and clearTag replace that list and redraw. Taps
 * change it only when the adapter is in multi mode and the grade is "3".
 */
package com.cyrirex.makefriends.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.me.commlib.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Job types as a grid of tags. With isSingle the grid's own item click picks one and the tags are
 * not toggled; otherwise a tap toggles a tag, which only a diamond member (grade "3") may do.
 */
public class DanWeiAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> datas;
    private final int layoutId;
    private final boolean isSingle;
    /**
     * Holds the chosen names. getView tests membership with contains, so a name's position in the
     * grid has no effect on whether it shows as selected.
     */
    private final List<String> selectTags = new ArrayList<>();
    /**
     * Starts empty, so every toggle shows the warning until setGrade passes "3".
     */
    private String grade = "";

    public DanWeiAdapter(Context context, List<String> datas, int layoutId, boolean isSingle) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
        this.isSingle = isSingle;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    /** Marks the given job types as chosen; the keys only keep their order. */
    public void setParams(LinkedHashMap<Integer, String> params) {
        selectTags.clear();
        // Only the map's values are copied, and in the map's iteration order.
        selectTags.addAll(params.values());
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it also changes what the
     * grid shows on its next redraw.
     */
    public List<String> getSelectTags() {
        return selectTags;
    }

    public void clearTag() {
        selectTags.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no listener or
        // selected state can carry over from another position.
        View view = View.inflate(context, layoutId, null);
        final TextView tvName = view.findViewById(R.id.tvName);
        final String name = datas.get(position);
        tvName.setText(name);
        tvName.setSelected(selectTags.contains(name));
        // Setting an OnClickListener makes the TextView clickable, so it takes the tap. Without
        // one in single mode, taps reach the grid's own item click instead.
        if (!isSingle) {
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The grade is checked before anything else, so for a non-diamond member the
                    // list never changes.
                    if (!"3".equals(grade)) {
                        MyToastUtils.showWarnToast("开通钻石会员才能按单位类型筛选");
                    } else if (selectTags.contains(name)) {
                        selectTags.remove(name);
                    } else {
                        selectTags.add(name);
                    }
                    // The state is worked out again from the list rather than flipped. For
                    // example, with grade "2" a tap on an unchosen tag shows the toast, contains
                    // stays false, and the tag stays unselected.
                    tvName.setSelected(selectTags.contains(name));
                }
            });
        }
        return view;
    }
}
