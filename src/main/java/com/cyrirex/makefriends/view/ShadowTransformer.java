package com.cyrirex.makefriends.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Lifts the card in the middle and lowers the ones beside it.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    private static final float MAX_ELEVATION = 24f;

    @Override
    public void transformPage(View page, float position) {
        page.setElevation(MAX_ELEVATION * (1 - Math.min(1f, Math.abs(position))));
    }
}
