/*
 * Binds SubtitleActivity's list, two text labels and progress bar by id, and routes back-icon
 * clicks to its back method. unbind clears those fields and the listener, and it may run only
 * once.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubtitleActivity_ViewBinding implements Unbinder {
  private SubtitleActivity target;

  private View imgBackView;

  @UiThread
  public SubtitleActivity_ViewBinding(SubtitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubtitleActivity_ViewBinding(final SubtitleActivity target, View source) {
    this.target = target;

    View view;
    // The rcLinkSub field is filled from the view with id rcLink.
    target.rcLinkSub = Utils.findRequiredViewAsType(source, R.id.rcLink, "field 'rcLinkSub'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    // The back icon gets only a click handler here and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the fields be cleared after the binding has already dropped
    // its reference.
    SubtitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcLinkSub = null;
    target.tvName = null;
    target.tvSubName = null;
    target.loading = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
