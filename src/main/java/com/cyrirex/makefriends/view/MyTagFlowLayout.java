package com.cyrirex.makefriends.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

/**
 * A tag layout that shares one limit of 10 chosen tags with the layouts beside it: setTotalCount
 * gives the count chosen in all of them, and the listener hears each change.
 */
public class MyTagFlowLayout extends TagFlowLayout {

    private static final int MAX_TOTAL = 10;
    private CheckedListener checkedListener;

    public MyTagFlowLayout(Context context) {
        this(context, null);
    }

    public MyTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (checkedListener != null) {
                    checkedListener.checkedTrue();
                }
            }
        });
    }

    /** This layout may hold what it has plus what the others leave free of the limit. */
    public void setTotalCount(Integer totalCount) {
        setMaxSelectCount(getSelectedList().size() + Math.max(0, MAX_TOTAL - totalCount));
    }

    public void setCheckedListener(CheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public interface CheckedListener {
        void checkedTrue();
    }
}
