/*
 * Connects SearchActivity's annotated view fields to views looked up by id under a root view, and
 * attaches click listeners that call clearTextSearch and back. The one-argument constructor uses
 * the window's decor view as that root, so it must run after the content view is set. unbind nulls
 * every bound field and detaches both listeners, and works only once.
 */
package com.dorsanex.tvguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.widget.EditTextNotifyKeyboard;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the clear icon so unbind can detach its listener.
   */
  private View view2131820863;

  /**
   * Holds the back icon for the same reason.
   */
  private View view2131820776;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent, so
    // a layout mismatch fails at bind time.
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditTextNotifyKeyboard.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'clearTextSearch'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    view2131820863 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs clearTextSearch
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearTextSearch();
      }
    });
    target.lvSuggest = Utils.findRequiredViewAsType(source, R.id.lvSuggest, "field 'lvSuggest'", RecyclerView.class);
    target.rcHistory = Utils.findRequiredViewAsType(source, R.id.rcTrending, "field 'rcHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view2131820776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.vHistory = Utils.findRequiredView(source, R.id.vHistory, "field 'vHistory'");
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.edtSearch = null;
    target.imgClear = null;
    target.lvSuggest = null;
    target.rcHistory = null;
    target.imgBack = null;
    target.vHistory = null;
    target.bannerContainer = null;

    view2131820863.setOnClickListener(null);
    view2131820863 = null;
    view2131820776.setOnClickListener(null);
    view2131820776 = null;
  }
}
