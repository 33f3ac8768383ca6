/*
 * Replacement for cardslideview's CardViewPager (not served): a pager of cards made by a
 * CardHandler, the neighbours peeking at the sides and shrunk by the card transformer's scale.
 */
package com.crazysunj.cardslideview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CardViewPager extends ViewPager {

    private final List<Object> cards = new ArrayList<>();
    private CardHandler handler;
    private int mode;
    private float minScale;

    public CardViewPager(Context context) {
        this(context, null);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
    }

    /** The fragment manager is not needed: cards are plain views. */
    public <T> void bind(FragmentManager fragmentManager, CardHandler<T> handler, List<T> data) {
        this.handler = handler;
        cards.clear();
        cards.addAll(data);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return cards.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View card = CardViewPager.this.handler.onBind(getContext(), cards.get(position), position, mode);
                container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    /**
     * maxRotation is ignored, so neighbouring cards only shrink, to 1 - minScale at one page away;
     * the library's transformer also turns them by up to maxRotation.
     */
    public void setCardTransformer(float maxRotation, float minScale) {
        this.minScale = minScale;
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float offset = Math.min(1f, Math.abs(position));
                float scale = 1f - CardViewPager.this.minScale * offset;
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }

    public void setCardPadding(float padding) {
        int px = (int) (padding * getResources().getDisplayMetrics().density);
        setPadding(px, 0, px, 0);
    }

    public void setCardMargin(float margin) {
        setPageMargin((int) (margin * getResources().getDisplayMetrics().density));
    }

    /** Shows the cards again in the given mode. */
    public void notifyUI(int mode) {
        this.mode = mode;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
