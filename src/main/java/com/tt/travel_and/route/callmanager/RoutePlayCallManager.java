/*
 * Builds the request bodies for the route menu, bookable trips, fare rules, and car and carpool
 * orders, and binds each one to a method of RoutePlayService through HttpManager. Each method
 * fills a TravelRequestModel, turns it into the final body and returns the Call without running
 * it, so the caller decides when and how it executes. Carpool bodies come from pinModel, which
 * RouteTripPinPayCallManager reuses; the two car-order calls share orderModel.
 */
package com.tt.travel_and.route.callmanager;

import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.bean.RouteRequestBean;
import com.tt.travel_and.route.service.RoutePlayService;

import retrofit2.Call;

/**
 * 路线、班次、计价与下单请求；返回未执行的 Retrofit Call。
 */
public class RoutePlayCallManager {

    /**
     * 路线菜单 → PageBean<RouteBean>
     */
    public static Call getRouteListCall(String provinceCode, String cityCode) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("provinceCode", provinceCode);
        model.add("cityCode", cityCode);
        // appType is fixed here and in pinModel, but orderModel does not add it.
        model.add("appType", "tianjin");
        return HttpManager.getInstance().req(RoutePlayService.class).getRouteList(model.getFinalRequestBody());
    }

    /**
     * 可预约班次 → List<PinTripBean>
     */
    public static Call getPinListCall(PinRequestBean bean) {
        // The plain and company trip lists send identical bodies and differ only in the service
        // method they call.
        return HttpManager.getInstance().req(RoutePlayService.class).getPinList(pinModel(bean).getFinalRequestBody());
    }

    /**
     * 企业快线可预约班次 → List<PinTripBean>
     */
    public static Call getPinCompanyListCall(PinRequestBean bean) {
        return HttpManager.getInstance().req(RoutePlayService.class).getPinCompanyList(pinModel(bean).getFinalRequestBody());
    }

    /**
     * 计价规则 → PriceRuleBean
     */
    public static Call getPriceRule(String cityCode, String driverType, String lat, String lon) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("cityCode", cityCode);
        model.add("driverType", driverType);
        // The caller's lat and lon go out under the keys latitude and longitude.
        model.add("latitude", lat);
        model.add("longitude", lon);
        return HttpManager.getInstance().req(RoutePlayService.class).getPriceRule(model.getFinalRequestBody());
    }

    /**
     * 即时单 → OrderBean
     */
    public static Call doPromptlyOrder(RouteRequestBean bean) {
        // Instant and scheduled orders build the same body; the endpoint follows from which method
        // is called, while orderType in the body is taken from the bean as it stands.
        return HttpManager.getInstance().req(RoutePlayService.class).doPromptlyOrder(orderModel(bean).getFinalRequestBody());
    }

    /**
     * 预约单 → OrderBean
     */
    public static Call doAppointmentOrder(RouteRequestBean bean) {
        return HttpManager.getInstance().req(RoutePlayService.class).doAppointmentOrder(orderModel(bean).getFinalRequestBody());
    }

    /**
     * 站点拼车下单（需 tripId）→ PinOrderBean
     */
    public static Call createPinOrderCall(PinRequestBean bean) {
        return HttpManager.getInstance().req(RoutePlayService.class).createPinOrder(pinModel(bean).getFinalRequestBody());
    }

    /**
     * Package-private so RouteTripPinPayCallManager can build its carpool orders from the same
     * body. The member id is read from UserManager each time rather than from the bean, so the
     * body carries whichever member is current when the call is built.
     */
    static TravelRequestModel pinModel(PinRequestBean bean) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("memberId", UserManager.getInstance().getMemberId());
        model.add("lineId", bean.getLineId());
        model.add("tripId", bean.getTripId());
        model.add("isChartered", bean.getIsChartered());
        model.add("memberNum", bean.getMemberNum());
        model.add("luggageNum", bean.getLuggageNum());
        model.add("reservationTime", bean.getReservationTime());
        model.add("flightNo", bean.getFlightNo());
        model.add("flightArrtimePlanDate", bean.getFlightArrtimePlanDate());
        model.add("memberStartPointLat", bean.getMemberStartPointLat());
        model.add("memberStartPointLon", bean.getMemberStartPointLon());
        model.add("memberStartPointName", bean.getMemberStartPointName());
        model.add("memberEndPointLat", bean.getMemberEndPointLat());
        model.add("memberEndPointLon", bean.getMemberEndPointLon());
        model.add("memberEndPointName", bean.getMemberEndPointName());
        model.add("appType", "tianjin");
        return model;
    }

    /**
     * Copies every RouteRequestBean field under its own name plus the current member id; unlike
     * pinModel, it adds no appType.
     */
    private static TravelRequestModel orderModel(RouteRequestBean bean) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("memberId", UserManager.getInstance().getMemberId());
        model.add("routeId", bean.getRouteId());
        model.add("menuType", bean.getMenuType());
        model.add("driverType", bean.getDriverType());
        model.add("orderType", bean.getOrderType());
        model.add("orderCalltime", bean.getOrderCalltime());
        model.add("cityCode", bean.getCityCode());
        model.add("memberNum", bean.getMemberNum());
        model.add("luggageNum", bean.getLuggageNum());
        model.add("startLat", bean.getStartLat());
        model.add("startLon", bean.getStartLon());
        model.add("startName", bean.getStartName());
        model.add("endLat", bean.getEndLat());
        model.add("endLon", bean.getEndLon());
        model.add("endName", bean.getEndName());
        return model;
    }
}
