/*
 * Binds DonateForOneActivity's four display views and its donate button by id, and routes button
 * clicks to onViewClicked. The constructor looks each view up in the given root and writes it into
 * the activity's package-visible fields, failing at once if a view is missing or of the wrong
 * type. The button view is also kept here so unbind can detach its listener after the activity
 * reference has been released. unbind may run only once per instance.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class DonateForOneActivity_ViewBinding implements Unbinder {
  private DonateForOneActivity target;

  /**
   * Held apart from target.mBtDonate because unbind nulls the activity's fields first and still
   * needs the button to remove its click listener.
   */
  private View btDonateView;

  @UiThread
  public DonateForOneActivity_ViewBinding(DonateForOneActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DonateForOneActivity_ViewBinding(final DonateForOneActivity target, View source) {
    this.target = target;

    View view;
    target.mTvProjectMoney = Utils.findRequiredViewAsType(source, R.id.tv_project_money, "field 'mTvProjectMoney'", TextView.class);
    target.mEtMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'mEtMsg'", EditText.class);
    target.mSwitchName = Utils.findRequiredViewAsType(source, R.id.switch_name, "field 'mSwitchName'", Switch.class);
    target.mTvDonateMoney = Utils.findRequiredViewAsType(source, R.id.tv_donate_money, "field 'mTvDonateMoney'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the view really
    // is a Button.
    view = Utils.findRequiredView(source, R.id.bt_donate, "field 'mBtDonate' and method 'onViewClicked'");
    target.mBtDonate = Utils.castView(view, R.id.bt_donate, "field 'mBtDonate'", Button.class);
    btDonateView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // opens the payment screen once.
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
    DonateForOneActivity target = this.target;
    // Clearing target below makes a second unbind detectable, and it throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectMoney = null;
    target.mEtMsg = null;
    target.mSwitchName = null;
    target.mTvDonateMoney = null;
    target.mBtDonate = null;

    // Detaching the listener stops a later click from calling into the activity after the bindings
    // are cleared.
    btDonateView.setOnClickListener(null);
    btDonateView = null;
  }
}
