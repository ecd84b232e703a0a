/*
 * Wires the activity's views and clicks. The constructor looks up each required view in the source
 * (the window's decor view by default) and assigns it to the target field. For the four clickable
 * views, it installs a debouncing listener that forwards the click to onViewClicked. unbind
 * reverses this by nulling the target's fields and detaching the listeners. A second unbind
 * throws, because target is already null by then.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class ApplyVolunteerSecondActivity_ViewBinding implements Unbinder {
  private ApplyVolunteerSecondActivity target;

  /**
   * Views kept only so unbind can detach their click listeners.
   */
  private View tvAddressSelectView;

  private View shenming1View;

  private View shenming2View;

  private View completeView;

  @UiThread
  public ApplyVolunteerSecondActivity_ViewBinding(ApplyVolunteerSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyVolunteerSecondActivity_ViewBinding(final ApplyVolunteerSecondActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, and
    // castView checks the type.
    view = Utils.findRequiredView(source, R.id.tv_address_select, "field 'mTvAddressSelect' and method 'onViewClicked'");
    target.mTvAddressSelect = Utils.castView(view, R.id.tv_address_select, "field 'mTvAddressSelect'", TextView.class);
    tvAddressSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    target.mTvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'mTvDescCount'", TextView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.shenming1, "field 'mShenming1' and method 'onViewClicked'");
    target.mShenming1 = Utils.castView(view, R.id.shenming1, "field 'mShenming1'", TextView.class);
    shenming1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenming2, "field 'mShenming2' and method 'onViewClicked'");
    target.mShenming2 = Utils.castView(view, R.id.shenming2, "field 'mShenming2'", TextView.class);
    shenming2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_complete, "field 'mBtComplete' and method 'onViewClicked'");
    target.mBtComplete = Utils.castView(view, R.id.bt_complete, "field 'mBtComplete'", Button.class);
    completeView = view;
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
    ApplyVolunteerSecondActivity target = this.target;
    // Guards against a second call: target is cleared just below, so a repeat call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddressSelect = null;
    target.mEtAddress = null;
    target.mEtCompany = null;
    target.mEtDesc = null;
    target.mTvDescCount = null;
    target.mCheckbox = null;
    target.mShenming1 = null;
    target.mShenming2 = null;
    target.mBtComplete = null;

    // Detaching the listeners stops them from calling onViewClicked on the released activity.
    tvAddressSelectView.setOnClickListener(null);
    tvAddressSelectView = null;
    shenming1View.setOnClickListener(null);
    shenming1View = null;
    shenming2View.setOnClickListener(null);
    shenming2View = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
