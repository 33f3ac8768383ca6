/*
 * Maps values to pixels with xOf and touches back to values with valueAt, both over the width less
 * one thumb radius at each end. onTouchEvent picks a thumb on each down, moves only that thumb for
 * the rest of the gesture, keeps low no greater than high, redraws and reports the pair. onDraw
 * paints a grey track, the red chosen span and both thumbs.
 */
package com.cyrirex.makefriends.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyrirex.makefriends.R;

/**
 * A bar with two thumbs that choose a range between minValue and maxValue; the thumb nearer a
 * touch follows it, and the listener hears the range as it changes.
 */
public class DoubleSlideSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ten dp in pixels; it sets the track's end insets, the wanted height of three radii and the
     * line width of a third of a radius.
     */
    private final float thumbRadius;
    private final float minValue;
    private final float maxValue;
    /**
     * The chosen range starts as the full span from minValue to maxValue.
     */
    private float low;
    private float high;
    /**
     * Which thumb the current gesture moves, chosen on ACTION_DOWN and kept until the next one.
     */
    private boolean movingLow;
    private onRangeListener rangeListener;

    public DoubleSlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DoubleSlideSeekBar);
        minValue = a.getFloat(R.styleable.DoubleSlideSeekBar_minValue, 0);
        maxValue = a.getFloat(R.styleable.DoubleSlideSeekBar_maxValue, 100);
        a.recycle();
        low = minValue;
        high = maxValue;
        thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeListener(onRangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent's spec; height asks for three thumb radii, resolveSize
        // letting an exact or smaller limit win.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    private float xOf(float value) {
        float usable = getWidth() - 2 * thumbRadius;
        // With width 220, radius 10 and a 0 to 100 range, usable is 200, so value 25 lands at 10 +
        // 200 * 25 / 100 = 60.
        return thumbRadius + usable * (value - minValue) / (maxValue - minValue);
    }

    private float valueAt(float x) {
        // Usable width is floored at 1 so the division holds before layout, while the width is
        // still 0; the result is clamped into range, so x 60 in the example above gives back 25.
        float usable = Math.max(1, getWidth() - 2 * thumbRadius);
        float value = minValue + (x - thumbRadius) / usable * (maxValue - minValue);
        return Math.max(minValue, Math.min(maxValue, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(0xFFF00000);
        canvas.drawLine(xOf(low), y, xOf(high), y, paint);
        canvas.drawCircle(xOf(low), y, thumbRadius, paint);
        canvas.drawCircle(xOf(high), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = valueAt(event.getX());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Ties go to the high thumb; the parent is told not to intercept so a scrolling
            // container does not take the drag.
            movingLow = Math.abs(value - low) < Math.abs(value - high);
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (movingLow) {
            // Each thumb stops at the other, so low can meet high but never pass it.
            low = Math.min(value, high);
        } else {
            high = Math.max(value, low);
        }
        invalidate();
        // The listener hears every event of the gesture, moves and the lift included, even when
        // the range did not change.
        if (rangeListener != null) {
            rangeListener.onRange(low, high);
        }
        return true;
    }

    public interface onRangeListener {
        void onRange(float min, float max);
    }
}
