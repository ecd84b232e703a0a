package com.fendelix.ddsx;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.fendelix.ddsx.utils.CheckLoginUtil;
import com.fendelix.ddsx.view.activity.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared by the tests: waiting on replies, the stand-in server's own API, and a login through LoginActivity. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper, where replies arrive, until the condition holds; fails after 15 s. */
    public static void until(String what, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting for: " + what);
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** As until, with the clock moved on 20 ms each round, for what waits on time (animations, delays). */
    public static void frames(String what, Callable<Boolean> condition) {
        until(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    /** From now on the app's requests wait until answer sends them; releaseRequests ends this. */
    public static TestScheduler holdRequests() {
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(io -> held);
        return held;
    }

    /** Sends the requests that wait and delivers their replies; requests these replies make wait for the next call. */
    public static void answer(TestScheduler held) {
        held.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void releaseRequests() {
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    /** Calls the stand-in server (its /stub control API or an endpoint) and returns the body; form may be null. */
    public static String server(String pathAndQuery, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ddsx.baseUrl") + pathAndQuery).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return new String(body.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(pathAndQuery, e);
        }
    }

    /** Registers the number on the stand-in and logs in with it through LoginActivity, as a user does. */
    public static void registerAndLogin(String mobile, String password) {
        server("api/register", "mobile=" + mobile + "&password=" + password);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = login.get();
        ((EditText) activity.findViewById(R.id.et_login_username)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.bt_login_login).performClick();
        until("login", activity::isFinishing);
        assertTrue(CheckLoginUtil.isLogin());
        login.destroy();
    }
}
