/*
 * Starts an Alipay payment for the order described by the PayParams passed in as "params". Tapping
 * rl_ali_pay posts the order fields to the server to get an order string. When the reply's status
 * is 1, startPay runs the SDK's PayTask on a new thread and posts the result map to mHandler.
 * mHandler handles it on the main thread: it shows a toast for the result status and, on success,
 * opens PaySuccessActivity with the amount and closes this screen. mParams must be set in onCreate
 * before any tap.
 */
package com.fendelix.ddsx.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.model.AliPayBackParams;
import com.fendelix.ddsx.model.PayParams;
import com.fendelix.ddsx.model.PayResult;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.PrefUtils;

import java.util.HashMap;
import java.util.Map;

public class SelectPayTypeActivity extends BaseDetailActivity {

    @BindView(R.id.rl_ali_pay)
    RelativeLayout mRlAliPay;
    private PayParams mParams;
    /**
     * Message.what value that tags pay results sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast("支付成功");
                        Intent intent = new Intent(SelectPayTypeActivity.this, PaySuccessActivity.class);
                        // Passes on the amount from the original PayParams, not from the SDK
                        // result.
                        intent.putExtra("money", mParams.money);
                        startActivity(intent);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showToast("支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showToast("支付取消");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtils.showToast("网络异常");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            ToastUtils.showToast("重复请求");
                        } else {//  该笔订单支付失败
                            ToastUtils.showToast("支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onActivityCreate(Bundle state) {
        setContentView(R.layout.activity_select_pay_type);
        setTitleName("选择支付方式");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The extra must be present, because onViewClicked and the success path read mParams
        // fields without a null check.
        mParams = (PayParams) getIntent().getSerializableExtra("params");
    }

    @OnClick(R.id.rl_ali_pay)
    public void onViewClicked() {
        Map<String, String> map = new HashMap<>();
        // Non-string fields become text by concatenation with "".
        map.put("isAnonymity", mParams.isAnonymity + "");
        map.put("content", mParams.content);
        map.put("money", mParams.money);
        map.put("cid", mParams.cid + "");
        map.put("nickname", PrefUtils.getString("username", ""));
        map.put("headimgurl", PrefUtils.getString("headimgurl", ""));
        map.put("token", MyApplication.token);
        RxHttpUtils.createApi(ApiService.class)
                .requestAliPayParams(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<AliPayBackParams>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AliPayBackParams o) {
                        // Any status other than 1 ends the flow silently, with no toast.
                        if (o.getStatus() == 1) {
                            startPay(o.getData());
                        }
                    }
                });
    }


    void startPay(final String payUrl) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SelectPayTypeActivity.this);
                // payV2 blocks until the payment flow ends, which is why this runs on its own
                // thread rather than the main thread.
                Map<String, String> result = alipay.payV2(payUrl, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result back to the main thread through mHandler instead of touching
                // views here.
                mHandler.sendMessage(msg);
            }
        };
// 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
