/*
 * Shows the stored volunteer ID and offers three buttons that open other screens. ButterKnife
 * binds the views in onCreate, and one click handler routes all three buttons by view id.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.utils.PrefUtils;

public class VolunteerInfoActivity extends BaseDetailActivity {
    /**
     * 志愿者ID
     */
    @BindView(R.id.volunteer_id)
    TextView mVolunteerId;
    /**
     * 我要求助按钮布局
     */
    @BindView(R.id.bt_request_help)
    Button mBtRequestHelp;
    /**
     * 公益资讯按钮布局
     */
    @BindView(R.id.bt_update_news)
    Button mBtUpdateNews;
    /**
     * 志愿者信息修改按钮布局
     */
    @BindView(R.id.bt_update_volunteer_info)
    Button mBtUpdateVolunteerInfo;

    /**
     * Sets the layout and the title. The bound views are looked up in this layout.
     */
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_volunteer_info);
        setTitleName("志愿者信息");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, because ButterKnife's required lookups throw when an
        // id is not yet in the view tree.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Appending an empty string turns the int into text, since TextView.setText(int) would
        // read a bare int as a string resource id. The 0 is the default passed to PrefUtils for
        // this key.
        mVolunteerId.setText(PrefUtils.getInt("volunteerId", 0) + "");
    }

    @OnClick({R.id.bt_request_help, R.id.bt_update_news, R.id.bt_update_volunteer_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_request_help:
                startActivity(new Intent(this, IssueProjectActivity.class));
                // finish removes this screen, so backing out of the help request does not return
                // here. The other two buttons leave this screen on the stack.
                finish();
                break;
            case R.id.bt_update_news:
                startActivity(new Intent(this, PublicNewsActivity.class));
                break;
            case R.id.bt_update_volunteer_info:
                System.out.println("新页面");
                startActivity(new Intent(this, ApplyVolunteerFirstActivity.class));
                break;
        }
    }
}
