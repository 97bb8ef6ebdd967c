/*
 * Assigns DownloadMangerActivity's rcListGenre from its layout by id, searching the window's decor
 * view when no root is passed; unbind nulls the field and throws if called twice.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownloadMangerActivity_ViewBinding implements Unbinder {
  private DownloadMangerActivity target;

  @UiThread
  public DownloadMangerActivity_ViewBinding(DownloadMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadMangerActivity_ViewBinding(DownloadMangerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not a RecyclerView.
    target.rcListGenre = Utils.findRequiredViewAsType(source, R.id.rcListGenre, "field 'rcListGenre'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadMangerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcListGenre = null;
  }
}
