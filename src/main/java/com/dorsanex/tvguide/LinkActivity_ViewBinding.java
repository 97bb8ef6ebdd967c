/*
 * Looks up LinkActivity's views by id under a root view, stores them in the activity's fields, and
 * sends back-button clicks to target.back(); unbind undoes all of this. The one-argument
 * constructor uses the window's decor view as the root. Each lookup is required, so an id missing
 * from the layout throws while binding rather than leaving a field null.
 */
package com.dorsanex.tvguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds LinkActivity's banner, loading bar, link list and title lines, and wires the back button.
 */
public class LinkActivity_ViewBinding implements Unbinder {
  private LinkActivity target;

  /**
   * Kept only so that unbind can take the click listener off the back button.
   */
  private View view2131820776;

  @UiThread
  public LinkActivity_ViewBinding(LinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkActivity_ViewBinding(final LinkActivity target, View source) {
    this.target = target;

    View view;
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.rcLink = Utils.findRequiredViewAsType(source, R.id.rcLink, "field 'rcLink'", ListView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    view2131820776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores further clicks until the main thread has posted its
      // reset, so a burst of taps calls back() once.
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkActivity target = this.target;
    // A second unbind throws rather than doing nothing. The target is nulled right after the
    // check, so every later call fails the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerContainer = null;
    target.loading = null;
    target.rcLink = null;
    target.tvName = null;
    target.tvSubName = null;

    view2131820776.setOnClickListener(null);
    view2131820776 = null;
  }
}
