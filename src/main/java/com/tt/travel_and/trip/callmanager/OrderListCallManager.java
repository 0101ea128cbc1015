/*
 * Builds Retrofit calls for the order list, the fast-line detail and the two cancel endpoints.
 * Each method fills a TravelRequestModel and turns it into a request body. It then calls the
 * matching OrderListService method, obtained from HttpManager, and returns the call unstarted for
 * a net unit to run. The detail and cancel calls share idModel, which adds the order id and the
 * current member id.
 */
package com.tt.travel_and.trip.callmanager;

import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.trip.service.OrderListService;

import retrofit2.Call;

/**
 * 订单列表、详情与取消请求。
 */
public class OrderListCallManager {

    /**
     * 当前用户的快车订单（第一页）→ PageBean<OrderBean>；orderStatus/orderType 为逗号分隔，空为全部
     */
    public static Call getOrderListCall(String orderStatus, String orderType, String keyword, PageBean<OrderBean> page) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("memberId", UserManager.getInstance().getMemberId());
        model.add("orderStatus", orderStatus);
        model.add("orderType", orderType);
        model.add("keyword", keyword);
        // The list is always requested as page 1 with 20 rows, whatever the page argument holds.
        model.add("current", 1);
        model.add("size", 20);
        return service().getOrderList(model.getFinalRequestBody());
    }

    /**
     * 快线订单详情 → PinTripOrderBean
     */
    public static Call getPinTripOrderCall(String orderId) {
        return service().getPinTripOrder(idModel(orderId).getFinalRequestBody());
    }

    /**
     * 取消站点拼车订单 → PinOrderBean
     */
    public static Call cancelPinOrderCall(String orderId) {
        return service().cancelPinOrder(idModel(orderId).getFinalRequestBody());
    }

    /**
     * 取消快线订单 → PinTripOrderBean
     */
    public static Call cancelPinTripOrderCall(String orderId) {
        return service().cancelPinTripOrder(idModel(orderId).getFinalRequestBody());
    }

    private static OrderListService service() {
        return HttpManager.getInstance().req(OrderListService.class);
    }

    /**
     * The member id is read from UserManager at the moment the call is built, not when it runs.
     */
    private static TravelRequestModel idModel(String orderId) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("id", orderId);
        model.add("memberId", UserManager.getInstance().getMemberId());
        return model;
    }
}
