/*
 * Serves a fixed list of ready-made card views to a ViewPager, one page per list entry. The key
 * object for each page is the card view itself: it is added to the pager when its page is created
 * and removed when the page is destroyed.
 */
package com.cyrirex.makefriends.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of card views, one per card.
 */
public class CardPagerAdapter extends PagerAdapter {

    private final List<View> cards;

    public CardPagerAdapter(List<View> cards) {
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check holds because instantiateItem returns the very view it added to the
        // container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(cards.get(position));
        return cards.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
