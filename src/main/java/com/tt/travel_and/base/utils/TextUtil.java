/*
 * Sets a TextView's text with every occurrence of a key coloured.
 */
package com.tt.travel_and.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextUtil {

    /** text 中每处出现的 key 用 color 显示 */
    public static void setHighLight(TextView textView, String key, String text, int color) {
        if (text == null) {
            textView.setText("");
            return;
        }
        SpannableString span = new SpannableString(text);
        // The search resumes after the previous match, so matches never overlap. For example, key
        // "aa" in "aaa" colours only indices 0 to 2, and an empty key colours nothing.
        for (int i = text.indexOf(key); i >= 0 && !key.isEmpty(); i = text.indexOf(key, i + key.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }
}
