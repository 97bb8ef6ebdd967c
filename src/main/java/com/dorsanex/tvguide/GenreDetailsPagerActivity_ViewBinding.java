/*
 * Butter Knife binding for GenreDetailsPagerActivity: it assigns the banner, pager, tab and title
 * views and routes the filter and back images to filterYear and backCategory. In unbind it clears
 * those fields and detaches both listeners.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctrlplusz.anytextview.AnyTextView;

public class GenreDetailsPagerActivity_ViewBinding implements Unbinder {
  private GenreDetailsPagerActivity target;

  /**
   * Holds the imgFilter view, and view2131820776 holds the imgBack view, so unbind can remove
   * their listeners.
   */
  private View view2131820893;

  private View view2131820776;

  @UiThread
  public GenreDetailsPagerActivity_ViewBinding(GenreDetailsPagerActivity target) {
    // Binds against the window's decor view, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenreDetailsPagerActivity_ViewBinding(final GenreDetailsPagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.tvNameCategory = Utils.findRequiredViewAsType(source, R.id.tvNameCategory, "field 'tvNameCategory'", AnyTextView.class);
    view = Utils.findRequiredView(source, R.id.imgFilter, "method 'filterYear'");
    view2131820893 = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, which keeps a quick double tap from running filterYear twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.filterYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'backCategory'");
    view2131820776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.backCategory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenreDetailsPagerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerContainer = null;
    target.viewPager = null;
    target.tabs = null;
    target.tvNameCategory = null;

    view2131820893.setOnClickListener(null);
    view2131820893 = null;
    view2131820776.setOnClickListener(null);
    view2131820776 = null;
  }
}
