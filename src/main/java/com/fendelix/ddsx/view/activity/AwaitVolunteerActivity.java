/*
 * Shows the screen a user sees while a volunteer application is pending, with one button that
 * reopens the application form and one that returns to the main screen. The layout and title are
 * set in onActivityCreate and the buttons are bound in onCreate. Both clicks go to onViewClicked,
 * which branches on the tapped view's ID.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;
import com.fendelix.ddsx.base.MainActivity;

public class AwaitVolunteerActivity extends BaseDetailActivity {

    @BindView(R.id.bt_change_volunteer_info)
    Button mBtChangeVolunteerInfo;
    @BindView(R.id.bt_help)
    Button mBtHelp;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_await_volunteer);
        setTitleName("成为志愿者");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding looks up the buttons in the activity's window, so the layout must already be
        // set when this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bt_change_volunteer_info, R.id.bt_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_change_volunteer_info:
                Intent intent = new Intent(this, ApplyVolunteerFirstActivity.class);
                // ApplyVolunteerFirstActivity does not read "changeInfo"; it asks CheckLoginUtil.isVolunteer().
                intent.putExtra("changeInfo",true);
                startActivity(intent);
                break;
            case R.id.bt_help:
                Intent intent1 = new Intent(this, MainActivity.class);
                // CLEAR_TASK combined with NEW_TASK removes every activity in the current task, so
                // MainActivity starts as the only one; finish() then ends this screen as well.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
