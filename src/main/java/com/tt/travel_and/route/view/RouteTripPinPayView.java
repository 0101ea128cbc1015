package com.tt.travel_and.route.view;

import com.tt.travel_and.route.bean.PinTripOrderBean;

/**
 * 快线拼车下单支付页面; coupon and bank order callbacks as in RoutePinPayView
 */
public interface RouteTripPinPayView extends RoutePinPayView {

    void getPinPieceSuc(PinTripOrderBean pinTripOrderBean);

    void paySuc();
}
