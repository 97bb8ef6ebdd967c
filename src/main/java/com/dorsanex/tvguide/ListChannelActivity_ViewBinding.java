/*
 * Binds four image views of a ListChannelActivity layout to the activity's fields and routes their
 * clicks to its methods. The constructor finds each view by id and casts it into the target's
 * field. It then attaches a debouncing listener that calls back into the target, and keeps the
 * view here so unbind can detach that listener later. unbind must run at most once: it clears the
 * target's fields and every listener, and a second call throws.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ListChannelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private ListChannelActivity target;

  private View imgBackClickView;

  private View imgDeleteClickView;

  private View imgAddClickView;

  private View imgSelectClickView;

  @UiThread
  public ListChannelActivity_ViewBinding(ListChannelActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListChannelActivity_ViewBinding(final ListChannelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout without
    // this view breaks binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'exitChannel'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // DebouncingOnClickListener drops a tap that follows another in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'clickDelete'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    imgDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'add'");
    target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    imgAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSelect, "field 'imgSelect' and method 'clickSelect'");
    target.imgSelect = Utils.castView(view, R.id.imgSelect, "field 'imgSelect'", ImageView.class);
    imgSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a second call reaches the throw above.
    this.target = null;

    target.imgBack = null;
    target.imgDelete = null;
    target.imgAdd = null;
    target.imgSelect = null;

    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    imgDeleteClickView.setOnClickListener(null);
    imgDeleteClickView = null;
    imgAddClickView.setOnClickListener(null);
    imgAddClickView = null;
    imgSelectClickView.setOnClickListener(null);
    imgSelectClickView = null;
  }
}
