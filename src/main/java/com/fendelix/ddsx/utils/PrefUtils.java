/*
 * Wraps the private "config" SharedPreferences file behind static getters and setters. Each call
 * opens the file afresh from MyApplication.mContext, so that context must be set before any call.
 * Writes use apply(), which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.fendelix.ddsx.utils;

import android.content.Context;

import com.fendelix.ddsx.base.MyApplication;

public class PrefUtils {

    public static void putBoolean(String key, boolean value) {
        MyApplication.mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return MyApplication.mContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        MyApplication.mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return MyApplication.mContext.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        MyApplication.mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return MyApplication.mContext.getSharedPreferences("config", Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void remove(String key) {
        MyApplication.mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /**
     * Removes every key, including the "token" that CheckLoginUtil.isLogin reads, so isLogin
     * returns false afterwards.
     */
    public static void clear() {
        MyApplication.mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().apply();
    }



}
