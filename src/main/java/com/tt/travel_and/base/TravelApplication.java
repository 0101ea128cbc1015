/*
 * Keeps the application Context in a static field when the process starts, so static helpers can
 * use it without an Activity.
 */
package com.tt.travel_and.base;

import android.app.Application;
import android.content.Context;

/**
 * 保存应用 Context，供 CToast、SPUtils、HttpManager 等静态工具使用
 */
public class TravelApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
