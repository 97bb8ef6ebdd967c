/*
 * Connects WatchlistActivity to its layout: each required view is found in the source hierarchy,
 * cast to its field's type and stored on the activity, and six clickable controls get debounced
 * listeners forwarding to select, refresh, sort, deleteWatch, exitFavorite and clickChooseTab.
 * Each clickable view is also kept in a private field so unbind() can detach its listener;
 * unbind() clears the activity's fields and listeners and throws if called twice.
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

import com.ctrlplusz.anytextview.AnyTextView;

public class WatchlistActivity_ViewBinding implements Unbinder {
  private WatchlistActivity target;

  private View selectView;

  private View refreshView;

  private View sortView;

  private View deleteView;

  private View backView;

  private View chooseTabView;

  @UiThread
  public WatchlistActivity_ViewBinding(WatchlistActivity target) {
    // The decor view is the source, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchlistActivity_ViewBinding(final WatchlistActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the source, quoting its description
    // string, so a missing view stops binding at that point.
    target.tvTitleTab = Utils.findRequiredViewAsType(source, R.id.tvTitleTab, "field 'tvTitleTab'", AnyTextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgSelect, "field 'imgSelect' and method 'select'");
    target.imgSelect = Utils.castView(view, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    }); 
    view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'refresh'");
    target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    }); 
    view = Utils.findRequiredView(source, R.id.imgSortAlpha, "field 'imgSortAlpha' and method 'sort'");
    target.imgSortAlpha = Utils.castView(view, R.id.imgSortAlpha, "field 'imgSortAlpha'", ImageView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    }); 
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'deleteWatch'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteWatch();
      }
    }); 
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'exitFavorite'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitFavorite();
      }
    }); 
    view = Utils.findRequiredView(source, R.id.vChooseTab, "field 'vChooseTab' and method 'clickChooseTab'");
    // vChooseTab is declared as a plain View, so it is stored without a cast.
    target.vChooseTab = view;
    chooseTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseTab();
      }
    }); 
    // tvTitle has no click handler and so no private view field to clean up.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchlistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind() fail fast rather than touch
    // already-nulled views.
    this.target = null;

    target.tvTitleTab = null;
    target.bannerContainer = null;
    target.imgSelect = null;
    target.imgRefresh = null;
    target.imgSortAlpha = null;
    target.imgDelete = null;
    target.imgBack = null;
    target.vChooseTab = null;
    target.tvTitle = null;

    // The listeners capture target, so removing them keeps the views from holding the activity
    // after unbinding.
    selectView.setOnClickListener(null);
    selectView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    chooseTabView.setOnClickListener(null);
    chooseTabView = null;
  }
}
