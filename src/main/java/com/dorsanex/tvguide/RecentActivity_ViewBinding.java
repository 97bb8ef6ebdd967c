/*
 * Binds the title, banner and three toolbar images of a RecentActivity layout to the activity's
 * fields. It routes clicks on imgBack to exitApp, on imgSelect to select, and on imgDelete to
 * deleteRecent. Each clickable view is kept in its own field so unbind can remove its listener
 * after clearing the activity's fields. unbind throws IllegalStateException if it is called again
 * after the target has been cleared.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctrlplusz.anytextview.AnyTextView;

public class RecentActivity_ViewBinding implements Unbinder {
  private RecentActivity target;

  private View view2131820776;

  private View view2131820782;

  private View view2131820781;

  @UiThread
  public RecentActivity_ViewBinding(RecentActivity target) {
    // Searches the whole decor view, so each bound id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentActivity_ViewBinding(final RecentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AnyTextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    // findRequiredView throws with this description when imgBack is absent. castView then checks
    // that the view really is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'exitApp'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view2131820776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSelect, "field 'imgSelect' and method 'select'");
    target.imgSelect = Utils.castView(view, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
    view2131820782 = view;
    // The debouncing listener ignores repeat taps that arrive before the first is handled, so one
    // quick double tap toggles selection only once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'deleteRecent'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    view2131820781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteRecent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind fail at the null check instead of reaching the
    // views that are already null.
    this.target = null;

    target.tvTitle = null;
    target.bannerContainer = null;
    target.imgBack = null;
    target.imgSelect = null;
    target.imgDelete = null;

    // Removing each listener releases the anonymous class that refers to the activity.
    view2131820776.setOnClickListener(null);
    view2131820776 = null;
    view2131820782.setOnClickListener(null);
    view2131820782 = null;
    view2131820781.setOnClickListener(null);
    view2131820781 = null;
  }
}
