/*
 * Binds the donation screen for MoreToOneDonateActivity in one pass. Each required view is looked
 * up by id and stored in the activity's field. Each clickable view is also kept in a private field
 * and given a debounced listener that forwards the clicked view to onViewClicked. unbind reverses
 * this: it nulls the activity's fields, then detaches and drops each kept view, and it may run
 * only once.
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

/**
 * Fills the activity's bound fields and routes the amount presets, the other-amount field and the
 * donate button to onViewClicked(View); unbind undoes both.
 */
public class MoreToOneDonateActivity_ViewBinding implements Unbinder {
  private MoreToOneDonateActivity target;

  /**
   * These are the binder's own references to the clickable views, kept so unbind can remove their
   * listeners after the activity's fields are already null.
   */
  private View viewEtOtherMoney;

  private View viewBtDonate;

  private View viewTv10;

  private View viewTv20;

  private View viewTv30;

  private View viewTv50;

  private View viewTv100;

  private View viewTv200;

  /**
   * The search root is the window's decor view, so the activity must have set its content view
   * first.
   */
  @UiThread
  public MoreToOneDonateActivity_ViewBinding(MoreToOneDonateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreToOneDonateActivity_ViewBinding(final MoreToOneDonateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names both the field and the
    // handler that need the view.
    view = Utils.findRequiredView(source, R.id.et_other_money, "field 'mEtOtherMoney' and method 'onViewClicked'");
    // castView then checks that the same view is an EditText before the field receives it.
    target.mEtOtherMoney = Utils.castView(view, R.id.et_other_money, "field 'mEtOtherMoney'", EditText.class);
    viewEtOtherMoney = view;
    // The listener is debounced, so a quick repeat tap is ignored rather than handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, which is how the single handler can tell the field,
        // the button and each preset apart.
        target.onViewClicked(p0);
      }
    });
    // The message field has no listener, so it is bound with the one-step typed lookup.
    target.mEtMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'mEtMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_donate, "field 'mBtDonate' and method 'onViewClicked'");
    target.mBtDonate = Utils.castView(view, R.id.bt_donate, "field 'mBtDonate'", Button.class);
    viewBtDonate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwitchName = Utils.findRequiredViewAsType(source, R.id.switch_name, "field 'mSwitchName'", Switch.class);
    target.mTvDonateMoney = Utils.findRequiredViewAsType(source, R.id.tv_donate_money, "field 'mTvDonateMoney'", TextView.class);
    // The six preset amounts follow the same pattern and use the same handler; only the id and the
    // kept field differ.
    view = Utils.findRequiredView(source, R.id.tv_10, "field 'mTv10' and method 'onViewClicked'");
    target.mTv10 = Utils.castView(view, R.id.tv_10, "field 'mTv10'", TextView.class);
    viewTv10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_20, "field 'mTv20' and method 'onViewClicked'");
    target.mTv20 = Utils.castView(view, R.id.tv_20, "field 'mTv20'", TextView.class);
    viewTv20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_30, "field 'mTv30' and method 'onViewClicked'");
    target.mTv30 = Utils.castView(view, R.id.tv_30, "field 'mTv30'", TextView.class);
    viewTv30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_50, "field 'mTv50' and method 'onViewClicked'");
    target.mTv50 = Utils.castView(view, R.id.tv_50, "field 'mTv50'", TextView.class);
    viewTv50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_100, "field 'mTv100' and method 'onViewClicked'");
    target.mTv100 = Utils.castView(view, R.id.tv_100, "field 'mTv100'", TextView.class);
    viewTv100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_200, "field 'mTv200' and method 'onViewClicked'");
    target.mTv200 = Utils.castView(view, R.id.tv_200, "field 'mTv200'", TextView.class);
    viewTv200 = view;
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
    MoreToOneDonateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any other work, so a second call throws instead of running on
    // cleared fields.
    this.target = null;

    // The fields are nulled so the activity holds no views after unbind.
    target.mEtOtherMoney = null;
    target.mEtMsg = null;
    target.mBtDonate = null;
    target.mSwitchName = null;
    target.mTvDonateMoney = null;
    target.mTv10 = null;
    target.mTv20 = null;
    target.mTv30 = null;
    target.mTv50 = null;
    target.mTv100 = null;
    target.mTv200 = null;

    // Each kept view's listener is removed, because the listener holds the activity as its final
    // target and would otherwise keep calling it.
    viewEtOtherMoney.setOnClickListener(null);
    viewEtOtherMoney = null;
    viewBtDonate.setOnClickListener(null);
    viewBtDonate = null;
    viewTv10.setOnClickListener(null);
    viewTv10 = null;
    viewTv20.setOnClickListener(null);
    viewTv20 = null;
    viewTv30.setOnClickListener(null);
    viewTv30 = null;
    viewTv50.setOnClickListener(null);
    viewTv50 = null;
    viewTv100.setOnClickListener(null);
    viewTv100 = null;
    viewTv200.setOnClickListener(null);
    viewTv200 = null;
  }
}
