// Stand-in for MarqueeView: shows the given texts one after another, every 3 s.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No slide animation is set and none of MarqueeView's own XML attributes are read, so
        // texts switch in place.
        setFlipInterval(3000);
    }


    public void startWithList(List<? extends CharSequence> texts) {
        stopFlipping();
        removeAllViews();
        for (CharSequence t : texts) {
            TextView v = new TextView(getContext());
            v.setText(t);
            v.setSingleLine();
            v.setGravity(Gravity.CENTER_VERTICAL);
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (texts.size() > 1) {
            startFlipping();
        }
    }
}
