/*
 * Drives a phone check screen in three modes picked by the "pageType" extra: registering,
 * resetting a password, and linking a phone to the account of a passed token. The user types the
 * code from a server-supplied image and taps get-code. The image code is checked on the server,
 * and on success an SMS code is requested and a 60-second countdown locks the get-code label. Next
 * step sends phone and SMS code to checkMobile. Register and reset then open SetPasswordActivity,
 * while linking either merges accounts after a dialog or binds directly, saving login data before
 * closing.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.DialogCallBack;
import com.fendelix.ddsx.model.CheckPhoneRegisterOrNotModel;
import com.fendelix.ddsx.model.ImgCodeModel;
import com.fendelix.ddsx.model.SmsCodeModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.PrefUtils;
import com.fendelix.ddsx.widget.ServiceDialog;

public class PhoneVerificationActivity extends BaseDetailActivity {

    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerificationCode;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @BindView(R.id.next_step)
    Button mNextStep;
    @BindView(R.id.et_img_verification)
    EditText mEtImgVerification;
    @BindView(R.id.img_verification)
    ImageView mImgVerification;
    @BindView(R.id.ll_verification)
    LinearLayout mLlVerification;

    /**
     * Mode values read from the "pageType" extra. Any other value, including the default -1,
     * matches no case, so no title is set and the next-step and registration branches do nothing.
     */
    public static final int REGISTER = 0;
    public static final int FORGET_PASSWORD = 1;
    public static final int SET_INFO = 2;
    private int pageType;
    /**
     * Seconds left in the resend countdown. Each tick lowers it by one, and the timer's onFinish
     * puts it back to 60 so the next countdown starts from the top.
     */
    private int mSeconds = 60;
    /**
     * Countdown started after each successful SMS request; kept as a field so onDestroy can cancel
     * it.
     */
    private CountDownTimer mTimer;
    private String openid;
    /**
     * Token from the launching intent. In linking mode it is sent to the bind and merge requests,
     * and on their success it becomes both the app-wide token and the saved one.
     */
    private String token;
    private String mVerificationCode;
    /**
     * Profile values from the intent, written to preferences only when binding or merging
     * succeeds.
     */
    private String headimgurl;
    private String username;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up in the window, so the layout must already be set by now. init
        // and initImgCode both use the bound views and therefore must run after this call.
        ButterKnife.bind(this);
        init();
        initImgCode();
    }

    /**
     * Fetches an image code and shows it in the image view. Runs on start and again each time the
     * image is tapped.
     */
    private void initImgCode() {
        RxHttpUtils.createApi(ApiService.class).getImgVerification()
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ImgCodeModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // On failure the image view keeps whatever it showed before.
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ImgCodeModel imgCodeModel) {
                        // the image arrives as a data URI; the Base64 payload follows the comma
                        byte[] imgData = Base64.decode(imgCodeModel.getData().split(",")[1], Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
                        mImgVerification.setImageBitmap(bitmap);
                    }
                });
    }

    @Override
    protected void onActivityCreate(Bundle bundle) {
        setContentView(R.layout.activity_forget_password);
    }

    private void init() {
        // Missing extras leave pageType at -1 and the strings null.
        pageType = getIntent().getIntExtra("pageType", -1);
        openid = getIntent().getStringExtra("openid");
        token = getIntent().getStringExtra("token");
        headimgurl = getIntent().getStringExtra("headimgurl");
        username = getIntent().getStringExtra("username");
        switch (pageType) {
            case REGISTER:
                setTitleName(getString(R.string.register_account));
                break;
            case FORGET_PASSWORD:
                setTitleName(getString(R.string.forget_password));
                break;
            case SET_INFO:
                setTitleName(getString(R.string.set_info));
                break;
        }

        // Both watchers rerun checkInput on every edit, so the two buttons follow the current
        // contents of the phone and code fields.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables the get-code label only for an 11-character phone, and the next-step button only
     * when the phone has 11 characters and the code field exactly 6. For example, 10 digits
     * disable both, and 11 digits with a 5-character code enable only get-code. Colour and
     * background change with the enabled state.
     */
    private void checkInput() {
        // The length counts every character typed, spaces included, while the requests send the
        // trimmed number.
        if (mEtPhone.getText().toString().length() != 11) {
            mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.green_gray));
            mTvGetVerificationCode.setEnabled(false);
        } else {
            mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.text_color_selector));
            mTvGetVerificationCode.setEnabled(true);
        }
        if (mEtPhone.getText().toString().length() == 11 && mEtLoginPassword.getText().length() == 6) {
            mNextStep.setEnabled(true);
            mNextStep.setBackgroundResource(R.drawable.radius_bt_bg_selector);
        } else {
            mNextStep.setEnabled(false);
            mNextStep.setBackgroundResource(R.drawable.bt_login_unable_bg);
        }
    }

    /**
     * Checks the typed image code with the server; it is the gate in front of every SMS request.
     */
    private void checkVerification() {
        // An empty field stops here with a toast, and no request is sent.
        if (mEtImgVerification.getText().toString().length() < 1) {
            ToastUtils.showToast("请输入图形验证码");
            return;
        }
        RxHttpUtils.createApi(ApiService.class).checkVerification(mEtImgVerification.getText().toString())
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<ImgCodeModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ImgCodeModel model) {
                        ToastUtils.showToast(model.getMsg());
                        // Status 1 tints the code row green and goes on to request the SMS code.
                        // Any other status tints it red and stops, leaving the user to retype the
                        // code or tap the image for a new one.
                        if (model.getStatus() == 1) {
                            mLlVerification.setBackgroundResource(R.color.green_aa56CC56);
                            getRegisterVerificationCode();
                        } else {
                            mLlVerification.setBackgroundResource(R.color.red_aaFF5A5A);
                        }

                    }
                });
    }


    /**
     * Asks for an SMS code for the trimmed phone number, sending the typed image code with it.
     */
    void getRegisterVerificationCode() {
        RxHttpUtils.createApi(ApiService.class).
                getRegisterVerificationCode(mEtPhone.getText().toString().trim(), mEtImgVerification.getText().toString())
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SmsCodeModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SmsCodeModel smsCodeModel) {
                        ToastUtils.showToast("发送成功");
                        // Runs 60000 ms in 1000 ms steps. While it runs the label stays disabled
                        // and shows the seconds left, so no new code can be requested until
                        // onFinish enables it again.
                        mTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The label is built from mSeconds, not from millisUntilFinished.
                                mSeconds--;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTvGetVerificationCode.setText(mSeconds + "秒后可重新获取");
                                        mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.green_gray));
                                        mTvGetVerificationCode.setEnabled(false);
                                    }
                                });
                            }

                            @Override
                            public void onFinish() {
                                mTvGetVerificationCode.setEnabled(true);
                                mTvGetVerificationCode.setText("获取验证码");
                                mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.green_default));
                                mSeconds = 60;
                            }
                        }.start();
                    }
                });
    }

    /**
     * Sends the trimmed phone and the 6-character code field to checkMobile. The reply message is
     * shown either way, and only status 1 moves on to the mode's next step.
     */
    private void checkRegisterMobile() {
        RxHttpUtils.createApi(ApiService.class).checkMobile(mEtPhone.getText().toString().trim(), mEtLoginPassword.getText().toString())
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<SmsCodeModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SmsCodeModel smsCodeModel) {
                        ToastUtils.showToast(smsCodeModel.getMsg());
                        if (smsCodeModel.getStatus() == 1) {
                            Intent intent = new Intent(PhoneVerificationActivity.this, SetPasswordActivity.class);
                            // REGISTER and FORGET_PASSWORD close this screen after opening
                            // SetPasswordActivity. SET_INFO stays open and merges or binds.
                            switch (pageType) {
                                case REGISTER:
                                    intent.putExtra("pageType", REGISTER);
                                    // The phone is passed on as typed, not trimmed.
                                    intent.putExtra("mobile", mEtPhone.getText().toString());
                                    startActivity(intent);
                                    finish();
                                    break;
                                case FORGET_PASSWORD:
                                    intent.putExtra("pageType", FORGET_PASSWORD);
                                    intent.putExtra("mobile", mEtPhone.getText().toString());
                                    startActivity(intent);
                                    finish();
                                    break;
                                case SET_INFO:
                                    checkRegisterOrNot();
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Binds the phone to the token's account when the lookup found no existing data for it.
     * Success is judged by the reply text containing "SUCCESS": the token becomes app-wide, the
     * login data are saved and the screen closes. Any other reply leaves the screen open with no
     * message.
     */
    private void weChatSetInfo() {
        RxHttpUtils.createApi(ApiService.class).weChatSetInfo(mEtPhone.getText().toString().trim(), token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);

                    }

                    @Override
                    protected void onSuccess(String s) {
                        if (s.contains("SUCCESS")) {
                            // The in-memory token and the saved preferences are both set, so the
                            // login holds now and after a restart.
                            MyApplication.token = token;
                            PrefUtils.putString("token", token);
                            PrefUtils.putString("headimgurl", headimgurl);
                            PrefUtils.putString("username", username);
                            PrefUtils.putString("usermobile", mEtPhone.getText().toString().trim());
                            ToastUtils.showToast("登录成功");
                            finish();
                        }
                    }
                });
    }

    /**
     * Asks whether the phone is registered, with status 1 meaning it is, and branches by mode.
     * Register requires it not to be, reset requires it to be, and both then run the image-code
     * check. Linking, reached after the SMS step, offers a merge dialog for a known phone and
     * binds directly otherwise.
     */
    private void checkRegisterOrNot() {
        RxHttpUtils.createApi(ApiService.class).checkPhoneRegisterOrNot(mEtPhone.getText().toString().trim())
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<CheckPhoneRegisterOrNotModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(CheckPhoneRegisterOrNotModel model) {
                        switch (pageType) {
                            case REGISTER:
                                if (model.getStatus() == 1) {
                                    ToastUtils.showToast("此号码已注册");
                                } else {
                                    checkVerification();
                                }
                                break;
                            case FORGET_PASSWORD:
                                if (model.getStatus() == 1) {
                                    checkVerification();
                                } else {
                                    ToastUtils.showToast("此号码尚未注册");
                                }
                                break;
                            case SET_INFO:
                                if (model.getStatus() == 1) {
                                    // Only the dialog's confirm merges; cancel leaves the screen
                                    // as it is.
                                    ServiceDialog.normalDialog(PhoneVerificationActivity.this, new DialogCallBack() {
                                        @Override
                                        public void ok() {
                                            mergeInfo();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                    ToastUtils.showToast("该手机号已有数据，是否合并帐号？？");

                                } else {
                                    weChatSetInfo();
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Merges the phone's existing account with the token's account. A reply containing "100004"
     * shows a toast asking for another number and keeps the screen open. Any other reply counts as
     * success, saves the same values as weChatSetInfo and closes.
     */
    private void mergeInfo() {
        RxHttpUtils.createApi(ApiService.class).mergeUserInfo(mEtPhone.getText().toString().trim(), token)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        System.out.println(s);
                        if (s.contains("100004")) {
                            ToastUtils.showToast("手机号已经进行了微信绑定,请更换手机号码！！");
                        } else {
                            ToastUtils.showToast("数据合并成功");
                            MyApplication.token = token;
                            PrefUtils.putString("token", token);
                            PrefUtils.putString("headimgurl", headimgurl);
                            PrefUtils.putString("username", username);
                            PrefUtils.putString("usermobile", mEtPhone.getText().toString().trim());
                            finish();
                        }

                    }
                });

    }

    @OnClick({R.id.tv_get_verification_code, R.id.next_step, R.id.img_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // In linking mode get-code skips the registration lookup and goes straight to the
            // image-code check, because that lookup runs later after the SMS step. The other modes
            // look the number up first.
            case R.id.tv_get_verification_code:
                if (pageType == SET_INFO) {
                    checkVerification();
                } else {
                    checkRegisterOrNot();
                }

                break;
            case R.id.next_step:
                // Every mode verifies the SMS code first.
                checkRegisterMobile();
                break;
            // Tapping the image replaces it with a freshly fetched one.
            case R.id.img_verification:
                initImgCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown ends with the screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
