package com.dorsanex.tvguide.focus;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.DimenRes;
import android.support.annotation.FloatRange;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Extension of {@link android.support.v7.widget.GridLayoutManager} that is suitable for
 * implementing playlists and slideshow elements.
 */
public class ExtGridLayoutManager extends GridLayoutManager {

    /**
     * @see #setSpanCount(int) for details
     */
    public static final int AUTO_FIT = 0;

    /*
     * Special values for positioning selection on first or last
     */
    private static final int DO_NOT_FOCUS = -1;
    /**
     * FIRST and LAST refer to the first and last attached child, not to adapter positions.
     * onLayoutChildren resolves them after the next layout pass.
     */
    private static final int FIRST = -2;
    private static final int LAST = -3;

    /**
     * The arrows are held weakly, so this layout manager never keeps them alive. Once a view is
     * collected, its arrow updates do nothing.
     */
    private WeakReference<View> mArrowTowardBeginRef;
    private WeakReference<View> mArrowTowardEndRef;

    /**
     * This is read only while mOffsetEnabled is true. disableOffset leaves the value in place, so
     * getOffsetFraction still returns it.
     */
    private float mOffsetFraction = 0.0f;

    /**
     * Pixel size of one span across the scrolling axis, used only for AUTO_FIT. Zero or less means
     * it is measured from the first item.
     */
    private int mSpanSize;

    private boolean mOffsetEnabled = false;

    private boolean mCircular = false;

    /**
     * The requested span count is kept here because AUTO_FIT (0) reaches the base class as 1.
     */
    private int mSpanCount;

    /**
     * Set by onFocusSearchFailed and consumed by the next onLayoutChildren. It then returns to
     * DO_NOT_FOCUS whether or not focus was taken.
     */
    private int mPendingChildPositionToFocus = DO_NOT_FOCUS;

    public ExtGridLayoutManager(final Context context, final int spanCount) {
        super(context, spanCount);
    }

    public ExtGridLayoutManager(final Context context, final int spanCount, final int orientation,
                                final boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ExtGridLayoutManager(final Context context, final AttributeSet attrs,
                                final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Resolve appropriate number of columns given available space and span size.
     */
    private void resolveAutoFit(@NonNull final RecyclerView.Recycler recycler) {
        final int orientation = getOrientation();
        // The measured size is stored in mSpanSize, so the first item is measured only once. A
        // zero result leaves the span count untouched.
        if (mSpanSize <= 0) {
            // Attempt to determine span-size from view size
            final View child = recycler.getViewForPosition(0);
            measureChildWithMargins(child, 0, 0);
            if (orientation == HORIZONTAL) {
                mSpanSize = getDecoratedMeasuredHeight(child);
            } else {
                mSpanSize = getDecoratedMeasuredWidth(child);
            }
        }
        if (mSpanSize > 0) {
            final int availableSpace;
            if (orientation == HORIZONTAL) {
                availableSpace = getHeight();
            } else {
                availableSpace = getWidth();
            }

            // The remainder is dropped and at least one span is kept. For example, 1920 px / 400
            // px gives 4 spans and 300 px / 400 px gives 1.
            final int spanCountNew = Math.max(1, availableSpace / mSpanSize);
            // This calls the base class directly, so mSpanCount stays AUTO_FIT and the count is
            // resolved again on every measure.
            super.setSpanCount(spanCountNew);
        }
    }

    /**
     * The begin arrow is hidden only when adapter item 0 is the first attached child and its top
     * and left edges both sit inside the padding. Both axes are checked whatever the orientation.
     */
    private void updateArrowTowardBeginVisibility() {
        if (mArrowTowardBeginRef == null) {
            return;
        }

        final View arrow = mArrowTowardBeginRef.get();
        if (arrow == null) {
            return;
        }

        if (getChildCount() == 0) {
            arrow.setVisibility(View.INVISIBLE);
        } else {
            final View firstChild = getChildAt(0);
            final int firstChildTop = firstChild.getTop();
            final int firstChildLeft = firstChild.getLeft();
            final int listTop = getPaddingTop();
            final int listLeft = getPaddingLeft();

            if (getPosition(firstChild) == 0 && firstChildTop >= listTop && firstChildLeft >= listLeft) {
                arrow.setVisibility(View.INVISIBLE);
            } else {
                arrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirror of the begin check: the arrow is hidden only when the last adapter item is attached
     * last and its bottom and right edges end within the padding.
     */
    private void updateArrowTowardEndVisibility() {
        if (mArrowTowardEndRef == null) {
            return;
        }

        final View arrow = mArrowTowardEndRef.get();
        if (arrow == null) {
            return;
        }

        if (getChildCount() == 0) {
            arrow.setVisibility(View.INVISIBLE);
        } else {
            final View lastChild = getChildAt(getChildCount() - 1);
            final int lastChildBottom = lastChild.getBottom();
            final int lastChildRight = lastChild.getRight();
            final int listBottom = getHeight() - getPaddingBottom();
            final int listRight = getWidth() - getPaddingRight();

            if (getPosition(lastChild) == getItemCount() - 1 && lastChildBottom <= listBottom
                    && lastChildRight <= listRight) {
                arrow.setVisibility(View.INVISIBLE);
            } else {
                arrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Disables offset support; the default behavior is restored.
     */
    public void disableOffset() {
        mOffsetEnabled = false;
    }

    /**
     * @return View that is displayed pointing toward beginning of list
     */
    @Nullable
    public View getArrowTowardBegin() {
        return mArrowTowardBeginRef == null ? null : mArrowTowardBeginRef.get();
    }

    /**
     * @return View that is displayed pointing toward end of list
     */
    @Nullable
    public View getArrowTowardEnd() {
        return mArrowTowardEndRef == null ? null : mArrowTowardEndRef.get();
    }

    /**
     * Get the current offset fraction. The offset is used to prescribe a logical
     * lower viewport that is the area of the RecyclerView where items can be scrolled
     * when they gain focus. The viewport is set to be a fraction of the RecyclerView's
     * height (vertical orientation) or width (horizontal orientation).
     *
     * @return The offset fraction
     */
    public float getOffsetFraction() {
        return mOffsetFraction;
    }

    /**
     * @return Whether circular navigation is in effect.
     */
    public boolean isCircular() {
        return mCircular;
    }

    public boolean isOffsetEnabled() {
        return mOffsetEnabled;
    }

    @Override
    public View onFocusSearchFailed(@NonNull final View focused, final int direction,
                                    final RecyclerView.Recycler recycler, final RecyclerView.State state) {
        // Wrapping happens only when the base class found no target and circular mode is on. The
        // method always returns null, so focus moves later, after the posted scroll and the
        // following layout.
        if (super.onFocusSearchFailed(focused, direction, recycler, state) == null && mCircular) {
            final int adapterPositionToJump;
            if (direction == View.FOCUS_DOWN && getOrientation() == VERTICAL
                    || direction == View.FOCUS_RIGHT && getOrientation() == HORIZONTAL) {
                // Focus then goes to the first attached child, not directly to adapter position 0.
                adapterPositionToJump = 0;
                mPendingChildPositionToFocus = FIRST;
            } else if (direction == View.FOCUS_UP && getOrientation() == VERTICAL
                    || direction == View.FOCUS_LEFT && getOrientation() == HORIZONTAL) {
                adapterPositionToJump = getItemCount() - 1;
                mPendingChildPositionToFocus = LAST;
            } else {
                // Moves across the scrolling axis never wrap.
                return null;
            }

            // We don't want to immediately scroll to the position, focus or anything until
            // the current drawing pass is complete. So we post a runnable to handle this.
            // This is one way to curl list to the beginning when user scrolls past last
            // item.
            focused.post(new Runnable() {
                @Override
                public void run() {
                    scrollToPosition(adapterPositionToJump);
                }
            });
        }

        return null;
    }

    @Override
    public void onLayoutChildren(final RecyclerView.Recycler recycler, @NonNull final RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (mPendingChildPositionToFocus != DO_NOT_FOCUS) {
            final int position;
            switch (mPendingChildPositionToFocus) {
                case LAST:
                    position = getChildCount() - 1;
                    break;
                case FIRST:
                    position = 0;
                    break;
                default:
                    position = mPendingChildPositionToFocus;
            }

            // This guards against an empty layout, where LAST gives -1, and against a stored
            // position beyond the attached children.
            if (position >= 0 && position < getChildCount()) {
                getChildAt(position).requestFocus();
            }
            mPendingChildPositionToFocus = DO_NOT_FOCUS;
        }

        // Arrows are refreshed after every layout pass so they follow scrolling and data changes.
        updateArrowTowardBeginVisibility();
        updateArrowTowardEndVisibility();
    }

    /**
     * Override to track the current size, if the orientation matches the dimension in the
     * provided measure spec of interest. This allows us to determine an appropriate span
     * count for our fit behavior.
     */
    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int orientation = getOrientation();
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        // True when the spec across the scrolling axis is AT_MOST, meaning the list wraps its
        // content in that dimension.
        final boolean scrollingAlongMeasuredDimension = orientation == VERTICAL ?
                widthMode == View.MeasureSpec.AT_MOST : heightMode == View.MeasureSpec.AT_MOST;
        if (scrollingAlongMeasuredDimension && getItemCount() > 0) {
            // We want to wrap contents, but we don't want to grow past constraints
            final int spanCount = getSpanCount();
            final View child = recycler.getViewForPosition(0);
            measureChildWithMargins(child, 0, 0);
            if (orientation == VERTICAL) {
                final int maxSize = View.MeasureSpec.getSize(widthSpec);
                // Example: 3 spans of 300 px give 900 px. With a 1920 px limit the spec shrinks to
                // 900 px AT_MOST; content above the limit keeps the original spec. Under AUTO_FIT
                // the base class holds the last resolved count, or 1 before the first resolve.
                final int contentSize = child.getMeasuredWidth() * spanCount;
                if (contentSize <= maxSize) {
                    widthSpec = View.MeasureSpec.makeMeasureSpec(contentSize, widthMode);
                }
            } else {
                final int maxSize = View.MeasureSpec.getSize(heightSpec);
                final int contentSize = child.getMeasuredHeight() * spanCount;
                if (contentSize <= maxSize) {
                    heightSpec = View.MeasureSpec.makeMeasureSpec(contentSize, heightMode);
                }
            }
        }


        // Auto-fit is resolved only after the base measure pass and only with items present, since
        // it may need the first item to size a span.
        super.onMeasure(recycler, state, widthSpec, heightSpec);
        // Now adjust span count to fill available space as appropriate
        if (getItemCount() > 0 && mSpanCount == AUTO_FIT) {
            resolveAutoFit(recycler);
        }
    }

    @Override
    public boolean onRequestChildFocus(final RecyclerView parent, final RecyclerView.State state,
                                       final View child, final View focused) {
        // Arrows are also refreshed on every focus change, before the base class handles it.
        updateArrowTowardBeginVisibility();
        updateArrowTowardEndVisibility();
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull final RecyclerView parent, @NonNull final View child,
                                                 @NonNull final Rect rect, final boolean immediate) {
        if (!mOffsetEnabled) {
            // Without an offset the base behaviour is used, always scrolling immediately whatever
            // the caller passes.
            final boolean scrolled = super.requestChildRectangleOnScreen(parent, child, rect, true /* immediate */);
            updateArrowTowardBeginVisibility();
            updateArrowTowardEndVisibility();
            return scrolled;
        }

        final int parentLeft = getPaddingLeft();
        final int parentTop = getPaddingTop();
        final int parentRight = getWidth() - getPaddingRight();
        final int parentBottom = getHeight() - getPaddingBottom();

        final int childLeft = child.getLeft() + rect.left;
        final int childTop = child.getTop() + rect.top;
        final int childRight = childLeft + rect.width();
        final int childBottom = childTop + rect.height();

        // offsetX and offsetY give the target for the rectangle's center as a fraction of the
        // padded extent: fraction 0.5, width 1000 and no padding give 500. The childCenter values
        // are half the rectangle's size rounded up, so 201 px gives 101.
        final int offsetX = (int) (mOffsetFraction * (parentLeft + parentRight));
        final int childCenterX = (int) Math.ceil(0.5 * (childRight - childLeft));
        final int offsetY = (int) (mOffsetFraction * (parentTop + parentBottom));
        final int childCenterY = (int) Math.ceil(0.5 * (childBottom - childTop));

        // dx and dy are negative when the rectangle starts before the band centered on the target.
        // dx2 and dy2 are positive when it ends after that band.
        int dx = Math.min(0, childLeft - (offsetX - childCenterX));
        int dy = Math.min(0, childTop - (offsetY - childCenterY));
        int dx2 = Math.max(0, childRight - (offsetX + childCenterX));
        int dy2 = Math.max(0, childBottom - (offsetY + childCenterY));

        // In RTL the end edge drives horizontal scrolling. If it already fits the band, the scroll
        // only brings the right edge inside the padding.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // RTL
            if (dx2 == 0) {
                dx2 = Math.max(dx, childRight - parentRight);
            }
            dx = dx2;
        } else {
            // LTR
            if (dx == 0) {
                // LTR example: with target 500 and a rectangle at 700–900, dx is 0 and dx2 is 300.
                // min(700, 300) scrolls 300 px, so the rectangle lands at 400–600, centered on
                // 500.
                dx = Math.min(childLeft - parentLeft, dx2);
            }
        }
        // The vertical axis follows the LTR rule whatever the orientation.
        if (dy == 0) {
            dy = Math.min(childTop - parentTop, dy2);
        }

        // True tells the caller the request was handled by scrolling. With nothing to move, the
        // result is false.
        if (dx != 0 || dy != 0) {
            parent.scrollBy(dx, dy);
            updateArrowTowardBeginVisibility();
            updateArrowTowardEndVisibility();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void scrollToPosition(final int position) {
        // With the offset on, the item is placed that fraction of the list's size from the start
        // edge: 1080 px high at 0.25 puts it 270 px in.
        if (mOffsetEnabled) {
            if (getOrientation() == VERTICAL) {
                super.scrollToPositionWithOffset(position, (int) (getHeight()
                        * mOffsetFraction));
            } else {
                super.scrollToPositionWithOffset(position, (int) (getWidth()
                        * mOffsetFraction));
            }
        } else {
            super.scrollToPosition(position);
        }
    }

    /**
     * Sets a weak reference to the View that is displayed pointing toward beginning of
     * list.
     */
    public void setArrowTowardBegin(final View view) {
        // A null view is accepted. The reference then yields null and arrow updates do nothing.
        mArrowTowardBeginRef = new WeakReference<View>(view);
    }

    /**
     * Sets a weak reference to the View that is displayed pointing toward end of
     * list.
     */
    public void setArrowTowardEnd(final View view) {
        mArrowTowardEndRef = new WeakReference<View>(view);
    }

    /**
     * Enable or disable circular navigation (i.e., the ability to move past the
     * highest item to the lowest, and vice versa).
     *
     * @param circular true for circular mode; false for standard mode.
     */
    public void setCircular(final boolean circular) {
        mCircular = circular;
    }

    /**
     * Set the offset fraction. This enables the offset behavior.
     *
     * @param offsetFraction The fractional offset (between 0 and 1 inclusive) used to indent the viewport
     *                       when an item is selected.
     */
    public void setOffset(@FloatRange(from = 0.0, to = 1.0) final float offsetFraction) {
        // The 0–1 range is only an annotation; the value is stored unchecked.
        mOffsetFraction = offsetFraction;
        mOffsetEnabled = true;
    }

    @Override
    public void setSpanCount(final int spanCount) {
        // Negatives are rejected. 0 (AUTO_FIT) is passed on as 1, so the base class always gets at
        // least one span.
        if (spanCount < 1 && spanCount != 0) {
            throw new IllegalArgumentException("Span count must be > 0 or AUTO_FIT");
        }
        // Capture preferred size, as super class throws this away when span count set
        mSpanCount = spanCount;
        super.setSpanCount(mSpanCount == AUTO_FIT ? 1 : spanCount);
    }

    /**
     * Zero or less lets resolveAutoFit measure the first item instead.
     */
    public void setSpanSizePx(final int spanSize) {
        mSpanSize = spanSize;
    }

    /**
     * Builder to simplify acquisition of {@link ExtGridLayoutManager} instances.
     */
    public final static class Builder {
        private final Context mCtx;

        @Nullable
        private View mArrowTowardBegin;

        @Nullable
        private View mArrowTowardEnd;

        private float mOffsetFraction = 0.0f;

        private boolean mOffsetEnabled = false;

        private boolean mCircular = false;

        /**
         * Defaults to AUTO_FIT.
         */
        private int mSpanCount = 0;

        private int mOrientation = VERTICAL;

        private boolean mReverseOrder = false;

        private int mSpanSize = 0;

        public Builder(final Context ctx) {
            mCtx = ctx;
        }

        /**
         * Configure an {@link ExtGridLayoutManager} instance with this builder's settings.
         *
         * @param lm The instance to configure
         */
        @NonNull
        private ExtGridLayoutManager configure(@NonNull final ExtGridLayoutManager lm) {
            // Configure circular list navigation, if appropriate
            lm.setCircular(mCircular);
            // Configure offset fraction, if appropriate
            if (mOffsetEnabled) {
                // The offset is applied only when offsetFraction was called on this builder.
                lm.setOffset(mOffsetFraction);
            }

            // Configure arrows
            lm.setArrowTowardBegin(mArrowTowardBegin);
            lm.setArrowTowardEnd(mArrowTowardEnd);

            // Always passed on; 0 means the first item is measured under AUTO_FIT.
            lm.setSpanSizePx(mSpanSize);

            return lm;
        }

        /**
         * Build configured {@link ExtGridLayoutManager} instance.
         */
        @NonNull
        public ExtGridLayoutManager build() {
            // Span count, orientation and reverse order go through the constructor; configure
            // applies the rest.
            return configure(new ExtGridLayoutManager(mCtx, mSpanCount, mOrientation,
                    mReverseOrder));
        }

        /**
         * Apply circular navigation
         */
        @NonNull
        public Builder circular(final boolean circular) {
            mCircular = circular;
            return this;
        }

        /**
         * Configure the indicators pointing toward beginning and end of list.
         */
        @NonNull
        public Builder navigationArrows(@Nullable final View arrowTowardBegin,
                                        @Nullable final View arrowTowardEnd) {
            mArrowTowardBegin = arrowTowardBegin;
            mArrowTowardEnd = arrowTowardEnd;
            return this;
        }

        /**
         * @param offset The fraction of the height of the list view
         *               for which to translate the selected view when first displayed
         */
        @NonNull
        public Builder offsetFraction(@FloatRange(from = 0.0, to = 1.0) final float offset) {
            mOffsetFraction = offset;
            mOffsetEnabled = true;
            return this;
        }

        @NonNull
        public Builder orientation(final int orientaton) {
            mOrientation = orientaton;
            return this;
        }

        /**
         * @see LinearLayoutManager
         */
        @NonNull
        public Builder reverseOrder(final boolean reverseOrder) {
            mReverseOrder = reverseOrder;
            return this;
        }

        /**
         * Sets the number of columns in the grid. This accepts spec of recyclerview's
         * {@link GridLayoutManager}. The exception of this method is, that, {@code spanCount}
         * MUST be > 0 <b>or</> {@linkplain ExtGridLayoutManager#AUTO_FIT}.
         *
         * @param spanCount Defines the number of columns, if greater than 0; AUTO_FIT to create
         *                  as many columns as can fit.
         */
        @NonNull
        public Builder spanCount(final int spanCount) {
            // This is the same check as setSpanCount, so a bad value fails at configuration time
            // instead of at build.
            if (spanCount < 1 && spanCount != 0) {
                throw new IllegalArgumentException("Span count must be > 0 or AUTO_FIT");
            }
            mSpanCount = spanCount;
            return this;
        }

        /**
         * Define the approximate span size to use if attempting to auto-fit as many
         * items as possible (automatically set if spanCount == AUTO_FIT).
         *
         * @param spanSize The span size in px that should be used to calculate the number of
         *                 columns to fit within the available space
         */
        @NonNull
        public Builder spanSizePx(final int spanSize) {
            mSpanSize = spanSize;
            return this;
        }

        /**
         * Define the approximate span size to use if attempting to auto-fit as many
         * items as possible (automatically set if spanCount == AUTO_FIT).
         *
         * @param spanSizeRes The resource reference to a dimension to derive the span size from
         */
        @NonNull
        public Builder spanSizeRes(@DimenRes final int spanSizeRes) {
            // The dimension is converted to whole pixels immediately, using the builder's context.
            return spanSizePx(mCtx.getResources().getDimensionPixelSize(spanSizeRes));
        }
    }
}
