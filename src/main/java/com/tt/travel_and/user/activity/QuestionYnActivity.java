/*
 * Opens a screen on the activity_screen_title layout, sets its title from the question_title
 * string and calls initBackButton.
 */
package com.tt.travel_and.user.activity;

import android.os.Bundle;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;

/**
 * 常见问题
 */
public class QuestionYnActivity extends RootActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.question_title));
        initBackButton();
    }
}
