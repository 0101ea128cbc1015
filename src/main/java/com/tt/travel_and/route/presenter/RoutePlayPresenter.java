package com.tt.travel_and.route.presenter;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.bean.RouteRequestBean;

/**
 * 路线Presenter
 */
public abstract class RoutePlayPresenter<V extends IBaseView> extends BasePresenter<V> {

    public abstract void getRouteList(String provinceCode, String cityCode);

    public abstract void getPriceRule(String orderType, String userPhone, String distance, String routeCode);

    public abstract void getOrderList(String userPhone, String isWeb);

    public abstract void doPromptlyOrder(RouteRequestBean orderRequestBean);

    public abstract void doAppointmentOrder(RouteRequestBean orderRequestBean);

    public abstract void getAvailabletrip(PinRequestBean pinRequestBean);
}
