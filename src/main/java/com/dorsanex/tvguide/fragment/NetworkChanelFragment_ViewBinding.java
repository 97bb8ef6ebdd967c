/*
 * Binds the two text fields of the channel form and sends debounced clicks on the add view to the
 * fragment's add method. unbind can run only once; it nulls both fields and removes the click
 * listener, so the view no longer calls into the fragment.
 */
package com.dorsanex.tvguide.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsanex.tvguide.R;

public class NetworkChanelFragment_ViewBinding implements Unbinder {
  private NetworkChanelFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View vAdd;

  @UiThread
  public NetworkChanelFragment_ViewBinding(final NetworkChanelFragment target, View source) {
    this.target = target;

    View view;
    target.edtNameChanel = Utils.findRequiredViewAsType(source, R.id.edtNameChanel, "field 'edtNameChanel'", EditText.class);
    target.edtUrlChanel = Utils.findRequiredViewAsType(source, R.id.edtUrlChanel, "field 'edtUrlChanel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vAdd, "method 'add'");
    vAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkChanelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNameChanel = null;
    target.edtUrlChanel = null;

    vAdd.setOnClickListener(null);
    vAdd = null;
  }
}
