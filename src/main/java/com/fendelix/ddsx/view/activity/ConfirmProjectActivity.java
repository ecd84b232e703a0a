/*
 * Form for vouching for a project. The user picks a relationship from a bottom dialog, enters a
 * name, an ID number and a statement, and submits them. init fills the relationship labels and
 * reads id, title and type from the launching Intent. onViewClicked either opens the picker or
 * validates the form and posts it. relation and isSubmit are shared between the dialog, the submit
 * path and the network callbacks. When the response contains "SUCCESS", this screen closes and
 * ConfirmProjectSuccessActivity opens.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.common.adapter.StringMenuAdapter;
import com.fendelix.ddsx.protocal.ApiService;
import com.fendelix.ddsx.utils.CheckInputUtil;
import com.fendelix.ddsx.utils.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.bottomdialog.BottomDialog;

public class ConfirmProjectActivity extends BaseDetailActivity {

    @BindView(R.id.tv_relation)
    TextView mTvRelation;
    @BindView(R.id.rl_relation)
    RelativeLayout mRlRelation;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_num)
    EditText mEtIdNum;
    @BindView(R.id.et_confirm_content)
    EditText mEtConfirmContent;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    private BottomDialog mDialog;
    /**
     * Seven labels in display order; each label's index plus one is the code sent as
     * "relationship".
     */
    List<String> relations = new ArrayList<>();
    /**
     * 0 means no relationship has been chosen yet; a pick sets a value from 1 to 7, so the third
     * label gives 3.
     */
    int relation = 0;
    /**
     * True while a submit request is in flight, so repeated taps send only one request.
     */
    boolean isSubmit;

    private int mId;
    private String mTitle;
    private int mType;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_project);
        setTitleName("帮TA证实");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        relations.add("亲人");
        relations.add("朋友");
        relations.add("邻居");
        relations.add("老师");
        relations.add("同学");
        relations.add("志愿者");
        relations.add("其他");

        Intent intent = getIntent();
        // If an extra is missing, id and type default to 0 and title is null.
        mId = intent.getIntExtra("id", 0);
        mTitle = intent.getStringExtra("title");
        mType = intent.getIntExtra("type", 0);
    }

    @OnClick({R.id.rl_relation, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_relation:
                // A new dialog is built on every tap, and mDialog keeps the latest one so that the
                // item handler can dismiss it.
                mDialog = BottomDialog.create(getSupportFragmentManager())
                        .setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v) {
                                StringMenuAdapter adapter = new StringMenuAdapter(R.layout.item_drop_down_menu_black_text, relations);
                                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(ConfirmProjectActivity.this);
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.addItemDecoration(new DividerItemDecoration(ConfirmProjectActivity.this,DividerItemDecoration.VERTICAL));
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Stores the 1-based code and shows the chosen label; for
                                        // example, index 0 becomes relation 1.
                                        relation = position + 1;
                                        mTvRelation.setText(relations.get(position));
                                        mDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .setLayoutRes(R.layout.bottom_dialog)
                        .setDimAmount(0.2f)
                        .setCancelOutside(true)
                        .setTag("BottomDialog");
                mDialog.show();
                break;
            case R.id.bt_confirm:
                // Validation runs before the in-flight check, so an invalid form is rejected with
                // its message even while a request is pending.
                if (!checkInput()){
                    return;
                }
                if (isSubmit) {
                    return;
                }
                // Every value is sent as a string, and the numeric fields are turned into text by
                // appending "". The nickname and avatar come from stored preferences and default
                // to "" when absent.
                Map<String, String> map = new HashMap<>();
                map.put("relation_id", mId + "");
                map.put("type", mType + "");
                map.put("title", mTitle);
                map.put("relname", mEtName.getText().toString());
                map.put("relationship",relation+"");
                map.put("usercode", mEtIdNum.getText().toString());
                map.put("content", mEtConfirmContent.getText().toString());
                map.put("nickname", PrefUtils.getString("username", ""));
                map.put("headimgurl", PrefUtils.getString("headimgurl", ""));
                map.put("token", MyApplication.token);

                RxHttpUtils.createApi(ApiService.class)
                        .updateConfirm(map)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new CommonObserver<String>() {
                            @Override
                            protected void onError(String errorMsg) {
                                // Clearing the flag lets the user try again after a failure.
                                isSubmit = false;
                                ToastUtils.showToast(errorMsg);
                            }

                            @Override
                            protected void onSuccess(String result) {
                                isSubmit = false;
                                System.out.println("结果" + result);
                                // Only a response body containing "SUCCESS" counts as success; any
                                // other text clears the flag and leaves the form open.
                                if (result.contains("SUCCESS")) {
                                    finish();
                                    startActivity(new Intent(ConfirmProjectActivity.this, ConfirmProjectSuccessActivity.class));
                                }
                            }
                        });

                // The flag is set after subscribe returns, because the callbacks are delivered
                // later on the main thread; they see true and reset it when the request ends.
                isSubmit = true;
                break;
        }
    }

    private boolean checkInput() {
        // The checks run in order and stop at the first failure: the name must not be empty, the
        // ID number must pass isIDFormat, the statement needs at least 10 characters, and a
        // relationship must be chosen. For example, a 9-character statement shows the too-short
        // message and returns false.
        if(mEtName.getText().toString().length() < 1){
            ToastUtils.showToast("请输入姓名");
            return false;
        }
        // This check shows no message of its own.
        if(!CheckInputUtil.isIDFormat(mEtIdNum.getText().toString())){
            return false;
        }
        if (mEtConfirmContent.getText().toString().length() < 10){
            ToastUtils.showToast("证实内容过少");
            return false;
        }
        if (relation == 0){
            ToastUtils.showToast("请选择关系");
            return false;
        }

        return true;
    }
}
