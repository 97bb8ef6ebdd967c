/*
 * Finds the activity's views by id under a root view and assigns them to its fields, and routes
 * clicks on the clear and back images to clearText and backSearchDetails. unbind reverses both
 * steps.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.widget.EditTextNotifyKeyboard;

public class SearchDetailsActivity_ViewBinding implements Unbinder {
  private SearchDetailsActivity target;

  private View imgClearView;

  private View imgBackView;

  @UiThread
  public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailsActivity_ViewBinding(final SearchDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'clearText'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on a
    // later main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    target.edtKeySearch = Utils.findRequiredViewAsType(source, R.id.edtSearchName, "field 'edtKeySearch'", EditTextNotifyKeyboard.class);
    target.tvMovies = Utils.findRequiredViewAsType(source, R.id.tvMovies, "field 'tvMovies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'backSearchDetails'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backSearchDetails();
      }
    });
    target.tvTvshow = Utils.findRequiredViewAsType(source, R.id.tvTvshow, "field 'tvTvshow'", TextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClear = null;
    target.edtKeySearch = null;
    target.tvMovies = null;
    target.imgBack = null;
    target.tvTvshow = null;
    target.bannerContainer = null;

    // The two clickable views are kept only so their listeners can be removed here.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
