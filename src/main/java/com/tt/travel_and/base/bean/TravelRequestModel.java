/*
 * Collects request parameters and serialises them with Gson into a JSON request body.
 */
package com.tt.travel_and.base.bean;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求参数，按 JSON 对象发送；数值保持数值类型，null 值不发送。
 */
public class TravelRequestModel {
    /**
     * LinkedHashMap keeps keys in the order they were added; adding a key again replaces its
     * value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public void add(String key, Object value) {
        params.put(key, value);
    }

    public RequestBody getFinalRequestBody() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
    }
}
