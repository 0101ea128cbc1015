/*
 * Thin static wrappers over two private SharedPreferences files, looked up by name on every call
 * through the application context; writes use apply, which commits asynchronously.
 */
package com.tt.travel_and.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tt.travel_and.base.TravelApplication;

/**
 * 两个存储：普通的用户数据，和 *All* 方法用的全应用数据（如 app_version，退出登录也保留）。
 */
public class SPUtils {
    private static final String SP_NAME = "travel_sp";
    private static final String SP_ALL_NAME = "travel_all_sp";

    /**
     * getSharedPreferences returns the same cached instance for each name, so repeated lookups are
     * cheap.
     */
    private static SharedPreferences sp(String name) {
        return TravelApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp(SP_NAME).getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp(SP_NAME).edit().putString(key, value).apply();
    }

    /**
     * Reading a key that was stored as another type throws ClassCastException.
     */
    public static int getInt(String key, int defValue) {
        return sp(SP_NAME).getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp(SP_NAME).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp(SP_NAME).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp(SP_NAME).edit().putBoolean(key, value).apply();
    }

    public static String getAllString(String key, String defValue) {
        return sp(SP_ALL_NAME).getString(key, defValue);
    }

    /**
     * Keys in the two files are independent: the same key can hold different values in each.
     */
    public static void putAllString(String key, String value) {
        sp(SP_ALL_NAME).edit().putString(key, value).apply();
    }
}
