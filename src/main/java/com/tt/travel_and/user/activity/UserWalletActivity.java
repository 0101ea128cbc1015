/*
 * Shows the wallet screen using the shared info layout. Its action button is made visible and
 * relabelled, and it opens UserCouponListActivity; nothing else is loaded.
 */
package com.tt.travel_and.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;

/**
 * 我的钱包：入口进入优惠券列表
 */
public class UserWalletActivity extends RootActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.wallet_title));
        initBackButton();
        Button btnCoupon = findViewById(R.id.btn_screen_action);
        btnCoupon.setText(R.string.user_wallet_coupon);
        btnCoupon.setVisibility(View.VISIBLE);
        btnCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(UserCouponListActivity.class);
            }
        });
    }
}
