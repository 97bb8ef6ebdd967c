/*
 * Sets up a YearAdapter.OptionViewHolder. The constructor finds the host text view and the
 * imgFocus image in the source view and assigns them to tvHost and imgFocus. unbind nulls both
 * fields and the target, and throws IllegalStateException if the bindings were already cleared.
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

public class YearAdapter$OptionViewHolder_ViewBinding implements Unbinder {
  private YearAdapter.OptionViewHolder target;

  @UiThread
  public YearAdapter$OptionViewHolder_ViewBinding(YearAdapter.OptionViewHolder target,
      View source) {
    this.target = target;

    target.tvHost = Utils.findRequiredViewAsType(source, R.id.host, "field 'tvHost'", TextView.class);
    target.imgFocus = Utils.findRequiredViewAsType(source, R.id.imgFocus, "field 'imgFocus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearAdapter.OptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHost = null;
    target.imgFocus = null;
  }
}
