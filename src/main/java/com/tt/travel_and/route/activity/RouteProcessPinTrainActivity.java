/*
 * Fetches a line-carpool order over the network by the id in "routePinTripOrderId" and lets the
 * user open walking navigation to the pickup. onCreate wires the action button and starts the
 * request. On success, showOrder fills the text, copies the fields navigation needs into tripOrder
 * and reveals the button. Failures only show a toast. onDestroy cancels the request held in
 * orderUnit.
 */
package com.tt.travel_and.route.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.route.bean.PinFtTripOrderBean;
import com.tt.travel_and.route.bean.PinTripOrderBean;
import com.tt.travel_and.trip.callmanager.OrderListCallManager;

/**
 * 快线行程中：按 id 取订单，可步行导航去上车点
 */
public class RouteProcessPinTrainActivity extends RootActivity {

    /**
     * Kept so onDestroy can cancel the request that loadOrder started.
     */
    private BeanNetUnit orderUnit;
    /**
     * Stays null until showOrder runs, and the nav button sends this object as the
     * "routePinFtTripOrder" extra.
     */
    private PinFtTripOrderBean tripOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.route_process_title));
        initBackButton();
        // This step only sets the label and the click handler. The button is made visible in
        // showOrder, after tripOrder has been filled.
        Button btnNav = findViewById(R.id.btn_screen_action);
        btnNav.setText(R.string.route_nav);
        btnNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RoutePinNavActivity.class);
                intent.putExtra("routePinFtTripOrder", tripOrder);
                startActivity(intent);
            }
        });
        // The id is passed as given. If the extra is absent, getStringExtra returns null and that
        // null reaches the call builder.
        loadOrder(getIntent().getStringExtra("routePinTripOrderId"));
    }

    /**
     * Builds the call from OrderListCallManager and keeps the unit for cancellation. The start and
     * finish callbacks are empty, so no progress UI is shown while the request runs.
     */
    private void loadOrder(String orderId) {
        orderUnit = new BeanNetUnit<PinTripOrderBean>()
                .setCall(OrderListCallManager.getPinTripOrderCall(orderId))
                .request(new NetBeanListener<PinTripOrderBean>() {
                    @Override
                    public void onLoadStart() {
                    }

                    @Override
                    public void onLoadFinished() {
                    }

                    @Override
                    public void onSuc(PinTripOrderBean order) {
                        showOrder(order);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Server-side failures and system errors show the message they carry.
                        // Network errors show a fixed string instead.
                        toast(msg);
                    }

                    @Override
                    public void onNetErr() {
                        toast(getString(R.string.common_net_error_prompt));
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * 导航页只用到上车方式、站点和乘客起点
     */
    private void showOrder(PinTripOrderBean order) {
        // Each successful load replaces tripOrder with a fresh bean. The order id becomes
        // ftPieceId, and the site list, boarding type and walk flag are copied as they are.
        tripOrder = new PinFtTripOrderBean();
        tripOrder.setFtPieceId(order.getId());
        tripOrder.setIsWalkNavigation(order.getIsWalkNavigation());
        tripOrder.setFtReSitesOfLine(order.getSiteIdList());
        tripOrder.setFtGetOnType(order.getGetOnType());
        // The bean keeps coordinates as strings, so each number is concatenated with "". For
        // example, 30.25 becomes "30.25".
        tripOrder.setFtMemberStartPointLat(order.getMemberStartPointLat() + "");
        tripOrder.setFtMemberStartPointLon(order.getMemberStartPointLon() + "");
        ((TextView) findViewById(R.id.tv_screen_info)).setText(getString(R.string.route_pin_code_info, order.getId(), order.getMemberStartPointName(), order.getMemberNum() + ""));
        // The button is revealed only after tripOrder has been filled, so the navigation extra is
        // set from a loaded order.
        findViewById(R.id.btn_screen_action).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request started in loadOrder when the screen is destroyed.
        if (orderUnit != null) {
            orderUnit.cancelRequest();
        }
    }
}
