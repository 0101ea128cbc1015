package com.tt.travel_and.home.presenter;

import com.amap.api.services.core.LatLonPoint;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.route.bean.PinRequestBean;

/**
 * Home screen presenter contract; the arguments are passed through unchanged to the list calls.
 */
public abstract class HomePresenter<V extends IBaseView> extends BasePresenter<V> {

    public abstract void getOrderList(String orderStatus, String orderType);

    public abstract void getRouteList(String provinceCode, String cityCode);

    public abstract void getPinOrderList(String pieceOrderStatus, String memberId);

    public abstract void getFlightList(String flightNum, String flightDate);

    public abstract void getAdvMsg(String appVersion);

    /**
     * Despite the name, this starts the nearby-car request rather than reporting a result.
     */
    public abstract void getNearCarSuc(LatLonPoint latLng);

    /**
     * Registers the device token with the device type and app client type; the result is not
     * reported back.
     */
    public abstract void registerUmSuc(String deviceToken, String deviceType, String appClientType);

    public abstract void getPaxNum();

    public abstract void getPinCompanyOrderList(String pieceOrderStatus, String memberId);

    public abstract void getAvailabletrip(PinRequestBean bean);

    public abstract void getCompanyAvailabletrip(PinRequestBean bean);


}
