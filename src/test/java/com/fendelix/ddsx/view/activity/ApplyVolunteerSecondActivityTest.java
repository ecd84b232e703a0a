/*
 * Checks the second volunteer form's complete button under Robolectric. It refuses each missing or
 * invalid input in a fixed order, then the server's answer is checked, and last the statement link
 * that opens a bundled HTML page. The form is started directly with the extras the first form
 * would pass. The pictures' upload result, MyApplication.imageUrls, is held back until the picture
 * check has been seen to refuse. Address choice goes through BeVolunteerActivityTest.choose, which
 * taps rows of the chained drop-downs.
 */
package com.fendelix.ddsx.view.activity;

import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.choose;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.mine;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.next;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.open;
import static com.fendelix.ddsx.view.activity.BeVolunteerActivityTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.R;
import com.fendelix.ddsx.TestSupport;
import com.fendelix.ddsx.base.MyApplication;
import com.fendelix.ddsx.model.EventMessageModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ApplyVolunteerSecondActivityTest {
    /** Taps 完成; no screen opens, and the toast tells why. */
    private static String refused(ApplyVolunteerSecondActivity second) {
        second.findViewById(R.id.bt_complete).performClick();
        // Some refusals only come after a server reply, so the helper waits for any toast rather
        // than reading it at once.
        TestSupport.until("an answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(second).getNextStartedActivity());
        String text = ShadowToast.getTextOfLatestToast();
        // Resetting means the next call waits for a fresh toast. Without it the wait would pass at
        // once on this same message.
        ShadowToast.reset();
        return text;
    }

    /** The second form, as the first one opens it for a new applicant whose pictures are uploaded (at first not yet). A new province asks for the rest of the address again. */
    @Test
    public void checksInOrderThenTheServersAnswer() {
        TestSupport.registerAndLogin("13912340006", "pass1234");
        EventMessageModel uploaded = new EventMessageModel();
        // Three URLs, ready for the point where the picture check is to be passed.
        uploaded.urlList.addAll(Arrays.asList("http://x/v.png", "http://x/a.png", "http://x/b.png"));
        // Kept null so that, once everything else is valid, the picture check refuses.
        MyApplication.imageUrls = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyVolunteerSecondActivity.class)
                .putExtra("name", "王五").putExtra("email", "w@example.com").putExtra("qq", "777").putExtra("phone", "13912340006");
        ApplyVolunteerSecondActivity second = Robolectric.buildActivity(ApplyVolunteerSecondActivity.class, intent).setup().get();
        // The province list loads asynchronously. Tapping the address before it arrives would open
        // no list.
        TestSupport.until("provinces", () -> second.provenceList != null);
        assertEquals("请选择地址", refused(second));
        second.findViewById(R.id.tv_address_select).performClick();
        // Four chained picks choose province, city, county and town. Each waits for a drop-down
        // other than the one before, and the first passes null because nothing has been shown yet.
        // Here the rows chosen are 1, 0, 0 and 0.
        PopupWindow town = choose(choose(choose(choose(null, 1), 0), 0), 0);
        assertEquals("贵州省贵阳市南明区新华路街道", ((TextView) second.findViewById(R.id.tv_address_select)).getText().toString());
        // Another province, its city list closed: the rest of the address is to be picked again.
        second.findViewById(R.id.tv_address_select).performClick();
        PopupWindow province = choose(town, 0);
        TestSupport.until("the cities", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != province);
        // The city list of the new province is dismissed without a pick, leaving the address
        // incomplete again.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals("请选择地址", refused(second));
        second.findViewById(R.id.tv_address_select).performClick();
        choose(choose(choose(choose(province, 1), 0), 0), 0);
        assertEquals("请输入详细地址", refused(second));
        set(second, R.id.et_address, "新华路1号");
        assertEquals("请输入志愿者描述", refused(second));
        set(second, R.id.et_desc, new String(new char[101]).replace('\0', '字'));
        assertEquals("101/100", ((TextView) second.findViewById(R.id.tv_desc_count)).getText().toString());
        assertEquals("志愿者描述最多100字", refused(second));
        set(second, R.id.et_desc, "关注留守儿童。");
        assertEquals("请输入工作单位", refused(second));
        set(second, R.id.et_company, "南明区某小学");
        assertEquals("请阅读并同意相关申明", refused(second));
        ((CheckBox) second.findViewById(R.id.checkbox)).setChecked(true);
        assertEquals("请上传图片", refused(second));
        MyApplication.imageUrls = uploaded; // as the first form's upload leaves it
        // The same user is logged in again from outside the app. After that the server answers the
        // app's submission with the expired-login message, and no volunteer record is created.
        TestSupport.server("api/login", "mobile=13912340006&password=pass1234");
        assertEquals("登录已过期，请重新登录", refused(second));
        assertNull(mine("13912340006"));

        second.findViewById(R.id.shenming2).performClick();
        HtmlActivity statement = open(HtmlActivity.class, next(second));
        assertEquals("叮当尚学志愿者服务申明", ((TextView) statement.getWindow().findViewById(R.id.title_name)).getText().toString());
        // The statement screen loads the bundled asset file rather than a remote page.
        assertEquals("file:///android_asset/volunteer_desc.html", shadowOf((WebView) statement.findViewById(R.id.webview)).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
