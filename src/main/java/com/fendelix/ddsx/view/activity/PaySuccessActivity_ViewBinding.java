/*
 * Unbinder for PaySuccessActivity. It binds the amount text and the home button, and forwards taps
 * on the button to onViewClicked(). unbind nulls both fields and then removes the listener.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept so unbind can detach the listener after mBtGoHomePage is already null.
   */
  private View viewBtGoHomePage;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_go_home_page, "field 'mBtGoHomePage' and method 'onViewClicked'");
    target.mBtGoHomePage = Utils.castView(view, R.id.bt_go_home_page, "field 'mBtGoHomePage'", Button.class);
    viewBtGoHomePage = view;
    // The listener is debounced, so a quick double tap starts MainActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, since only one view is bound to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a second unbind throws.
    this.target = null;

    target.mTvPayMoney = null;
    target.mBtGoHomePage = null;

    // Without this step, the button's listener would still hold the activity.
    viewBtGoHomePage.setOnClickListener(null);
    viewBtGoHomePage = null;
  }
}
