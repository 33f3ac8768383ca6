/*
 * Gives every item the same inset on all four sides, half the requested gap, so two neighbours
 * together leave the full gap between them.
 */
package com.cyrirex.makefriends.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps (in dp) around the items of a staggered grid.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public StaggeredDividerItemDecoration(Context context, int spacingDp) {
        // Converts dp to pixels and halves it: 8 dp at density 2 gives 8 px per side, so 16 px
        // between items.
        spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
