package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.ctrlplusz.anytextview.AnyTextView;

/**
 * Binds the header views and connects the filter and back buttons to filterYear and backCategory.
 */
public class GenreDetailsPagerActivity_ViewBinding implements Unbinder {
  private GenreDetailsPagerActivity target;

  /**
   * Both click targets are kept so that unbind can remove their listeners.
   */
  private View view2131820893;

  private View view2131820776;

  @at
  public GenreDetailsPagerActivity_ViewBinding(GenreDetailsPagerActivity target) {
    // Uses the decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Target is final so that the click listeners can call back into it.
   */
  @at
  public GenreDetailsPagerActivity_ViewBinding(final GenreDetailsPagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.bannerContainer = e_2.b(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    target.viewPager = e_2.b(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabs = e_2.b(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.tvNameCategory = e_2.b(source, R.id.tvNameCategory, "field 'tvNameCategory'", AnyTextView.class);
    view = e_2.a(source, R.id.imgFilter, "method 'filterYear'");
    view2131820893 = view;
    view.setOnClickListener(new a_2() {
      public void doClick(View p0) {
        target.filterYear();
      }
    });
    view = e_2.a(source, R.id.imgBack, "method 'backCategory'");
    view2131820776 = view;
    view.setOnClickListener(new a_2() {
      public void doClick(View p0) {
        target.backCategory();
      }
    });
  }

  @Override
  @i
  public void unbind() {
    GenreDetailsPagerActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerContainer = null;
    target.viewPager = null;
    target.tabs = null;
    target.tvNameCategory = null;

    // Listeners are removed so that these views no longer refer to the activity.
    view2131820893.setOnClickListener(null);
    view2131820893 = null;
    view2131820776.setOnClickListener(null);
    view2131820776 = null;
  }
}
