/*
 * Shows one order's summary on a single text screen. The order comes in as the Serializable extra
 * "routeOrder", and its id, start name and end name are formatted into a string resource followed
 * by a tip line.
 */
package com.tt.travel_and.route.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.trip.bean.OrderBean;

/**
 * 刷脸乘车：显示刚下的订单，上车时刷脸
 */
public class RouteFaceActivty extends RootActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.route_face_title));
        initBackButton();
        // Callers must supply "routeOrder" as an OrderBean; without it, order is null and the
        // setText line below throws a NullPointerException.
        OrderBean order = (OrderBean) getIntent().getSerializableExtra("routeOrder");
        ((TextView) findViewById(R.id.tv_screen_info)).setText(getString(R.string.order_info, order.getId(), order.getStartName(), order.getEndName()) + "\n" + getString(R.string.route_face_tip));
    }
}
