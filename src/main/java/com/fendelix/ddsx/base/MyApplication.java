/*
 * Sets up the process and holds state shared across screens. onCreate starts the share SDK in
 * debug mode, Fresco and the HTTP client, and loads the saved login token into a static field that
 * later requests read. The statics live as long as the process, so when one screen clears token,
 * every later reader sees the cleared value.
 */
package com.fendelix.ddsx.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import cn.jiguang.share.android.api.JShareInterface;

import com.allen.library.RxHttpUtils;
import com.allen.library.config.OkHttpConfig;
import com.allen.library.cookie.store.SPCookieStore;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fendelix.ddsx.common.Config;
import com.fendelix.ddsx.model.EventMessageModel;
import com.fendelix.ddsx.utils.PrefUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    public static int currentPage;
    public static int mUserPoint;
    public static String token;
    public static EventMessageModel imageUrls;

    public static String vmobile;

    public static String vname;

    public static boolean isNewPublic;

    /**
     * Holds the application context rather than an activity, so keeping it static does not keep a
     * screen alive.
     */
    public static Context mContext;

    /**
     * Given to the HTTP client as its headers; this class puts no entries in it.
     */
    Map<String, Object> headerMaps = new HashMap<String, Object>();

    @Override
    public void onCreate() {
        super.onCreate();
        jshare();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Fresco.initialize(getApplicationContext());

        mContext = getApplicationContext();

        // Loaded before any screen starts, so MainActivity's login and token checks see the saved
        // value.
        token = PrefUtils.getString("token", "");

        OkHttpClient okHttpClient = new OkHttpConfig.Builder(this)
                .setHeaders(headerMaps)
                .setCache(false)//不缓存
                .setCookieType(new SPCookieStore(this))//使用SP保持Cookie,如果cookie不过期,则一直有效
                .setReadTimeout(10)//全局的读取超时时间
                .setWriteTimeout(10)//全局的写入超时时间
                .setConnectTimeout(10)//全局的连接超时时间
                .setDebug(true)
                .build();
        // Requests made through RxHttpUtils.createApi use this base URL and client, so this setup
        // has to finish before the first request.
        RxHttpUtils.getInstance().init(this).config()
                .setBaseUrl(Config.BaseUrl)//正式服务器
                .setOkClient(okHttpClient);
    }

    void jshare() {
        JShareInterface.setDebugMode(true);
        JShareInterface.init(this);
    }
}
