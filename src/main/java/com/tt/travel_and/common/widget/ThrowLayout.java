/*
 * Status layer built in code: a centred box holding a spinner, icon, tip and retry button, shown
 * through setEmptyStatus. Callers set progressType, the retry listener and custom content
 * beforehand. These persist across calls, and show reads them to choose the background, the
 * visible children and whether the button appears.
 */
package com.tt.travel_and.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tt.travel_and.R;

/**
 * 加载中/异常/无数据 提示层，覆盖在页面内容之上。
 * 页面类状态(1002-1005,1020)用白底盖住页面；弹框类状态(1011,1013,1015)和 progressType "1" 的加载
 * 用半透明遮罩，提示框浮在页面中间。
 */
public class ThrowLayout extends FrameLayout {

    private final LinearLayout mBox;
    private final ProgressBar mProgress;
    private final ImageView mIcon;
    private final TextView mTip;
    private final Button mBtnRetry;

    /**
     * The empty default makes code 1002 a white full-page loading state; only "1" switches it to
     * the mask.
     */
    private String progressType = "";
    /**
     * Null hides the retry button in every state.
     */
    private OnRetryListener retryListener;
    private String customTip;
    /**
     * 0 hides the icon in state 1020.
     */
    private int customIcon;
    private String customBtn;

    public ThrowLayout(Context context) {
        this(context, null);
    }

    public ThrowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBox = new LinearLayout(context);
        mBox.setOrientation(LinearLayout.VERTICAL);
        mBox.setGravity(Gravity.CENTER);
        // 20dp in pixels, truncated: density 2.0 gives 40px; the tip uses half of it above and
        // below.
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        mBox.setPadding(pad, pad, pad, pad);
        mProgress = new ProgressBar(context);
        mIcon = new ImageView(context);
        mTip = new TextView(context);
        mTip.setGravity(Gravity.CENTER);
        mTip.setPadding(0, pad / 2, 0, pad / 2);
        mBtnRetry = new Button(context);
        // The click goes to whichever listener is set at click time, so the listener can be
        // replaced between states.
        mBtnRetry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        mBox.addView(mProgress);
        mBox.addView(mIcon);
        mBox.addView(mTip);
        mBox.addView(mBtnRetry);
        addView(mBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // 显示时拦截点击，下面的页面不可操作
        setClickable(true);
        // Starts hidden; a setEmptyStatus call with a showing code makes it visible.
        setVisibility(GONE);
    }

    public void setProgressType(String progressType) {
        this.progressType = progressType;
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setCustomMessage(String tip, int iconRes, String btnText) {
        customTip = tip;
        customIcon = iconRes;
        customBtn = btnText;
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 1001 隐藏；1002/1011 加载中；1003/1013 网络异常；1004 无数据；1005/1015 系统异常；1020 自定义
     */
    public void setEmptyStatus(int status) {
        // Resolved on every call, even for codes such as 1001 and 1020 that do not use it.
        String retry = getContext().getString(R.string.common_dialog_error_retry);
        switch (status) {
            case 1001:
                hide();
                break;
            case 1002:
                // With progressType "1" loading uses the mask, like 1011; otherwise it covers the
                // page in white.
                show("1".equals(progressType), true, getContext().getString(R.string.widget_loading), 0, null);
                break;
            case 1011:
                show(true, true, getContext().getString(R.string.widget_loading), 0, null);
                break;
            case 1003:
            case 1013:
                // Network error: 1013 uses the mask and 1003 the white page; both offer the retry
                // text.
                show(status == 1013, false, getContext().getString(R.string.common_neterror_exc), 0, retry);
                break;
            case 1004:
                show(false, false, getContext().getString(R.string.widget_no_data), 0, retry);
                break;
            case 1005:
            case 1015:
                show(status == 1015, false, getContext().getString(R.string.common_syserror_exc), 0, retry);
                break;
            case 1020:
                // Uses whatever setCustomMessage stored; before any such call, the tip and button
                // text are null and the icon is hidden.
                show(false, false, customTip, customIcon, customBtn);
                break;
            // Unknown codes leave the current state unchanged.
            default:
                break;
        }
    }

    private void show(boolean overlay, boolean progress, String tip, int iconRes, String btnText) {
        // With overlay, the whole layer takes the mask color and the box becomes a white card;
        // without it, the layer is white and the box transparent.
        setBackgroundColor(overlay ? getResources().getColor(R.color.widget_mask) : Color.WHITE);
        mBox.setBackgroundColor(overlay ? Color.WHITE : Color.TRANSPARENT);
        mProgress.setVisibility(progress ? VISIBLE : GONE);
        mIcon.setVisibility(iconRes != 0 ? VISIBLE : GONE);
        if (iconRes != 0) {
            mIcon.setImageResource(iconRes);
        }
        mTip.setText(tip);
        // 没有重试事件时不显示按钮
        boolean showBtn = !progress && retryListener != null && btnText != null && btnText.length() > 0;
        mBtnRetry.setVisibility(showBtn ? VISIBLE : GONE);
        // The label is updated even while the button is hidden.
        mBtnRetry.setText(btnText);
        setVisibility(VISIBLE);
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
