/*
 * Binds ApplyEncashActivity's eight view fields from its layout. Clicks on tv_desc, tv_total and
 * bt_encash go to onViewClicked, which switches on the clicked view's id. Each of those three
 * views is looked up once, then both stored in its field and given a listener. unbind clears every
 * field and detaches the three listeners, and may run only once.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class ApplyEncashActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as spent.
   */
  private ApplyEncashActivity target;

  /**
   * These three fields are kept only so unbind can detach the click listeners.
   */
  private View view2131296856;

  private View view2131296309;

  private View view2131296763;

  @UiThread
  public ApplyEncashActivity_ViewBinding(ApplyEncashActivity target) {
    // Searches from the window's decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyEncashActivity_ViewBinding(final ApplyEncashActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported for both
    // uses in the exception message.
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onViewClicked'");
    // castView checks that the view found is a TextView; a mismatch throws, naming mTvDesc.
    target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    view2131296856 = view;
    // The debouncing listener drops a click posted before the previous one is handled, which helps
    // keep bt_encash from firing twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only stored, not clicked, are found and type-checked in a single call.
    target.mEtBankNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mEtBankNum'", EditText.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'mTvTotal' and method 'onViewClicked'");
    target.mTvTotal = Utils.castView(view, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'mTvMaxMoney'", TextView.class);
    target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_encash, "field 'mBtEncash' and method 'onViewClicked'");
    target.mBtEncash = Utils.castView(view, R.id.bt_encash, "field 'mBtEncash'", Button.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyEncashActivity target = this.target;
    // A second call fails here instead of detaching nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;
    target.mEtBankNum = null;
    target.mEtBankName = null;
    target.mEtMoney = null;
    target.mTvTotal = null;
    target.mTvMaxMoney = null;
    target.mEtIdNum = null;
    target.mBtEncash = null;

    // Removing the listeners drops their hold on the activity through the captured target.
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
  }
}
