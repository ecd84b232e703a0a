/*
 * Tests the volunteer list screen: opening it from home and tapping a row to reach the detail,
 * then paging with load-more while narrowing and widening the four region filters. rows reads the
 * list's adapter, shows waits for a row count and can scroll to trigger the next page, and filter
 * drives a region wheel dialog. filter then polls the private mCurrentPage through reflection, so
 * one filter's reply has landed before the next step starts. The @After hook releases any requests
 * a test left held.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.TestSupport.until;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.next;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.open;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MainActivity;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.common.adapter.VolunteerAdapter;
import com.fendelix.ddsx.utils.SizeUtils;
import com.fendelix.ddsx.view.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class AllVolunteerActivityTest {
    /**
     * This runs even when a test fails between holdRequests and its own release.
     */
    @After
    public void sendRequests() {
        TestSupport.releaseRequests();
    }

    /**
     * The cast assumes the list uses a VolunteerAdapter; any other adapter throws
     * ClassCastException.
     */
    private static VolunteerAdapter rows(AllVolunteerActivity list) {
        return (VolunteerAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** Waits for this many rows; with scrollOn, scrolls to the last row first so load-more asks for the next page. */
    private static void shows(AllVolunteerActivity list, int count, boolean scrollOn) {
        RecyclerView view = list.findViewById(R.id.recyclerView);
        if (scrollOn) {
            // Waiting for a full first page of 10 makes sure row 9 exists before scrolling to it.
            until("the first page", () -> rows(list).getItemCount() == 10);
            view.scrollToPosition(9);
        }
        // For example, shows(list, 14, true) waits for 10 rows, scrolls to row 9, then waits until
        // the second page brings the total to 14.
        until(count + " rows", () -> rows(list).getItemCount() == count);
    }

    /** Taps a region filter and picks the wheel's row at index (0 is 全部). */
    private static void filter(AllVolunteerActivity list, int box, int index) {
        // Keeping the previous latest dialog lets the wait tell the new wheel apart from an older
        // dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewById(box).performClick();
        until("the wheel", () -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wheel_view);
        // Each wheel row is 40dp tall, so scrolling by index times that height in pixels selects
        // the row; index 2 scrolls by 80dp.
        wheel.scrollTo(0, index * SizeUtils.dip2px(list, 40));
        assertEquals(index, wheel.getSelectedIndex());
        dialog.findViewById(R.id.tv_finish).performClick();
        // The filter asks for its page 1 again; its reply moves the page on to 2. Waiting for it keeps a
        // late reply of this filter from landing in the next one's list.
        until("page 1 of the filter", () -> {
            // mCurrentPage is private and is read by reflection on every poll, so renaming the
            // field breaks this wait.
            Field page = AllVolunteerActivity.class.getDeclaredField("mCurrentPage");
            page.setAccessible(true);
            return page.getInt(list) == 2;
        });
    }

    @Test
    public void fromHomeListThenRowOpensDetail() {
        MainActivity main = BeVolunteerActivityTest.home(new Intent());
        main.findViewById(R.id.volunteer_layout).performClick();
        AllVolunteerActivity list = open(AllVolunteerActivity.class, next(main));
        // Under the default server state the list settles at three confirmed rows.
        until("the confirmed volunteers", () -> rows(list).getItemCount() == 3);
        RecyclerView view = list.findViewById(R.id.recyclerView);
        // View holders exist only after layout, so the test waits for position 1 before reading
        // row 0 or clicking row 1.
        until("rows laid out", () -> view.findViewHolderForAdapterPosition(1) != null);
        assertEquals("凉山助学志愿队", rows(list).getData().get(0).getName());
        assertEquals("已发布3个项目", ((TextView) view.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_volunteer_item_project)).getText().toString());
        view.findViewHolderForAdapterPosition(1).itemView.performClick();
        VolunteerDetailActivity detail = open(VolunteerDetailActivity.class, next(list));
        assertEquals("成都爱心社", ((TextView) detail.findViewById(R.id.tv_volunteer_name)).getText().toString());
        assertEquals("四川省,成都市,春熙路街道,红星路二段", ((TextView) detail.findViewById(R.id.tv_volunteer_address)).getText().toString());
    }

    /** 12 more confirmed volunteers in 新城镇 (and one unconfirmed): every level pages by 10 and loads more, also after a page failed; 全部 steps back one level. */
    @Test
    public void loadMoreAndRegionFilters() {
        // The server's current state is fetched, extended and sent back through stub/load, so the
        // changes apply from that call on.
        JsonObject state = new JsonParser().parse(TestSupport.server("stub/state", null)).getAsJsonObject();
        JsonArray volunteers = state.getAsJsonArray("volunteers");
        // Thirteen copies of the first volunteer get ids 10 to 22; the copy with i == 12 gets
        // status 0, so 12 confirmed rows join the three existing ones, 15 in all.
        for (int i = 0; i < 13; i++) {
            JsonObject v = volunteers.get(0).getAsJsonObject().deepCopy();
            v.addProperty("id", 10 + i);
            v.addProperty("status", i == 12 ? 0 : 1);
            v.addProperty("name", "新城镇志愿者" + i);
            volunteers.add(v);
        }
        TestSupport.server("stub/load", state.toString());
        // With 15 confirmed rows, the first page holds 10 and the second holds the other 5.
        AllVolunteerActivity list = Robolectric.buildActivity(AllVolunteerActivity.class).setup().get();
        until("the first page", () -> rows(list).getItemCount() == 10);
        // Page 2 is asked for with no network and fails; scrolled up and down again, the list asks for it again.
        TestScheduler requests = TestSupport.holdRequests();
        // Port 1 on the loopback address is used as an endpoint that no request can reach.
        RxHttpUtils.getInstance().setBaseUrl("http://127.0.0.1:1/");
        RecyclerView view = list.findViewById(R.id.recyclerView);
        view.scrollToPosition(9);
        // Three rounds give the held page-2 request and its follow-up steps time to run while the
        // base URL is still unreachable.
        for (int round = 0; round < 3; round++) {
            until("idle", () -> true);
            TestSupport.answer(requests);
        }
        TestSupport.releaseRequests();
        // The real base URL has to be back before scrolling again, or the retried page would fail
        // too.
        RxHttpUtils.getInstance().setBaseUrl(Config.BaseUrl);
        view.scrollBy(0, -10000);
        view.scrollBy(0, 10000);
        // 10 + 5 = 15 shows that the retry fetched page 2.
        shows(list, 15, false);
        // The province choices come from a request, so the test waits for all three before opening
        // the wheel.
        until("provinces", () -> list.provenceDialogList.size() == 3);
        filter(list, R.id.fl_provence, 1);
        // Province 1 keeps 14 of the 15 rows, so the filtered list pages 10 and then 4.
        shows(list, 14, true);
        until("cities", () -> list.cityDialogList.size() == 3);
        filter(list, R.id.fl_city, 2);
        until("counties", () -> list.countyDialogList.size() == 2);
        filter(list, R.id.fl_county, 1);
        until("towns", () -> list.townDialogList.size() == 3);
        // Town 2 holds no volunteers, so the list goes empty; town 1, 新城镇, holds 13 rows.
        filter(list, R.id.fl_town, 2);
        shows(list, 0, false);
        filter(list, R.id.fl_town, 1);
        shows(list, 13, true);
        assertEquals("新城镇", ((TextView) list.findViewById(R.id.town)).getText().toString());
        // Picking 全部 widens one level at a time: clearing the town or the county keeps 13 rows,
        // clearing the city gives 14, and clearing the province gives all 15.
        filter(list, R.id.fl_town, 0);
        shows(list, 13, true);
        filter(list, R.id.fl_county, 0);
        shows(list, 13, true);
        filter(list, R.id.fl_city, 0);
        shows(list, 14, true);
        filter(list, R.id.fl_provence, 0);
        // Clearing the province resets the city label to its placeholder 城市.
        assertEquals("城市", ((TextView) list.findViewById(R.id.city)).getText().toString());
        shows(list, 15, true);
    }
}
