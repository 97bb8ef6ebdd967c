/*
 * Binds the stream list, the clear-menu image and the top bar to the stream fragment's fields, and
 * sends debounced clicks on the image to hideMenu. unbind can run only once; it nulls the three
 * fields and removes the click listener.
 */
package com.dorsanex.tvguide.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class StreamFragment_ViewBinding implements Unbinder {
  private StreamFragment target;

  private View viewHideMenu;

  @UiThread
  public StreamFragment_ViewBinding(final StreamFragment target, View source) {
    this.target = target;

    View view;
    target.rcStream = Utils.findRequiredViewAsType(source, R.id.rc_stream_data, "field 'rcStream'", RecyclerView.class);
    // The image is found once as a plain View and then cast for the field. The same view gets the
    // click listener and is kept in viewHideMenu so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.imgClearRightMenu, "field 'imgClearRightMenu' and method 'hideMenu'");
    target.imgClearRightMenu = Utils.castView(view, R.id.imgClearRightMenu, "field 'imgClearRightMenu'", ImageView.class);
    viewHideMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideMenu();
      }
    });
    target.vTop = Utils.findRequiredView(source, R.id.vTopStream, "field 'vTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StreamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcStream = null;
    target.imgClearRightMenu = null;
    target.vTop = null;

    viewHideMenu.setOnClickListener(null);
    viewHideMenu = null;
  }
}
