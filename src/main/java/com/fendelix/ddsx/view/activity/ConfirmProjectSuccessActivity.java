/*
 * Shows a result screen whose title, text, image and button label are chosen by the integer "type"
 * extra, and whose button may post an EventBus event before closing the screen. onCreate reads the
 * type once into mType and adjusts the views; onClick reads the same field to pick the event, so
 * both branches must use the same type values. Type 0 changes only the title, 1 switches to
 * report-success wording and image, and 2 shows the bottom detail text with a submit-success
 * message. Any other value leaves the layout as inflated.
 */
package com.fendelix.ddsx.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseActivity;
import com.fendelix.ddsx.model.DataSynEvent;
import com.fendelix.ddsx.view.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 确认证实成功页
 */
public class ConfirmProjectSuccessActivity extends BaseActivity implements View
        .OnClickListener {

    /**
     * Set in onCreate from the "type" extra, defaulting to 0 when the extra is absent; onClick
     * reads it again later.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_project_success);
        mType = getIntent().getIntExtra("type", 0);
        TitleBar titleBar = findViewById(R.id.ll_title);
        TextView tvConfirmTitle = findViewById(R.id.tv_confirm_title);
        TextView tvConfirmDetail = findViewById(R.id.tv_confirm_detail);
        ImageView ivConfirm = findViewById(R.id.iv_confirm);
        Button btConfirm = findViewById(R.id.bt_confirm);
        TextView tvBottomDetail = findViewById(R.id.tv_bottom_detail);
        if (mType == 0) {
            titleBar.setTitle("证实");
        } else if (mType == 1) {
            tvConfirmTitle.setText("举报成功");
            tvConfirmDetail.setText("感谢您的举报，我们会尽快根据您的举报情况进行查询处理");
            ivConfirm.setImageResource(R.drawable.ic_report_project_success);
            btConfirm.setText("返回爱心主页");
        } else if (mType == 2) {
            tvBottomDetail.setVisibility(View.VISIBLE);
            tvConfirmDetail.setVisibility(View.GONE);
            // INVISIBLE keeps the title's space in the layout, while the detail text set to GONE
            // gives up its space entirely.
            tvConfirmTitle.setVisibility(View.INVISIBLE);
            ivConfirm.setImageResource(R.drawable.update_correct);
            tvBottomDetail.setText("您发布的资讯已成功提交！" + "\n" + "请耐心等待审核~");
            btConfirm.setText("返回首页");
        }
        // The back arrow only closes the screen and posts no event, unlike the confirm button.
        titleBar.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        btConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Type 0 posts "finishConfirmList", type 2 posts "openHome", and any other type posts
        // nothing; finish runs after the post in every case.
        if (mType == 0) {
            EventBus.getDefault().post(new DataSynEvent("finishConfirmList"));
        } else if (mType == 2) {
            EventBus.getDefault().post(new DataSynEvent("openHome"));
        }
        finish();
    }
}
