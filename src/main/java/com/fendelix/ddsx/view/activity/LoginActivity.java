/*
 * Logs a user in, either with an 11-character username and a password sent to ApiService.login, or
 * through the JShare "Wechat" platform, whose user info is then sent to ApiService.weChatLogin.
 * Both paths end the same way on success: the token goes to MyApplication.token and, with avatar
 * URL, name and mobile, into PrefUtils, and the screen finishes. The third-party path is
 * asynchronous: weichatLogin shows progressDialog, and mAuthListener receives the callbacks and
 * posts a message to handler, which dismisses the dialog and turns error codes into toasts. A
 * user-info result continues in checkWeChatLogin. The forgot-password and sign-up links open
 * PhoneVerificationActivity with a page type.
 */
package com.fendelix.ddsx.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.android.utils.Logger;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.model.LoginModel;
import com.fendelix.ddsx.model.WeChatLoginModel;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.PrefUtils;
import com.fendelix.ddsx.utils.StringUtils;

public class LoginActivity extends BaseDetailActivity {

    @BindView(R.id.et_login_username)
    EditText mEtLoginUsername;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.tv_login_forget_password)
    TextView mTvLoginForgetPassword;
    @BindView(R.id.bt_login_login)
    Button mBtLoginLogin;
    @BindView(R.id.tv_login_signin)
    TextView mTvLoginSignin;
    @BindView(R.id.iv_login_weichat_login)
    ImageView mIvLoginWeichatLogin;
    /**
     * Created once in onCreate and shown only by weichatLogin; handler is the one place that
     * dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        setTitleName(getString(R.string.login));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        // init must follow ButterKnife.bind, since it attaches watchers to the bound fields.
        init();
    }

    /**
     * Re-runs checkInput after each edit of either field, so the button state follows both current
     * texts; before the first edit the button keeps whatever state the layout gives it.
     */
    private void init() {
        mEtLoginUsername.addTextChangedListener(new TextWatcher() {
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
     * 检测输入是否合法，如果合法，显示登录按钮
     */
    private void checkInput() {
        // Enables the button only when the username is exactly 11 characters and the password at
        // least 8. For example, 11 and 7 characters leave it disabled with the unable background,
        // while 11 and 8 enable it with the selector background.
        if (mEtLoginUsername.getText() != null && mEtLoginUsername.getText().toString().length() == 11 &&
                mEtLoginPassword != null && mEtLoginPassword.getText().toString().length() >= 8) {
            mBtLoginLogin.setEnabled(true);
            mBtLoginLogin.setBackgroundResource(R.drawable.radius_bt_bg_selector);
        } else {
            mBtLoginLogin.setEnabled(false);
            mBtLoginLogin.setBackgroundResource(R.drawable.bt_login_unable_bg);
        }
    }

    /**
     * One method serves the four clickable views and dispatches on the view id; the view binding's
     * click listeners forward each click here.
     */
    @OnClick({R.id.bt_login_login, R.id.iv_login_weichat_login, R.id.tv_login_forget_password, R.id.tv_login_signin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login_login:
                login();
                break;
            case R.id.iv_login_weichat_login:
                weichatLogin();
                break;
            case R.id.tv_login_forget_password:
                forgetPassword();
                break;
            case R.id.tv_login_signin:
                register();
                break;
        }
    }

    /**
     * Sends the trimmed username and password; Transformer.switchSchedulers runs the request on a
     * background scheduler and the callbacks on the main thread, so they can show toasts and
     * finish the activity.
     */
    private void login() {
        RxHttpUtils.createApi(ApiService.class)
                .login(mEtLoginUsername.getText().toString().trim(), mEtLoginPassword.getText().toString().trim())
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<LoginModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(LoginModel model) {
                        // Status 1 is the only success value; any other status shows the server's
                        // message and leaves the screen open.
                        if (model.getStatus() == 1) {
                            // The token is kept in memory for the running process and in PrefUtils
                            // under the same keys that checkWeChatLogin writes.
                            MyApplication.token = model.getToken();
                            PrefUtils.putString("token", model.getToken());
                            PrefUtils.putString("headimgurl", model.getHeadimgurl());
                            PrefUtils.putString("username", model.getUsername());
                            PrefUtils.putString("usermobile", model.getMobile());
                            ToastUtils.showToast("登录成功");
                            finish();
                        } else {
                            ToastUtils.showToast(model.getMsg());
                        }
                    }
                });
    }

    /**
     * forgetPassword and register differ only in the pageType constant passed to
     * PhoneVerificationActivity.
     */
    private void forgetPassword() {
        Intent intent = new Intent(this, PhoneVerificationActivity.class);
        intent.putExtra("pageType", PhoneVerificationActivity.FORGET_PASSWORD);
        startActivity(intent);
    }

    private void register() {
        Intent intent = new Intent(this, PhoneVerificationActivity.class);
        intent.putExtra("pageType", PhoneVerificationActivity.REGISTER);
        startActivity(intent);
    }

    /**
     * The dialog is shown before any JShare call and stays up until handler receives a message
     * from mAuthListener. An unauthorized platform is asked to authorize; an authorized one has
     * its stored authorization removed instead. getUserInfo is called right after in both cases,
     * and its result (action 8) is what drives the server login.
     */
    private void weichatLogin() {

        progressDialog.show();
        if (!JShareInterface.isAuthorize("Wechat")) {
            //进行授权操作，此操作会回调AuthListener中的事件
            JShareInterface.authorize("Wechat", mAuthListener);
        } else {
            //已授权则移除微信平台的授权信息
            JShareInterface.removeAuthorize("Wechat", mAuthListener);
        }
        //获取登录用户信息，此操作会回调AuthListener中的事件
        JShareInterface.getUserInfo("Wechat", mAuthListener);
    }

    /**
     * Receives each mAuthListener outcome as message 1, whose obj is a text or null. It first
     * dismisses the progress dialog, then shows a toast only when obj equals one of the five codes
     * listed; any other text, such as the success strings from onComplete, and null show nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.dismiss();
            String toastMsg = null;
            // A non-String obj fails the cast and is then treated like null.
            try {
                toastMsg = (String) msg.obj;
            } catch (Exception e) {
            }
            if (null == toastMsg) {
                return;
            }
            // Codes arrive from onError as String.valueOf(errorCode): error code 50004 becomes
            // "50004" and matches the fourth check. The codes all differ, so at most one toast is
            // shown.
            if (toastMsg.equals("40009")) {
                ToastUtils.showToast("您未安装微信客户端");
            }
            if (toastMsg.equals("50002")) {
                ToastUtils.showToast("分享失败");
            }
            if (toastMsg.equals("50003")) {
                ToastUtils.showToast("获取用户信息失败");
            }
            if (toastMsg.equals("50004")) {
                ToastUtils.showToast("授权失败");
            }
            if (toastMsg.equals("50008")) {
                ToastUtils.showToast("内部位置错误");
            }
        }

    };
    /**
     * Each of the three callbacks ends by posting one message to handler, which closes the
     * progress dialog.
     */
    AuthListener mAuthListener = new AuthListener() {
        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo data) {
            Logger.dd("LOGIN", "onComplete:" + platform + ",action:" + action + ",data:" + data);
            String toastMsg = null;
            // action：1 授权，8 获取用户信息，7 删除授权
            switch (action) {
                case 1:
                    if (data instanceof AccessTokenInfo) {//授权信息
                        AccessTokenInfo accessTokenInfo = (AccessTokenInfo) data;
                        accessTokenInfo.getToken();
                        accessTokenInfo.getExpiresIn();
                        accessTokenInfo.getRefeshToken();
                        accessTokenInfo.getOpenid();
                        data.getOriginData();
                        // This text matches none of handler's codes, so a successful authorization
                        // only dismisses the dialog.
                        toastMsg = "授权成功:" + data.toString();
                    }
                    break;
                case 8:
                    if (data instanceof UserInfo) {//用户资料
                        UserInfo userInfo = (UserInfo) data;
                        userInfo.getOpenid();
                        String nickName = userInfo.getName();//昵称
                        String headImageUrl = userInfo.getImageUrl();//用户头像地址
                        //原始json，从中取出unionid
                        String originData = data.getOriginData();
                        // The original data must parse to a JSON object. get returns the unionid
                        // element, or null when the key is absent, and that element is passed on
                        // unconverted with the nickname and avatar URL. toastMsg stays null here,
                        // so handler only dismisses the dialog while checkWeChatLogin runs.
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(originData);
                        checkWeChatLogin(jsonObject.get("unionid"), nickName, headImageUrl);
                    }
                    break;
                case 7:
                    toastMsg = "删除授权成功";
                    break;
                default:
                    break;
            }
            if (handler != null) {
                Message msg = handler.obtainMessage(1);
                msg.obj = toastMsg;
                msg.sendToTarget();
            }
        }

        // The numeric error code is sent as its decimal text so handler can compare it with its
        // code strings.
        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            Logger.dd("LOGIN", "onError:" + platform + ",action:" + action + ",error:" + error);
            if (handler != null) {
                Message msg = handler.obtainMessage(1);
                msg.obj = String.valueOf(errorCode);
                msg.sendToTarget();
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            String toastMsg = null;
            Logger.dd("LOGIN", "onCancel:" + platform + ",action:" + action);
            // Actions 1 and 8 give the same cancel text, and any other action leaves it null;
            // either way handler shows no toast and only dismisses the dialog.
            switch (action) {
                case 1:
                    toastMsg = "取消授权";
                    break;
                case 8:
                    toastMsg = "取消授权";
                    break;
            }
            if (handler != null) {
                Message msg = handler.obtainMessage(1);
                msg.obj = toastMsg;
                msg.sendToTarget();
            }
        }
    };

    /**
     * unionid arrives as the raw JSON element from the user-info callback and is passed to
     * weChatLogin as is; only the saved copy goes through StringUtils.formatString.
     */
    private void checkWeChatLogin(Object unionid, String nickName, String headImageUrl) {
        RxHttpUtils.createApi(ApiService.class)
                .weChatLogin(unionid, headImageUrl, nickName)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<WeChatLoginModel>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(WeChatLoginModel model) {
                        System.out.println(model);
                        WeChatLoginModel.DataBean data = model.getData();
                        //保存unionid
                        PrefUtils.putString("unionid", StringUtils.formatString(unionid));
                        //unionid成功,手机号存在
                        if (model.getData().getMobile() != null && model.getData().getMobile().length() >= 1) {
                            MyApplication.token = data.getToken();
                            PrefUtils.putString("token", data.getToken());
                            PrefUtils.putString("headimgurl", data.getHeadimgurl());
                            PrefUtils.putString("username", data.getNickname());
                            PrefUtils.putString("usermobile", data.getMobile());
                            ToastUtils.showToast("登录成功");
                            finish();
                        } else {
                            //unionid成功,手机号不存在
                            Intent intent = new Intent(LoginActivity.this, PhoneVerificationActivity.class);
                            intent.putExtra("pageType", PhoneVerificationActivity.SET_INFO);
                            intent.putExtra("openid", data.getOpenid());
                            intent.putExtra("token", data.getToken());
                            intent.putExtra("headimgurl", data.getHeadimgurl());
                            intent.putExtra("username", data.getNickname());
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }
}
