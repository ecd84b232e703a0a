package com.fendelix.ddsx.view.activity;

import android.os.Bundle;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseActivity;
import com.fendelix.ddsx.view.fragment.SXQZ_Fragment;
import com.fendelix.ddsx.view.view.TitleBar;

/**
 * 功能：发起项目
 */
public class IssueProjectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_project);
        // The screen content is SXQZ_Fragment placed in fl_parent; this activity only supplies the
        // title bar. A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.fl_parent, new SXQZ_Fragment()).commit();
        TitleBar titleBar = findViewById(R.id.ll_title);
        titleBar.setTitle("发起项目");
        // Back in the title bar just closes this screen.
        titleBar.setOnBackClickListener(new TitleBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }
}
