/*
 * Binds LoginActivity's six view fields to the views with matching ids, routes clicks on four of
 * them to onViewClicked, and undoes all of it in unbind. Binding can start from the activity,
 * using its decor view as the search root, or from any given root view. Each clickable view is
 * also kept in its own field so that unbind can detach its listener, and unbind works once per
 * binding.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View forgetPasswordView;
  private View loginButtonView;
  private View signinView;
  private View weChatLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searching from the decor view means the content layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once when the id is absent from the layout or the view has a
    // different type; the quoted description names the field in that error.
    target.mEtLoginUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'mEtLoginUsername'", EditText.class);
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword' and method 'onViewClicked'");
    target.mTvLoginForgetPassword = Utils.castView(view, R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword'", TextView.class);
    forgetPasswordView = view;
    // The debouncing listener drops further clicks until a task it posts to the main thread has
    // run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_login, "field 'mBtLoginLogin' and method 'onViewClicked'");
    target.mBtLoginLogin = Utils.castView(view, R.id.bt_login_login, "field 'mBtLoginLogin'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_signin, "field 'mTvLoginSignin' and method 'onViewClicked'");
    target.mTvLoginSignin = Utils.castView(view, R.id.tv_login_signin, "field 'mTvLoginSignin'", TextView.class);
    signinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weichat_login, "field 'mIvLoginWeichatLogin' and method 'onViewClicked'");
    target.mIvLoginWeichatLogin = Utils.castView(view, R.id.iv_login_weichat_login, "field 'mIvLoginWeichatLogin'", ImageView.class);
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLoginUsername = null;
    target.mEtLoginPassword = null;
    target.mTvLoginForgetPassword = null;
    target.mBtLoginLogin = null;
    target.mTvLoginSignin = null;
    target.mIvLoginWeichatLogin = null;

    // Listeners are removed so the views no longer reach the activity through their click
    // callbacks.
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    signinView.setOnClickListener(null);
    signinView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
  }
}
