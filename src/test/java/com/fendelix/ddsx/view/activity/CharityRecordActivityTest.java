/*
 * Checks the donation record screens under Robolectric: the user's own paid donations, and the
 * error and paging behaviour of a project's record and ranking lists when the server answers with
 * a failure. Screens are built and cleaned up through ProjectDetailActivityTest's helpers, and
 * donations are placed straight into the test server's state. Failures come from a local com.sun
 * HttpServer that answers every path with status 0. It is swapped in as RxHttpUtils' base URL, and
 * the real address from the ddsx.baseUrl property is put back afterwards.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.TestSupport.registerAndLogin;
import static com.fendelix.ddsx.TestSupport.server;
import static com.fendelix.ddsx.TestSupport.until;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.build;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.child;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.next;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.paidDonation;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.rows;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.state;
import static com.fendelix.ddsx.view.activity.ProjectDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MyApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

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
        // Before any donation exists, the list shows its empty view.
        until("empty view", () -> none.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        paidDonation(1, "100");
        // An order is created for another project but never paid. Only one row appears below, so
        // unpaid orders are not listed.
        server("api/home/ZFBPay", "token=" + MyApplication.token + "&cid=2&money=50&isAnonymity=2&content=x");
        // A new screen is built because the first one loaded before the donations existed.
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

    /** Answers every request as the server answers a failure: status 0 and no data; the app is pointed at it. */
    private static HttpServer failing(AtomicInteger hits) throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the base URL.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = "{\"status\":0,\"msg\":\"系统繁忙\"}".getBytes(StandardCharsets.UTF_8);
            // HTTP 200 with a body, so the failure lies only in the JSON status, not at the HTTP
            // level.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        // This changes the shared HTTP client for every later request. Callers must set the base
        // URL back, as the paging test does.
        RxHttpUtils.getInstance().setBaseUrl("http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        return failing;
    }

    /** A failure reply to the first page of a project's records or of its ranking shows the error view. */
    @Test
    public void failureReplyToTheFirstPageShowsTheErrorView() throws Exception {
        HttpServer failing = failing(new AtomicInteger());
        try {
            for (Class<? extends Activity> screen : Arrays.asList(ProjectCharityRecordActivity.class, LoveRankActivity.class)) {
                Activity a = build(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", 1));
                until("error view", () -> a.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
                // The error view is told apart from the plain empty view by the drawable its image
                // was created from.
                assertEquals(R.drawable.network_error, shadowOf(((ImageView) a.findViewById(R.id.iv_empty)).getDrawable()).getCreatedFromResId());
            }
        } finally {
            failing.stop(0);
        }
    }

    /** A failed later page of the records leaves the rows shown, and comes once the end of the list is shown again. */
    @Test
    public void failedLaterPageOfTheRecordsComesOnScrollingBack() throws Exception {
        JsonObject st = state();
        // Twelve paid donations to project 1 are added with ids 100 to 111. The first page shows
        // 10 rows, and the final count of 14 is the list's total after the second page.
        for (int k = 0; k < 12; k++) {
            st.getAsJsonArray("donations").add(new JsonParser().parse("{\"id\":" + (100 + k) + ",\"cid\":1,\"uid\":0,\"money\":\"10.00\",\"paid\":true,"
                    + "\"isAnonymity\":\"2\",\"nickname\":\"好心人" + k + "\",\"headimgurl\":\"\",\"content\":\"加油\",\"makedatetime\":\"2024-04-01 10:00:00\"}"));
        }
        server("stub/load", st.toString());
        ProjectCharityRecordActivity records = build(ProjectCharityRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectCharityRecordActivity.class).putExtra("id", 1));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        until("first page", () -> rows(records) == 10);
        AtomicInteger hits = new AtomicInteger();
        HttpServer failing = failing(hits);
        try {
            // Scrolling to the tenth row shows the end of the first page, which asks for page two.
            // Exactly one hit is awaited, and it gets the failure reply.
            list.scrollToPosition(9);
            TestSupport.frames("second page asked for", () -> hits.get() == 1);
        } finally {
            failing.stop(0);
        }
        RxHttpUtils.getInstance().setBaseUrl(System.getProperty("ddsx.baseUrl"));
        // The sign flips before each scroll, so the first frame scrolls up 10000 px and the next
        // scrolls down. The end of the list is shown again repeatedly until the retried page
        // brings the rows to 14.
        int[] way = {1};
        TestSupport.frames("second page, scrolling to the top and back to the end", () -> {
            list.scrollBy(0, (way[0] = -way[0]) * 10000);
            return rows(records) == 14;
        });
        // A later-page failure never replaced the rows with the error view.
        assertEquals(View.GONE, records.findViewById(R.id.empty).getVisibility());
    }
}
