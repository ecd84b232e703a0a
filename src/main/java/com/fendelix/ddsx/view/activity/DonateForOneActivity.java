/*
 * Collects a donation message and an anonymity choice for an amount handed in by the caller, then
 * forwards them with the project id as a PayParams extra to SelectPayTypeActivity. The layout is
 * set in onActivityCreate, and the views are bound in onCreate after super.onCreate. The binding
 * looks the views up in the window, so the content view must already be in place when
 * ButterKnife.bind runs.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.model.PayParams;

/**
 * <p>
 * 爱心捐款
 */
public class DonateForOneActivity extends BaseDetailActivity {

    @BindView(R.id.tv_project_money)
    TextView mTvProjectMoney;
    @BindView(R.id.et_msg)
    EditText mEtMsg;
    @BindView(R.id.switch_name)
    Switch mSwitchName;
    @BindView(R.id.tv_donate_money)
    TextView mTvDonateMoney;
    @BindView(R.id.bt_donate)
    Button mBtDonate;

    /**
     * Amount string from the "donateMoney" extra; if the extra is absent it is null, and the
     * concatenations below show it as the text "null".
     */
    private String total;
    /**
     * Project id from the "id" extra, 0 when absent; sent to payment as cid.
     */
    private int mId;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_donate_for_one);
        setTitleName("献爱心");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        total = getIntent().getStringExtra("donateMoney");
        mId = getIntent().getIntExtra("id", 0);
        mTvDonateMoney.setText(total + "");
        mTvProjectMoney.setText(total + "元");

    }

    @OnClick(R.id.bt_donate)
    public void onViewClicked() {
        Intent intent = new Intent(this, SelectPayTypeActivity.class);
        PayParams params = new PayParams();
        params.cid = mId;
        // Only an empty message is replaced by the default encouragement text; a message made only
        // of spaces has length above 0 and is sent as typed.
        params.content = mEtMsg.getText().toString().length()<1 ? "孩子加油，坚定努力朝前走，我会一直在你身后！" : mEtMsg.getText().toString();
        params.money = total;
        // Anonymity is encoded as 1 when the switch is on and 2 when it is off.
        params.isAnonymity = mSwitchName.isChecked() ? 1 : 2;
        intent.putExtra("params",params);
        startActivity(intent);
    }
}
