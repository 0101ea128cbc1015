/*
 * Formats millisecond timestamps and dates as strings, creating a Chinese-locale formatter on each
 * call.
 */
package com.tt.travel_and.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimePickUtils {

    /** 毫秒时间戳按 pattern 格式化；不是数字时返回 "" */
    public static String timeStamp2Date(String millis, String pattern) {
        try {
            // Surrounding whitespace is trimmed. Null input, non-numeric input and a bad pattern
            // all end in the catch.
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis.trim())));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDateStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
