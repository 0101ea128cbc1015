/*
 * Wraps the default EventBus with registration checks. Repeated register calls and unregister of
 * an unknown subscriber become no-ops.
 */
package com.tt.travel_and.base.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    /** 已注册的订阅者不再重复注册 */
    public static void register(Object subscriber) {
        // EventBus itself throws when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
