/*
 * Six success callbacks through which a route presenter delivers parsed results to the ordering
 * page. Failure reporting is not declared here; it comes only from what IBaseView provides.
 */
package com.tt.travel_and.route.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.route.bean.PinTripBean;
import com.tt.travel_and.route.bean.PriceRuleBean;
import com.tt.travel_and.route.bean.RouteBean;
import com.tt.travel_and.trip.bean.OrderBean;

import java.util.List;

/**
 * 路线下单页面
 */
public interface RoutePlayView extends IBaseView {

    void onGetRouteListSuc(List<RouteBean> data);

    void getPriceRuleSuc(PriceRuleBean priceRule);

    void onGetOrderListSuc(List<OrderBean> list);

    void doPromptlyOrderSuc(OrderBean order);

    void doAppointmentOrderSuc(OrderBean order);

    void onGetavailabletripSuc(List<PinTripBean> trips);
}
