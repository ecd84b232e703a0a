/*
 * Reads login and volunteer flags from PrefUtils storage and opens LoginActivity. A user counts as
 * logged in when a non-empty "token" string is stored.
 */
package com.fendelix.ddsx.utils;

import android.content.Context;
import android.content.Intent;

import com.fendelix.ddsx.view.activity.LoginActivity;

/**
 * @类描述：检查登录工具类
 */
public class CheckLoginUtil {

    public static boolean isLogin() {
        return PrefUtils.getString("token", "").length() > 0;
    }

    public static boolean isVolunteer() {
        return PrefUtils.getBoolean("volunteer", false);
    }

    public static boolean isVolunteerConfirm() {
        return PrefUtils.getBoolean("volunteerConfirm", false);
    }

    public static void login(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

}
