/*
 * Landing page for becoming a volunteer. Its single button opens ApplyVolunteerFirstActivity; the
 * layout is set in onActivityCreate and the button is bound in onCreate.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;

public class BeVolunteerActivity extends BaseDetailActivity {

    @BindView(R.id.bt_be_volunteer)
    Button mBtBeVolunteer;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_be_volunteer);
        setTitleName("爱心志愿者");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt_be_volunteer)
    public void onViewClicked() {
        // No extras are added, unlike the change-info path in AwaitVolunteerActivity, which puts
        // "changeInfo" on the Intent.
        startActivity(new Intent(this,ApplyVolunteerFirstActivity.class));
    }
}
