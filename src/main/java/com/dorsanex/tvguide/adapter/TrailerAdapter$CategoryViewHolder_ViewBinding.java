/*
 * Attaches a TrailerAdapter.CategoryViewHolder to its row view. The constructor finds the
 * tvNameTrailer text view and the thumbnailGrid image, typed as ImageViewRatio, in the source view
 * and assigns them to the holder's fields. unbind clears both fields and drops the target. A
 * second call throws IllegalStateException.
 */
package com.dorsanex.tvguide.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.widget.ImageViewRatio;

public class TrailerAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  private TrailerAdapter.CategoryViewHolder target;

  @UiThread
  public TrailerAdapter$CategoryViewHolder_ViewBinding(TrailerAdapter.CategoryViewHolder target,
      View source) {
    this.target = target;

    target.tvNameTrailer = Utils.findRequiredViewAsType(source, R.id.tvNameTrailer, "field 'tvNameTrailer'", AnyTextView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.thumbnailGrid, "field 'imgThumb'", ImageViewRatio.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailerAdapter.CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameTrailer = null;
    target.imgThumb = null;
  }
}
