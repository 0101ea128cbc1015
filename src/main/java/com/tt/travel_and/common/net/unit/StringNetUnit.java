/*
 * Request unit whose parse step returns the raw body text, so a code 200 response goes straight to
 * onSuc without Gson mapping.
 */
package com.tt.travel_and.common.net.unit;

import com.google.gson.JsonObject;
import com.tt.travel_and.common.net.listener.NetStringListener;

import retrofit2.Call;

/**
 * code == 200 时把整个返回文本交给 onSuc。
 */
public class StringNetUnit extends BaseNetUnit {
    private NetStringListener listener;

    public StringNetUnit setCall(Call call) {
        this.call = call;
        return this;
    }

    public StringNetUnit request(NetStringListener listener) {
        this.listener = listener;
        enqueue(listener);
        return this;
    }

    @Override
    protected Object parse(String body, JsonObject root) {
        // root is unused here, since BaseNetUnit has already checked code.
        return body;
    }

    @Override
    protected void deliver(Object result) {
        listener.onSuc((String) result);
    }
}
