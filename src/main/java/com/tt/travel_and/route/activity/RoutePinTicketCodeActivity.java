/*
 * Shows the boarding code for a station carpool order after payment. It reads the PinOrderBean
 * passed under "routePinOrder" and writes its ticket code, line name and passenger count into the
 * shared screen-info text.
 */
package com.tt.travel_and.route.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.route.bean.PinOrderBean;

/**
 * 站点拼车乘车码（支付成功后）
 */
public class RoutePinTicketCodeActivity extends RootActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.route_ticket_title));
        initBackButton();
        // Callers must supply a PinOrderBean under this key, because the next line dereferences it
        // with no null check.
        PinOrderBean pinOrder = (PinOrderBean) getIntent().getSerializableExtra("routePinOrder");
        ((TextView) findViewById(R.id.tv_screen_info)).setText(getString(R.string.route_ticket_info, pinOrder.getTicketCode(), pinOrder.getLineName(), pinOrder.getMemberNum()));
    }
}
