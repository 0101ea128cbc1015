/*
 * Callback contract for the home screen. Results are pushed through these methods: orders, carpool
 * orders, an advertisement, nearby cars, passenger-count options, two kinds of available trips,
 * routes and a flight record.
 */
package com.tt.travel_and.home.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.home.bean.AdvertiseBean;
import com.tt.travel_and.home.bean.FlightBean;
import com.tt.travel_and.home.bean.FtPaxNumBean;
import com.tt.travel_and.home.bean.NearCarBean;
import com.tt.travel_and.route.bean.PinTripBean;
import com.tt.travel_and.route.bean.PinTripOrderBean;
import com.tt.travel_and.route.bean.RouteBean;
import com.tt.travel_and.trip.bean.OrderBean;

import java.util.List;

/**
 * 首页
 */
public interface HomeView extends IBaseView {

    void onGetOrderListSuc(List<OrderBean> orders);

    void onGetPinOrderListSuc(List<PinTripOrderBean> orders);

    void getAdvSuc(AdvertiseBean advertiseBean);

    void getNearCarSuc(List<NearCarBean> cars);

    /**
     * null when the request failed
     */
    void getPaxNumSuc(List<FtPaxNumBean> paxNums);

    /**
     * onGetavailabletripSuc and onGetCompanyavailabletripSuc take the same PinTripBean list type,
     * so the method that is called, not the payload, tells which list arrived.
     */
    void onGetavailabletripSuc(List<PinTripBean> trips);

    void onGetCompanyavailabletripSuc(List<PinTripBean> trips);

    void onGetRouteListSuc(List<RouteBean> routes);

    void onGetFlightListSuc(FlightBean flight);
}
