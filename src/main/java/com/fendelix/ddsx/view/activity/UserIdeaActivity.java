/*
 * Sends free-text feedback. The submit handler rejects blank input, builds a form map of the
 * content plus the session token from MyApplication, and allows only one request at a time through
 * the isSubmit flag. Both result callbacks clear the flag, and only a reply whose text contains
 * SUCCESS closes the screen.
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
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.protocal.ApiService;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: posts the typed content with the token and closes on a reply containing SUCCESS.
 */
public class UserIdeaActivity extends BaseDetailActivity {
    @BindView(R.id.et_idea_content)
    EditText mEtIdeaContent;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    /**
     * Blocks a second submit while a request is in flight.
     */
    private boolean isSubmit;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_idea);
        setTitleName("意见反馈");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // The blank check uses trimmed text, but the map below stores the untrimmed content, so
        // leading and trailing whitespace is sent as typed.
        if (mEtIdeaContent.getText().toString().trim().length() < 1) {
            ToastUtils.showToast("内容不能为空");
            return;
        }
        // The flag is checked after validation, so the blank-content toast still shows while a
        // request is pending.
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        Map<String, String> map = new HashMap<>();
        map.put("content", mEtIdeaContent.getText().toString());
        map.put("token", MyApplication.token);
        RxHttpUtils.createApi(ApiService.class)
                .updateUserIdea(map)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<String>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Clearing the flag on error lets the user press submit again.
                        isSubmit = false;
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        isSubmit = false;
                        // A reply without SUCCESS clears the flag but shows no toast and leaves
                        // the screen open.
                        if (s.contains("SUCCESS")) {
                            ToastUtils.showToast("提交成功，感谢您的反馈");
                            finish();
                        }
                    }
                });
    }
}
