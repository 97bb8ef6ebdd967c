/*
 * Reserves space for a divider drawable between RecyclerView items and paints it. getItemOffsets
 * leaves room before each item: above it in a vertical list, or to its left in a horizontal one.
 * It also leaves room after the last item when asked. onDraw paints the drawable in the gap just
 * before each attached child. Any layout manager that is not a LinearLayoutManager counts as
 * vertical.
 */
package com.dorsanex.tvguide.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable between the items of a vertical or horizontal list, and before the
 * first or after the last item when asked to.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemDecoration(Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        this.divider = divider;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    private boolean vertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return !(manager instanceof LinearLayoutManager) || ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A missing divider, a view with no adapter position, or the first item without
        // showFirstDivider gets no offset.
        if (divider == null || position == RecyclerView.NO_POSITION || (position == 0 && !showFirstDivider)) {
            return;
        }
        if (vertical(parent)) {
            outRect.top = divider.getIntrinsicHeight();
        } else {
            outRect.left = divider.getIntrinsicWidth();
        }
        // state.getItemCount() counts all adapter items, so the trailing gap goes only on the true
        // last item, not on the last one visible.
        if (showLastDivider && position == state.getItemCount() - 1) {
            if (vertical(parent)) {
                outRect.bottom = divider.getIntrinsicHeight();
            } else {
                outRect.right = divider.getIntrinsicWidth();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        boolean vertical = vertical(parent);
        for (int i = showFirstDivider ? 0 : 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical) {
                // The divider spans the padded width and ends at the child's top, filling the gap
                // that getItemOffsets left above it; for example, a 2 px divider and a child top
                // of 100 give bounds 98 to 100.
                int bottom = child.getTop();
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(), parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = child.getLeft();
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}
