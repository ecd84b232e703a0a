/*
 * Connects PhoneVerificationActivity's view fields to the views of its layout by id. It also sends
 * clicks on the get-code label, the next-step button and the code image to onViewClicked. The
 * constructor does every lookup at once, and unbind clears all fields and listeners so the
 * activity no longer holds its views; unbind may run only once.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class PhoneVerificationActivity_ViewBinding implements Unbinder {

  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private PhoneVerificationActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View getCodeView;
  private View nextStepView;
  private View imgVerificationView;

  @UiThread
  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target) {
    // With only the activity given, lookups start at the window's decor view, which contains the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneVerificationActivity_ViewBinding(final PhoneVerificationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type,
    // and the message names the field.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    // For clickable views the view is found once, cast for the field and then given the listener.
    // The message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode' and method 'onViewClicked'");
    target.mTvGetVerificationCode = Utils.castView(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'mNextStep' and method 'onViewClicked'");
    target.mNextStep = Utils.castView(view, R.id.next_step, "field 'mNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtImgVerification = Utils.findRequiredViewAsType(source, R.id.et_img_verification, "field 'mEtImgVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_verification, "field 'mImgVerification' and method 'onViewClicked'");
    target.mImgVerification = Utils.castView(view, R.id.img_verification, "field 'mImgVerification'", ImageView.class);
    imgVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlVerification = Utils.findRequiredViewAsType(source, R.id.ll_verification, "field 'mLlVerification'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneVerificationActivity target = this.target;
    // A second call throws, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc = null;
    target.mEtPhone = null;
    target.mEtLoginPassword = null;
    target.mTvGetVerificationCode = null;
    target.mLlEdit = null;
    target.mNextStep = null;
    target.mEtImgVerification = null;
    target.mImgVerification = null;
    target.mLlVerification = null;

    // Removing the listeners stops the views from reaching the activity through them.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    imgVerificationView.setOnClickListener(null);
    imgVerificationView = null;
  }
}
