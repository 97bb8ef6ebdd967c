/*
 * Binds CollectionsFragment's loading bar and container from its root view, and clears them again
 * on unbind.
 */
package com.dorsanex.tvguide.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class CollectionsFragment_ViewBinding implements Unbinder {
  private CollectionsFragment target;

  @UiThread public CollectionsFragment_ViewBinding(CollectionsFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the constructor throw.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override @CallSuper public void unbind() {
    CollectionsFragment target = this.target;
    // The target is cleared on the first unbind, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.container = null;
  }
}
