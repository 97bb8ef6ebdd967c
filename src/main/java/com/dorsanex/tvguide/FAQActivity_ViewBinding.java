/*
 * Butter Knife binding for FAQActivity: it looks up the content TextView and the back image, hooks
 * the back click to finishFaq, and undoes both in unbind.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  /**
   * Holds the imgBack view so unbind can detach its click listener.
   */
  private View view2131820776;

  @UiThread
  public FAQActivity_ViewBinding(FAQActivity target) {
    // An activity binds against its window's decor view, so the lookups search the whole content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQActivity_ViewBinding(final FAQActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'finishFaq'");
    view2131820776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.finishFaq();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    view2131820776.setOnClickListener(null);
    view2131820776 = null;
  }
}
