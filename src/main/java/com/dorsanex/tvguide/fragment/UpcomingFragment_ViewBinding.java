/*
 * Butter Knife binding for UpcomingFragment. The constructor looks up the progress bar, the three
 * tab labels and the list in the source view by id and casts each to its field's type, failing
 * through findRequiredViewAsType when a view is missing or of another type. unbind drops the
 * target and nulls all five fields.
 */
package com.dorsanex.tvguide.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class UpcomingFragment_ViewBinding implements Unbinder {
  private UpcomingFragment target;

  @UiThread
  public UpcomingFragment_ViewBinding(UpcomingFragment target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tvTab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tvTab2, "field 'tvTab2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tvTab3, "field 'tvTab3'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_horizontal, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.listView = null;
  }
}
