/*
 * Confirms a company-user order that needs no payment. It shows the piece id and the number of
 * piece orders from the PinFtTripOrderBean passed under "routePinFtTripOrder".
 */
package com.tt.travel_and.route.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.route.bean.PinFtTripOrderBean;

/**
 * 企业用户下单成功（无需支付）
 */
public class RouteTripCompanyOrderSucActivity extends RootActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.route_company_suc_title));
        initBackButton();
        // Both the bean and its ftPieceOrderlists must be non-null. The count shown is the list's
        // size, so a list of 3 piece orders shows 3.
        PinFtTripOrderBean tripOrder = (PinFtTripOrderBean) getIntent().getSerializableExtra("routePinFtTripOrder");
        ((TextView) findViewById(R.id.tv_screen_info)).setText(getString(R.string.route_company_suc_info, tripOrder.getFtPieceId(), tripOrder.getFtPieceOrderlists().size()));
    }
}
