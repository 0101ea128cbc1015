/*
 * Switches the window's translucent status bar flag on or off for the given Activity, which lets
 * content draw beneath the status bar while it is on.
 */
package com.tt.travel_and.base.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarCompatibleUtil {

    public static void setStatusBarTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
