package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MainActivity;

/**
 * 支付成功页: shows the amount from the "money" extra; its button goes back to the main screen.
 */
public class PaySuccessActivity extends BaseDetailActivity {
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.bt_go_home_page)
    Button mBtGoHomePage;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_success);
        setTitleName("支付成功");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvPayMoney.setText("捐赠金额：" + getIntent().getStringExtra("money") + "元");
    }

    @OnClick(R.id.bt_go_home_page)
    public void onViewClicked() {
        Intent intent = new Intent(this, MainActivity.class);
        // As on the publish-complete screen, the back stack is emptied so Back cannot return to
        // the donation screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
