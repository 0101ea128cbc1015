/*
 * Shows the boarding code for an intercity carpool order, using the PinFtTripOrderBean from
 * "routePinFtTripOrder". Its button, made visible in onCreate, opens RoutePinNavActivity with the
 * same order. Both the custom back listener and the system back go through onBackPressed. When the
 * flag read from the intent is set, onBackPressed first brings HomeActivity forward and then
 * closes this screen.
 */
package com.tt.travel_and.route.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.home.activity.HomeActivity;
import com.tt.travel_and.route.bean.PinFtTripOrderBean;

/**
 * 城际拼车乘车码：付款后进入，可步行导航去上车点
 */
public class RouteTripPinCodeActivity extends RootActivity {

    private PinFtTripOrderBean tripOrder;
    /**
     * Comes from "routePinFtIsNeedBackHome" and defaults to false when the extra is absent. With
     * false, back simply closes this screen.
     */
    private boolean needBackHome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.route_ticket_title));
        tripOrder = (PinFtTripOrderBean) getIntent().getSerializableExtra("routePinFtTripOrder");
        needBackHome = getIntent().getBooleanExtra("routePinFtIsNeedBackHome", false);
        // Routes the listener's clicks into onBackPressed, so they take the same home-return path
        // as the system back key.
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.tv_screen_info)).setText(getString(R.string.route_pin_code_info, tripOrder.getFtPieceId(), tripOrder.getFtMemberStartPointName(), tripOrder.getFtMemberNum()));
        Button btnNav = findViewById(R.id.btn_screen_action);
        btnNav.setText(R.string.route_nav);
        btnNav.setVisibility(View.VISIBLE);
        btnNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RoutePinNavActivity.class);
                intent.putExtra("routePinFtTripOrder", tripOrder);
                startActivity(intent);
            }
        });
    }

    /**
     * 付款后进入时返回首页
     */
    @Override
    public void onBackPressed() {
        if (needBackHome) {
            // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity in the task has the
            // activities above it finished and receives the intent itself, instead of a new
            // instance being created. The super call then finishes this screen.
            startActivity(new Intent(activity, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        super.onBackPressed();
    }
}
