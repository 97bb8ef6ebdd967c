/*
 * Looks up the name, thumbnail, date and option views of a GenreDetailAdapter.FilmViewHolder by id
 * under the given view and assigns them to its fields. The thumbnail must be an ImageViewRatio.
 * unbind nulls all four fields and rejects a second call.
 */
package com.dorsanex.tvguide.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctrlplusz.anytextview.AnyTextView;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.widget.ImageViewRatio;

public class GenreDetailAdapter$FilmViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind. A later unbind finds it null and throws.
   */
  private GenreDetailAdapter.FilmViewHolder target;

  @UiThread
  public GenreDetailAdapter$FilmViewHolder_ViewBinding(GenreDetailAdapter.FilmViewHolder target, View source) {
    this.target = target;

    target.tvNameGrid = Utils.findRequiredViewAsType(source, R.id.nameGrid, "field 'tvNameGrid'", AnyTextView.class);
    // The thumbnail lookup checks for ImageViewRatio, so a plain ImageView under this id in the
    // layout fails here.
    target.imgThumbGrid = Utils.findRequiredViewAsType(source, R.id.thumbnailGrid, "field 'imgThumbGrid'", ImageViewRatio.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AnyTextView.class);
    target.vOption = Utils.findRequiredView(source, R.id.vOption, "field 'vOption'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GenreDetailAdapter.FilmViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameGrid = null;
    target.imgThumbGrid = null;
    target.tvDate = null;
    target.vOption = null;
  }
}
