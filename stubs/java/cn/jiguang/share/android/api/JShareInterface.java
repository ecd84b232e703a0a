// Stand-in for JShare (share and WeChat sign-in): a plain stand-in of a sign-in service. No WeChat
// client is present, so authorize and getUserInfo report error 40009 unless a test has given a
// signed-in user; share reports done at once and keeps the last share for tests to read.
package cn.jiguang.share.android.api;

import android.content.Context;

import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.UserInfo;

import java.util.HashMap;

public class JShareInterface {
    private static final int NO_CLIENT = 40009;
    private static AccessTokenInfo sToken;
    private static UserInfo sUser;
    private static boolean sAuthorized;
    private static String sLastSharePlatform;
    private static ShareParams sLastShareParams;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Test hook: the WeChat user the service signs in (null: none). */
    public static void setSignedInUser(AccessTokenInfo token, UserInfo user) {
        sToken = token;
        sUser = user;
        sAuthorized = false;
    }

    /** Test hook: the platform name of the last share. */
    public static String getLastSharePlatform() {
        return sLastSharePlatform;
    }

    /** Test hook: the params of the last share. */
    public static ShareParams getLastShareParams() {
        return sLastShareParams;
    }

    public static void share(String platform, ShareParams params, PlatActionListener listener) {
        sLastSharePlatform = platform;
        sLastShareParams = params;
        listener.onComplete(new Platform(platform), 9, new HashMap<String, Object>());
    }

    public static boolean isAuthorize(String platform) {
        return sAuthorized;
    }

    public static void authorize(String platform, AuthListener listener) {
        if (sUser == null) {
            listener.onError(new Platform(platform), 1, NO_CLIENT, new Exception("no WeChat client"));
        } else {
            sAuthorized = true;
            listener.onComplete(new Platform(platform), 1, sToken);
        }
    }

    public static void removeAuthorize(String platform, AuthListener listener) {
        sAuthorized = false;
        listener.onComplete(new Platform(platform), 7, null);
    }

    public static void getUserInfo(String platform, AuthListener listener) {
        if (sUser == null) {
            listener.onError(new Platform(platform), 8, NO_CLIENT, new Exception("no WeChat client"));
        } else {
            listener.onComplete(new Platform(platform), 8, sUser);
        }
    }
}
