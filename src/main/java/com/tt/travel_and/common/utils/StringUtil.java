/*
 * Null-aware string checks; the String overloads count whitespace as content, the TextView one
 * does not.
 */
package com.tt.travel_and.common.utils;

import android.widget.TextView;

public class StringUtil {

    /** target 与任一候选相等即 true；null 只与 null 相等 */
    public static boolean equals(String target, String... candidates) {
        // With no candidates the loop is skipped and the result is false.
        for (String candidate : candidates) {
            if (target == null ? candidate == null : target.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** 去掉首尾空白后仍有文字 */
    public static boolean isNotEmpty(TextView textView) {
        // Example: "  " fails here but passes isNotEmpty(String).
        return textView != null && textView.getText().toString().trim().length() > 0;
    }
}
