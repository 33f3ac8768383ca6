/*
 * Clips its drawing to a rounded rectangle the size of the view, with a 6dp corner radius. It can
 * also set its height from its width and a known image size.
 */
package com.me.commlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image with rounded corners. With setInitSize it keeps the image's width-to-height ratio at
 * whatever width it is given.
 */
public class RoundCornerImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;
    private int initWidth;
    private int initHeight;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density converts dp to pixels; at density 3 the radius is 18 pixels.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    /** The image's size as text; a missing or unreadable one leaves the view at its own measure. */
    public void setInitSize(String width, String height) {
        try {
            initWidth = Integer.parseInt(width);
            initHeight = Integer.parseInt(height);
        } catch (NumberFormatException e) {
            // If either value fails to parse, including null text, both are reset, so a half-read
            // size never applies.
            initWidth = 0;
            initHeight = 0;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (initWidth > 0 && initHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height keeps the image's ratio: width 1080 with an 800x600 image gives 1080 *
            // 600 / 800 = 810, and the long product avoids int overflow.
            setMeasuredDimension(width, (int) ((long) width * initHeight / initWidth));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip limited to this view's own drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
