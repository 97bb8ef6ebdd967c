/*
 * Looks up the host text view and the focus image of a SubtitleAdapter.LinkViewHolder in its row,
 * assigns them to the holder's fields, and sets them back to null on unbind. The first unbind
 * clears target, so calling unbind a second time throws.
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

public class SubtitleAdapter$LinkViewHolder_ViewBinding implements Unbinder {
  private SubtitleAdapter.LinkViewHolder target;

  @UiThread
  public SubtitleAdapter$LinkViewHolder_ViewBinding(SubtitleAdapter.LinkViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the row or the view found there has a different
    // type.
    target.tvHost = Utils.findRequiredViewAsType(source, R.id.host, "field 'tvHost'", TextView.class);
    target.imgFocus = Utils.findRequiredViewAsType(source, R.id.imgFocus, "field 'imgFocus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubtitleAdapter.LinkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHost = null;
    target.imgFocus = null;
  }
}
