/*
 * Builds a notice dialog from a fixed layout with an optional icon, an optional title, a message
 * and up to two buttons. Both button clicks go through click(), which hands this dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE to the listener stored for that button, or dismisses the
 * dialog when no listener is stored. A listener therefore takes over dismissal, and the dialog
 * stays open unless it calls dismiss itself. The setters write straight to views found in the
 * constructor, so they work before or after show and in any order.
 */
package com.tt.travel_and.common.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.travel_and.R;

/**
 * 通用提示框：图标、标题、内容、确定/取消按钮。按钮事件把本对话框作为 DialogInterface 传出。
 */
public class CommonNoticeDialog extends Dialog {

    private final ImageView mIvIcon;
    private final TextView mTvTitle;
    private final TextView mTvMessage;
    private final Button mBtnPosi;
    private final Button mBtnNeg;
    private OnClickListener posiListener;
    private OnClickListener negListener;

    public CommonNoticeDialog(Context context) {
        super(context);
        // Must run before setContentView; Android rejects window feature requests once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_common_notice_dialog);
        mIvIcon = (ImageView) findViewById(R.id.widget_iv_notice_icon);
        mTvTitle = (TextView) findViewById(R.id.widget_tv_notice_title);
        mTvMessage = (TextView) findViewById(R.id.widget_tv_notice_message);
        mBtnPosi = (Button) findViewById(R.id.widget_btn_notice_posi);
        mBtnNeg = (Button) findViewById(R.id.widget_btn_notice_neg);
        mBtnPosi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(posiListener, BUTTON_POSITIVE);
            }
        });
        mBtnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(negListener, BUTTON_NEGATIVE);
            }
        });
    }

    private void click(OnClickListener listener, int which) {
        if (listener != null) {
            listener.onClick(this, which);
        } else {
            dismiss();
        }
    }

    /**
     * 0 表示不显示图标
     */
    public void setIcon(int iconRes) {
        // Example: setIcon(0) hides the image and leaves whatever drawable it had; any non-zero id
        // shows the view and loads that resource.
        mIvIcon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        if (iconRes != 0) {
            mIvIcon.setImageResource(iconRes);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
        // Null or empty text hides the title view, so setTitle("") removes it from the layout
        // instead of leaving a blank line.
        mTvTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        mTvMessage.setText(message);
    }

    public void setPosiText(String posiText) {
        mBtnPosi.setText(posiText);
    }

    /**
     * 不设置取消按钮文字时只显示确定按钮
     */
    public void setNegText(String negText) {
        mBtnNeg.setText(negText);
        // Same null-or-empty rule as the title: with setNegText(null) or setNegText("") only the
        // positive button stays visible.
        mBtnNeg.setVisibility(negText == null || negText.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setContentPosi(int gravity) {
        // Takes Gravity constants such as Gravity.CENTER or Gravity.LEFT and applies them to the
        // message text only.
        mTvMessage.setGravity(gravity);
    }

    public void setPositiveBtnListener(OnClickListener listener) {
        posiListener = listener;
    }

    public void setCancelBtnListener(OnClickListener listener) {
        negListener = listener;
    }
}
