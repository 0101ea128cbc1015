/*
 * Shows the titled screen layout with the settings title and a back button, adding no other
 * content or behavior of its own.
 */
package com.tt.travel_and.setting.activity;

import android.os.Bundle;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;

/**
 * 设置
 */
public class SettingActivity extends RootActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.setting_title));
        initBackButton();
    }
}
