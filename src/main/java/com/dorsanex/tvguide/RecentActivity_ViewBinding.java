package com.dorsanex.tvguide;

import android.support.annotation.at;
import android.support.annotation.i;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e_2;

import com.ctrlplusz.anytextview.AnyTextView;

/**
 * Binds RecentActivity's title, banner and three header buttons, and wires their clicks.
 */
public class RecentActivity_ViewBinding implements Unbinder {
  private RecentActivity target;

  private View view2131820776;

  private View view2131820782;

  private View view2131820781;

  @at
  public RecentActivity_ViewBinding(RecentActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @at
  public RecentActivity_ViewBinding(final RecentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = e_2.b(source, R.id.tvTitle, "field 'tvTitle'", AnyTextView.class);
    target.bannerContainer = e_2.b(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    // The view is kept so unbind can detach the exitApp listener.
    view = e_2.a(source, R.id.imgBack, "field 'imgBack' and method 'exitApp'");
    target.imgBack = e_2.c(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view2131820776 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.exitApp();
      }
    });
    // The view is kept so unbind can detach the select listener.
    view = e_2.a(source, R.id.imgSelect, "field 'imgSelect' and method 'select'");
    target.imgSelect = e_2.c(view, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
    view2131820782 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    // The view is kept so unbind can detach the deleteRecent listener.
    view = e_2.a(source, R.id.imgDelete, "field 'imgDelete' and method 'deleteRecent'");
    target.imgDelete = e_2.c(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    view2131820781 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.deleteRecent();
      }
    });
  }

  @Override
  @i
  public void unbind() {
    RecentActivity target = this.target;
    // Unbinding works only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.bannerContainer = null;
    target.imgBack = null;
    target.imgSelect = null;
    target.imgDelete = null;

    // Clearing each listener drops the anonymous handler and with it the captured activity.
    view2131820776.setOnClickListener(null);
    view2131820776 = null;
    view2131820782.setOnClickListener(null);
    view2131820782 = null;
    view2131820781.setOnClickListener(null);
    view2131820781 = null;
  }
}
