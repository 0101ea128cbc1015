/*
 * Shows a confirmation screen for cancelling one fast-line (快线) order. The order id comes from the
 * intent extra "routePinTripOrderId" and is captured when the screen is created. Tapping the
 * action button sends the cancel request through OrderListCallManager. On success the returned
 * order and a PinNeedRefreshBean are posted on the event bus and the screen closes. Failures only
 * toast and leave the screen open, so the user can tap again. The latest request is held in a
 * field so that onDestroy can cancel it.
 */
package com.tt.travel_and.trip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.route.bean.PinTripOrderBean;
import com.tt.travel_and.trip.bean.PinNeedRefreshBean;
import com.tt.travel_and.trip.callmanager.OrderListCallManager;

/**
 * 取消快线订单；取消后通知确认订单页关闭并刷新订单
 */
public class PinTripOrderCancelActivity extends RootActivity {

    /**
     * Holds only the most recent cancel request; each tap replaces it.
     */
    private BeanNetUnit cancelUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.order_cancel_title));
        initBackButton();
        // Null if the extra is missing; the value is passed to the request unchanged.
        final String orderId = getIntent().getStringExtra("routePinTripOrderId");
        ((TextView) findViewById(R.id.tv_screen_info)).setText(R.string.order_cancel_tip);
        Button btnCancel = findViewById(R.id.btn_screen_action);
        btnCancel.setText(R.string.order_cancel_confirm);
        btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(orderId);
            }
        });
    }

    private void cancelOrder(String orderId) {
        // A new request is built on every tap, so repeated taps can send several cancels.
        cancelUnit = new BeanNetUnit<PinTripOrderBean>()
                .setCall(OrderListCallManager.cancelPinTripOrderCall(orderId))
                .request(new NetBeanListener<PinTripOrderBean>() {
                    @Override
                    public void onLoadStart() {
                    }

                    @Override
                    public void onLoadFinished() {
                    }

                    @Override
                    public void onSuc(PinTripOrderBean cancelledOrder) {
                        toast(getString(R.string.order_cancel_suc));
                        // The cancelled order is posted first and the refresh event second, and
                        // both go out before finish closes the screen.
                        EventBusUtil.post(cancelledOrder);
                        EventBusUtil.post(new PinNeedRefreshBean());
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if the button was never tapped.
        if (cancelUnit != null) {
            cancelUnit.cancelRequest();
        }
    }
}
