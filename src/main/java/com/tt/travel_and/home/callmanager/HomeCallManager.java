/*
 * Builds the request bodies for the home screen's server calls. Each static method fills a fresh
 * TravelRequestModel with key/value pairs, turns it into a body with getFinalRequestBody, and
 * passes that body to the matching HomeService method obtained through HttpManager. The returned
 * Retrofit Call is not run here, so the caller must execute or enqueue it. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.tt.travel_and.home.callmanager;

import com.amap.api.services.core.LatLonPoint;
import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.home.service.HomeService;

import retrofit2.Call;

public class HomeCallManager {

    /**
     * Asks for cars near the given point, and the fixed strings for encrypt, maxDist and
     * driverType go out unchanged on every call. The point must not be null, since its coordinates
     * are read directly.
     */
    public static Call getNearCar(LatLonPoint latLngPoint) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("longitude", latLngPoint.getLongitude());
        model.add("latitude", latLngPoint.getLatitude());
        model.add("encrypt", "3");
        model.add("maxDist", "3");
        model.add("driverType", "1,2,3");
        return HttpManager.getInstance().req(HomeService.class).getNearCar(model.getFinalRequestBody());
    }


    /**
     * Sends a model with no fields added by this method.
     */
    public static Call getPaxNum() {
        TravelRequestModel model = new TravelRequestModel();
        return HttpManager.getInstance().req(HomeService.class).getPaxNum(model.getFinalRequestBody());
    }




    /**
     * 首页的广告信息
     *
     * @param remark
     * @return
     */
    public static Call getAdv(String remark) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("remark", remark);
        model.add("advertiseType", "1");
        // Reads the shared BaseVariable province and city values when the call is built, so they
        // must already be set by then.
        model.add("provinceId", BaseVariable.provinceId);
        model.add("cityCodeId", BaseVariable.cityCodeId);
        model.add("appType", "tianjin");


        return HttpManager.getInstance().req(HomeService.class).getAdv(model.getFinalRequestBody());
    }


    /**
     * 航班动态详情
     *
     * @param flightNo
     * @param depTime
     * @return
     */
    public static Call getFlightList(String flightNo, String depTime) {

        TravelRequestModel model = new TravelRequestModel();
        model.add("flightNo", flightNo);
        model.add("depTime", depTime);
        model.add("appType", "tianjin");

        return HttpManager.getInstance().req(HomeService.class).getFlightList(model.getFinalRequestBody());
    }

    /**
     * 注册友盟推送
     *
     * @param deviceToken
     * @param deviceType
     * @param appClientType
     * @return
     */
    public static Call registerUm(String deviceToken, String deviceType, String appClientType) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("deviceToken", deviceToken);
        model.add("deviceType", deviceType);
        model.add("appClientType", appClientType);
        // The member id is added only when a user is logged in, so an anonymous device registers
        // with just its token and the two type values.
        if (UserManager.getInstance().getCurrentLoginUser() != null) {
            model.add("id", UserManager.getInstance().getMemberId());
        }
        return HttpManager.getInstance().req(HomeService.class).registerUm(model.getFinalRequestBody());
    }

    /**
     * 行程
     *
     * @param pieceOrderStatus
     * @param memberId
     * @return
     */
    public static Call getOrderListCall(String pieceOrderStatus, String memberId) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("pieceOrderStatus", pieceOrderStatus);
        model.add("memberId", memberId);
        model.add("appType", "tianjin");
        // Always asks for the first page of 10 entries, and there is no parameter for later pages.
        model.add("current", 1);
        model.add("size", 10);
        return HttpManager.getInstance().req(HomeService.class).getPinOrderList(model.getFinalRequestBody());
    }



    /**
     * 行程
     *
     * @param pieceOrderStatus
     * @param memberId
     * @return
     */
    public static Call getCompanyOrderListCall(String pieceOrderStatus, String memberId) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("pieceOrderStatus", pieceOrderStatus);
        model.add("memberId", memberId);
        model.add("appType", "tianjin");
        model.add("current", 1);
        model.add("size", 10);
        // Uses the same fields as getOrderListCall, and only the service endpoint differs.
        return HttpManager.getInstance().req(HomeService.class).getPinCompanyOrderList(model.getFinalRequestBody());
    }
}
