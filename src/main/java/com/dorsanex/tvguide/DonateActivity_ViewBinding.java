/*
 * Connects DonateActivity's three view fields and its two click methods to views found under a
 * root view, and clears them again in unbind. Each click view is kept in a field so that unbind
 * can remove its listener; unbind may be called only once.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DonateActivity_ViewBinding implements Unbinder {
  private DonateActivity target;

  private View view2131820776;

  private View view2131820875;

  @UiThread
  public DonateActivity_ViewBinding(DonateActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DonateActivity_ViewBinding(final DonateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
    // The back view calls finishData and the copy button calls copy, both through listeners that
    // drop rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'finishData'");
    view2131820776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.finishData();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCopy, "method 'copy'");
    view2131820875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.copy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DonateActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imgContent = null;
    target.tvLink = null;

    // Both listeners are removed so that neither view keeps the activity reachable.
    view2131820776.setOnClickListener(null);
    view2131820776 = null;
    view2131820875.setOnClickListener(null);
    view2131820875 = null;
  }
}
