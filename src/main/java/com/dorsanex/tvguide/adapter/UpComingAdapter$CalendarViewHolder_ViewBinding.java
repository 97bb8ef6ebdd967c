/*
 * Connects UpComingAdapter.CalendarViewHolder to its row view. The constructor finds the tvName,
 * thumb, tvInfo and tvTime views in the source and stores them in the holder's four fields. The
 * three labels are typed as text views and thumb as an image view. unbind sets all four fields
 * back to null and clears the target reference.
 */
package com.dorsanex.tvguide.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class UpComingAdapter$CalendarViewHolder_ViewBinding implements Unbinder {
  private UpComingAdapter.CalendarViewHolder target;

  @UiThread
  public UpComingAdapter$CalendarViewHolder_ViewBinding(UpComingAdapter.CalendarViewHolder target,
      View source) {
    this.target = target;

    target.tvNameGrid = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvNameGrid'", TextView.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpComingAdapter.CalendarViewHolder target = this.target;
    // Because the target is nulled on the first unbind, calling unbind twice throws rather than
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameGrid = null;
    target.thumb = null;
    target.tvInfo = null;
    target.tvTime = null;
  }
}
