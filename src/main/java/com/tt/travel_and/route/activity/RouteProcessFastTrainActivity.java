/*
 * Shows an express order after it is placed. It reads the OrderBean passed under "routeOrder" and
 * writes its id, start name and end name into the shared screen-info text.
 */
package com.tt.travel_and.route.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.trip.bean.OrderBean;

/**
 * 快车行程中：显示下单后的订单
 */
public class RouteProcessFastTrainActivity extends RootActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.route_process_title));
        initBackButton();
        // The "routeOrder" extra must hold an OrderBean, because its getters are called right away
        // without a null check.
        OrderBean order = (OrderBean) getIntent().getSerializableExtra("routeOrder");
        ((TextView) findViewById(R.id.tv_screen_info)).setText(getString(R.string.order_info, order.getId(), order.getStartName(), order.getEndName()));
    }
}
