/*
 * Shows a clear icon in the right compound drawable slot while the field has text, and clears the
 * text when a touch ends over that area. The icon comes from the layout's right drawable, or else
 * from a system icon sized to the text. onTextChanged keeps the icon's visibility in step with
 * every edit.
 */
package com.tt.travel_and.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除图标，点击清空
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right slot, so a right drawable set in the layout is used if present.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) getTextSize();
            // Bounds must be set here because setCompoundDrawables does not size drawables itself.
            mClearDrawable.setBounds(0, 0, size, size);
        }
        showClear(length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showClear(text.length() > 0);
    }

    private void showClear(boolean show) {
        // 父类构造中 setText 时图标还未初始化
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] ds = getCompoundDrawables();
        setCompoundDrawables(ds[0], ds[1], show ? mClearDrawable : null, ds[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
