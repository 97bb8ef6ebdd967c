/*
 * Interpolates a rectangle between two others for animators, moving each edge independently and
 * writing into one reused Rect.
 */
package com.dorsanex.tvguide.focus;

import android.animation.TypeEvaluator;
import android.graphics.Rect;
import android.support.annotation.NonNull;

class RectEvaluator implements TypeEvaluator<Rect> {
    /**
     * Every evaluate call returns this same instance, so a caller that keeps the result sees it
     * change on the next call.
     */
    private final Rect mCacheRect = new Rect();

    @Override @NonNull
    public Rect evaluate(final float fraction, @NonNull final Rect startValue, @NonNull final Rect endValue) {
        final int startLeft = startValue.left;
        final int endLeft = endValue.left;
        // The cast truncates toward zero: a left edge going from 0 to 5 at fraction 0.5 moves by
        // 2, not 3.
        final int deltaLeft = (int) ((endLeft - startLeft)  * fraction);
        final int startTop = startValue.top;
        final int endTop = endValue.top;
        final int deltaTop = (int) ((endTop - startTop) * fraction);
        final int startRight = startValue.right;
        final int endRight = endValue.right;
        final int deltaRight = (int) ((endRight - startRight) * fraction);
        final int startBottom = startValue.bottom;
        final int endBottom = endValue.bottom;
        final int deltaBottom = (int) ((endBottom - startBottom) * fraction);

        mCacheRect.set(startLeft + deltaLeft, startTop + deltaTop, startRight + deltaRight,
                startBottom + deltaBottom);
        return mCacheRect;
    }
}
