/*
 * TextView subclass that only forwards the XML constructor and adds no behaviour of its own.
 */
package com.tt.travel_and.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 倒计时文字控件
 */
public class TimerDown extends AppCompatTextView {

    public TimerDown(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
