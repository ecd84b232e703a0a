/*
 * Confirmation screen whose single button sends the user to MainActivity in a fresh task and
 * closes itself.
 */
package com.fendelix.ddsx.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseActivity;
import com.fendelix.ddsx.base.MainActivity;

public class PublicNewsCompleteActivity extends BaseActivity {
    @BindView(R.id.bt_go_home_page)
    Button mBtGoHomePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_news_complete);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt_go_home_page)
    public void onViewClicked() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the current task, so MainActivity becomes its
        // only activity and Back cannot return to the finished form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
