/*
 * Declares six abstract operations that a concrete presenter for view type V must supply. Each
 * takes plain string codes or a request bean and returns nothing, so results can reach the screen
 * only through V's callbacks.
 */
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

    public abstract void getPriceRule(String cityCode, String driverType, String lat, String lon);

    public abstract void getOrderList(String orderStatus, String orderType);

    public abstract void doPromptlyOrder(RouteRequestBean orderRequestBean);

    public abstract void doAppointmentOrder(RouteRequestBean orderRequestBean);

    public abstract void getAvailabletrip(PinRequestBean pinRequestBean);
}
