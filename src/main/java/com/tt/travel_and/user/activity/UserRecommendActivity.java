/*
 * Shows a title-only referral reward screen with a back button; it loads no data and handles no
 * input.
 */
package com.tt.travel_and.user.activity;

import android.os.Bundle;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;

/**
 * 推荐有奖
 */
public class UserRecommendActivity extends RootActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.recommend_title));
        initBackButton();
    }
}
