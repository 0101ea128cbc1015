package com.tt.travel_and.route.presenter.impl;

import com.tt.travel_and.route.presenter.RoutePinPayPresenter;
import com.tt.travel_and.route.view.RoutePinPayView;

/**
 * 站点拼车支付Presenter: coupons ("4"), payment and the bank order status of RoutePinPayPresenter.
 */
public class RoutePinPayPresenterImpl extends RoutePinPayPresenter<RoutePinPayView> {

    @Override
    public void cancelBiz() {
        cancelRequest(couponNetUnit, payNetUnit, bankOrderNetUnit);
    }
}
