/*
 * Shows toasts through the application context, so callers need no activity; Toast must be created
 * on a thread with a Looper, normally the main thread.
 */
package com.tt.travel_and.common.utils;

import android.widget.Toast;

import com.tt.travel_and.base.TravelApplication;

public class CToast {

    public static void showShort(CharSequence text) {
        Toast.makeText(TravelApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(TravelApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
