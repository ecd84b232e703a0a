/*
 * Binds the first volunteer-application screen's views to its fields and routes the next-step
 * button to onViewClicked(), so the activity can use them once this object is built. The
 * constructor fills eight fields from a root view and keeps the button so unbind() can later
 * detach its listener. unbind() runs once, nulls those fields and removes the listener.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class ApplyVolunteerFirstActivity_ViewBinding implements Unbinder {
  private ApplyVolunteerFirstActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the next-step button.
   */
  private View view2131296314;

  /**
   * Searches from the window's decor view, so the activity's content must be set before this runs.
   */
  @UiThread
  public ApplyVolunteerFirstActivity_ViewBinding(ApplyVolunteerFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyVolunteerFirstActivity_ViewBinding(final ApplyVolunteerFirstActivity target, View source) {
    this.target = target;

    View view;
    target.mGv1 = Utils.findRequiredViewAsType(source, R.id.gv_1, "field 'mGv1'", GridView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mGv2 = Utils.findRequiredViewAsType(source, R.id.gv_2, "field 'mGv2'", GridView.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEtQq'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next_step, "field 'mBtNextStep' and method 'onViewClicked'");
    target.mBtNextStep = Utils.castView(view, R.id.bt_next_step, "field 'mBtNextStep'", Button.class);
    view2131296314 = view;
    // The debounced listener calls the no-argument onViewClicked(), so the tapped view is not
    // passed along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyVolunteerFirstActivity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGv1 = null;
    target.mEtName = null;
    target.mGv2 = null;
    target.mEtEmail = null;
    target.mEtQq = null;
    target.mTvNum = null;
    target.mBtNextStep = null;
    target.mEtPhone = null;

    view2131296314.setOnClickListener(null);
    view2131296314 = null;
  }
}
