/*
 * Binds views from a MainActivity layout to the activity's fields and wires their click handlers,
 * then undoes all of it on unbind. The constructor finds each required view under the source view,
 * casts it where the field has a specific type, and keeps each clickable view in a field so unbind
 * can later clear its listener. unbind nulls the target first, so a second call throws
 * IllegalStateException, and then it nulls every bound field and every kept view.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131820776;

  private View view2131820886;

  private View view2131820893;

  private View view2131820782;

  private View view2131820781;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so each id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws with this description in its message, which
    // stops construction at the first absent view.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'showLeftMenu'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view2131820776 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled, so rapid taps call showLeftMenu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLeftMenu();
      }
    });
    // contentFrame is stored as a plain View, with no cast and no listener.
    target.contentFrame = Utils.findRequiredView(source, R.id.content_frame, "field 'contentFrame'");
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTitleTab, "field 'tvTitleTab' and method 'chooseTab'");
    target.tvTitleTab = Utils.castView(view, R.id.tvTitleTab, "field 'tvTitleTab'", AnyTextView.class);
    view2131820886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFilter, "field 'imgFilter' and method 'showdialogYearFilter'");
    target.imgFilter = Utils.castView(view, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
    view2131820893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showdialogYearFilter();
      }
    });
    // The id imgSelect fills the field imgSelected, and the description names the field so a
    // failure message points to it.
    view = Utils.findRequiredView(source, R.id.imgSelect, "field 'imgSelected' and method 'selectWatchList'");
    target.imgSelected = Utils.castView(view, R.id.imgSelect, "field 'imgSelected'", ImageView.class);
    view2131820782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectWatchList();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // After one unbind the target is null, so a repeated call fails here rather than touching the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.contentFrame = null;
    target.bannerContainer = null;
    target.tvTitleTab = null;
    target.imgFilter = null;
    target.imgSelected = null;
    target.imgDelete = null;

    // Removing each listener drops the anonymous class that holds target, so the views stop
    // referring to the activity.
    view2131820776.setOnClickListener(null);
    view2131820776 = null;
    view2131820886.setOnClickListener(null);
    view2131820886 = null;
    view2131820893.setOnClickListener(null);
    view2131820893 = null;
    view2131820782.setOnClickListener(null);
    view2131820782 = null;
    view2131820781.setOnClickListener(null);
    view2131820781 = null;
  }
}
