/*
 * Unbinder for SelectPayTypeActivity. Construction binds one required row and wires its clicks.
 * unbind clears the field, then the listener, and may run only once.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

/**
 * Binds the Alipay row and routes its clicks to onViewClicked; unbind undoes both.
 */
public class SelectPayTypeActivity_ViewBinding implements Unbinder {
  private SelectPayTypeActivity target;

  /**
   * Kept so the listener can be removed after mRlAliPay is nulled.
   */
  private View viewRlAliPay;

  @UiThread
  public SelectPayTypeActivity_ViewBinding(SelectPayTypeActivity target) {
    // Uses the decor view as the root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayTypeActivity_ViewBinding(final SelectPayTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.rl_ali_pay is missing, and castView then requires the view to be a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'mRlAliPay' and method 'onViewClicked'");
    target.mRlAliPay = Utils.castView(view, R.id.rl_ali_pay, "field 'mRlAliPay'", RelativeLayout.class);
    viewRlAliPay = view;
    // The listener is debounced, so a rapid repeat tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPayTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target means unbind has already run.
    this.target = null;

    target.mRlAliPay = null;

    viewRlAliPay.setOnClickListener(null);
    viewRlAliPay = null;
  }
}
