package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.TestSupport.registerAndLogin;
import static com.fendelix.ddsx.TestSupport.server;
import static com.fendelix.ddsx.TestSupport.until;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.build;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.child;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.next;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.paidDonation;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.rows;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class CharityRecordActivityTest {
    @After
    public void destroyScreens() {
        ProjectDetailActivityTest.destroyBuilt();
    }

    @Test
    public void myPaidDonationsAreListedAndARowOpensItsProject() {
        registerAndLogin("13800000001", "password1");
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), CharityRecordActivity.class);
        CharityRecordActivity none = build(CharityRecordActivity.class, mine);
        until("empty view", () -> none.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        paidDonation(1, "100");
        server("api/home/ZFBPay", "token=" + MyApplication.token + "&cid=2&money=50&isAnonymity=2&content=x");
        CharityRecordActivity records = build(CharityRecordActivity.class, mine);
        until("one paid donation", () -> rows(records) == 1);
        View row = child(records.findViewById(R.id.recyclerView), 0);
        assertEquals("100.00元", ((TextView) row.findViewById(R.id.tv_charity_money)).getText().toString());
        assertEquals("多对一捐助", ((TextView) row.findViewById(R.id.tv_charity_type)).getText().toString());
        assertEquals("进行中", ((TextView) row.findViewById(R.id.tv_project_status)).getText().toString());
        row.findViewById(R.id.tv_project_name).performClick();
        ProjectDetailActivity project = build(ProjectDetailActivity.class, next(records));
        until("project", () -> text(project, R.id.tv_detail_title).equals("帮助阿依完成初中学业"));
    }
}
