/*
 * Looks up CollectionTraktActivity's toolbar views by id and stores them in its fields. Each of
 * the six clickable controls gets a debounced listener that calls the matching activity handler,
 * and the view is also kept in a private field. unbind uses those private fields to remove the
 * listeners; it then nulls every bound field and private view. Binding can be cleared only once; a
 * second unbind throws IllegalStateException.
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

public class CollectionTraktActivity_ViewBinding implements Unbinder {
  private CollectionTraktActivity target;

  private View view2131820781;

  private View view2131820782;

  private View view2131820882;

  private View view2131820883;

  private View view2131820884;

  private View view2131820776;

  @UiThread
  public CollectionTraktActivity_ViewBinding(CollectionTraktActivity target) {
    // The decor view is the search root, so every id bound below must be in the inflated layout or
    // binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionTraktActivity_ViewBinding(final CollectionTraktActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.tvTitleTab = Utils.findRequiredViewAsType(source, R.id.tvTitleTab, "field 'tvTitleTab'", AnyTextView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgSelect, "field 'imgSelect' and method 'select'");
    // The clickable view is found once and reused both as the typed field and as the click target.
    target.imgSelect = Utils.castView(view, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
    view2131820782 = view;
    // The debouncing listener ignores a further click on any debounced control until the main
    // thread has run its reset, so a rapid double tap calls select once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgRefresh, "field 'imgRefresh' and method 'refresh'");
    target.imgRefresh = Utils.castView(view, R.id.imgRefresh, "field 'imgRefresh'", ImageView.class);
    view2131820882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'deleteWatch'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    view2131820781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteWatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'exitFavorite'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view2131820776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.vChooseTab, "field 'vChooseTab' and method 'clickChooseTab'");
    // vChooseTab is declared as a plain View, so no cast is needed.
    target.vChooseTab = view;
    view2131820884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChooseTab();
      }
    });
    // The layout id imgSortAlpha is stored in the field imgSort.
    view = Utils.findRequiredView(source, R.id.imgSortAlpha, "field 'imgSort' and method 'sortData'");
    target.imgSort = Utils.castView(view, R.id.imgSortAlpha, "field 'imgSort'", ImageView.class);
    view2131820883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it makes this method run once; later calls throw.
    CollectionTraktActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleTab = null;
    target.bannerContainer = null;
    target.imgSelect = null;
    target.tvTitle = null;
    target.imgRefresh = null;
    target.imgDelete = null;
    target.imgBack = null;
    target.vChooseTab = null;
    target.imgSort = null;

    // Removing each listener drops the view's link back to the activity held by its anonymous
    // listener.
    view2131820782.setOnClickListener(null);
    view2131820782 = null;
    view2131820882.setOnClickListener(null);
    view2131820882 = null;
    view2131820781.setOnClickListener(null);
    view2131820781 = null;
    view2131820776.setOnClickListener(null);
    view2131820776 = null;
    view2131820884.setOnClickListener(null);
    view2131820884 = null;
    view2131820883.setOnClickListener(null);
    view2131820883 = null;
  }
}
