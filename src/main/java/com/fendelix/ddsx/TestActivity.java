/*
 * Shows the user-center layout in the shared detail shell, titles it, shows the back button, and
 * finishes on any click.
 */
package com.fendelix.ddsx;

import android.os.Bundle;
import android.view.View;

import com.fendelix.ddsx.base.BaseDetailActivity;

public class TestActivity extends BaseDetailActivity{

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_user_center);

        setTitleName("TestActivity");

        setTitleBack(true, 0);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
