/*
 * Static Gson helpers for single-key reads and for object/JSON conversion, all sharing one Gson
 * instance.
 */
package com.tt.travel_and.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class JSONUtil {
    private static final Gson GSON = new Gson();

    /**
     * 取 JSON 对象中 key 的值：字符串/数字去掉引号返回，对象和数组返回 JSON 文本；没有这个 key、值为 null 或不是 JSON 对象时返回 null。
     */
    public static String getOneOfJsonValue(String json, String key) {
        try {
            JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            // Example: {"a":1,"b":{"c":2}} gives "1" for a and {"c":2} for b.
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String objectToJSON(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T jsonToObject(String json, Type type) {
        // T is inferred from the call site; if type does not match T, the failure appears only
        // when the result is used.
        return GSON.fromJson(json, type);
    }
}
