/*
 * Keeps an ImageView's height at one and a half times its measured width, the shape of a 2:3
 * poster.
 */
package com.dorsanex.tvguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as high as a poster for its width: height = width * 3 / 2.
 */
public class ImageViewRatio extends ImageView {

    public ImageViewRatio(Context context) {
        super(context);
    }

    public ImageViewRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRatio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first so the width follows the layout's rules; the height is
        // then overridden, so a width of 200 gives 300, and integer division drops any half pixel.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width * 3 / 2);
    }
}
