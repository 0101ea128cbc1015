/*
 * Shows a titled screen with a back button and nothing else; onCreate sets the news title on a
 * shared title layout and enables back navigation after super.onCreate.
 */
package com.tt.travel_and.news.activity;

import android.os.Bundle;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;

/**
 * 消息中心
 */
public class NewsActivity extends RootActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.news_title));
        initBackButton();
    }
}
