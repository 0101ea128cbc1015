/*
 * Schedules one delayed callback on the main looper, using a new Handler for each call; the
 * listener receives message code 0.
 */
package com.tt.travel_and.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程延时回调。
 */
public class HandlerUtil {

    public void handlerForDelayed(long delayMillis, final MyHandlerListener listener) {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                listener.onHandler(msg.what);
                // Returning true marks the message as handled.
                return true;
            }
        }).sendEmptyMessageDelayed(0, delayMillis);
    }

    public interface MyHandlerListener {
        void onHandler(int what);
    }
}
