/*
 * Collects a new password twice and checks it locally. It then sends the trimmed value, with the
 * mobile number, to the reset endpoint or the register endpoint, chosen by the page type read in
 * onCreate. The click handler runs checkInput first and returns without any request when a check
 * fails. The same pageType picks the screen title and the success toast, so the two endpoints
 * share one observer.
 */
package com.fendelix.ddsx.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.model.RegisterModel;
import com.fendelix.ddsx.protocal.ApiService;

import io.reactivex.Observable;

/**
 * Sets the password for the "mobile" extra after its SMS check. "pageType" is
 * PhoneVerificationActivity.REGISTER (register) or FORGET_PASSWORD (rePassword). On status 1 the
 * screen closes back to the login screen beneath it.
 */
public class SetPasswordActivity extends BaseDetailActivity {
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_again)
    EditText mEtPasswordAgain;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    private int pageType;
    private String mobile;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing extra falls back to REGISTER, so the screen registers unless FORGET_PASSWORD
        // is passed.
        pageType = getIntent().getIntExtra("pageType", PhoneVerificationActivity.REGISTER);
        mobile = getIntent().getStringExtra("mobile");
        setTitleName(pageType == PhoneVerificationActivity.FORGET_PASSWORD ? "重置密码" : "设置密码");
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        if (!checkInput()) {
            return;
        }
        // The trimmed text is sent, matching what checkInput measured; "  abcd1234  " goes out as
        // "abcd1234".
        String password = mEtPassword.getText().toString().trim();
        ApiService api = RxHttpUtils.createApi(ApiService.class);
        Observable<RegisterModel> observable = pageType == PhoneVerificationActivity.FORGET_PASSWORD
                ? api.resetPassword(mobile, password) : api.register(mobile, password);
        observable.compose(Transformer.switchSchedulers()).subscribe(new CommonObserver<RegisterModel>() {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(RegisterModel model) {
                // Only status 1 counts as success. Any other status keeps the screen open and
                // shows the server's message, so the user can try again.
                if (model.getStatus() == 1) {
                    ToastUtils.showToast(pageType == PhoneVerificationActivity.FORGET_PASSWORD ? "密码重置成功，请登录" : "注册成功，请登录");
                    finish();
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
            }
        });
    }

    /**
     * The same rule as the login button: at least 8 characters; both fields must match.
     */
    private boolean checkInput() {
        String password = mEtPassword.getText().toString().trim();
        // Trimming first means a field of only spaces gets the empty-field toast rather than the
        // too-short one.
        if (password.length() < 1) {
            ToastUtils.showToast("请输入密码");
            return false;
        }
        // Example: "abc1234" trims to 7 characters and stops here; "abcd1234" has 8 and goes on to
        // the match check.
        if (password.length() < 8) {
            ToastUtils.showToast("密码不能少于8位");
            return false;
        }
        // Both sides are trimmed, so a trailing space in either field does not count as a
        // mismatch.
        if (!password.equals(mEtPasswordAgain.getText().toString().trim())) {
            ToastUtils.showToast("两次输入的密码不一致");
            return false;
        }
        return true;
    }
}
