/*
 * Builds a shuttle order request from a ShuttlePayMsgBean plus the logged-in member's id and
 * returns the Retrofit call for the shuttle/order endpoint without running it; the caller decides
 * whether to execute or enqueue it.
 */
package com.tt.travel_and.face.callmanager;

import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.face.bean.ShuttlePayMsgBean;
import com.tt.travel_and.face.service.FaceShuttleService;

import retrofit2.Call;

/**
 * 扫码接驳下单请求。
 */
public class FaceShuttleCallManager {

    /**
     * 接驳车下单 → PinTripOrderBean
     */
    public static Call doOrder(ShuttlePayMsgBean bean) {
        TravelRequestModel model = new TravelRequestModel();
        // memberId comes from the current UserManager session, not from the bean; each other value
        // is copied from the bean under its own key, so these key names must match what the server
        // reads.
        model.add("memberId", UserManager.getInstance().getMemberId());
        model.add("driverId", bean.getDriverId());
        model.add("vehicleId", bean.getVehicleId());
        model.add("ftVehicleTypeId", bean.getFtVehicleTypeId());
        model.add("lineId", bean.getLineId());
        model.add("tripId", bean.getTripId());
        model.add("isChartered", bean.getIsChartered());
        model.add("memberNum", bean.getMemberNum());
        model.add("luggageNum", bean.getLuggageNum());
        model.add("memberStartPointLat", bean.getMemberStartPointLat());
        model.add("memberStartPointLon", bean.getMemberStartPointLon());
        model.add("memberStartPointName", bean.getMemberStartPointName());
        model.add("memberEndPointLat", bean.getMemberEndPointLat());
        model.add("memberEndPointLon", bean.getMemberEndPointLon());
        model.add("memberEndPointName", bean.getMemberEndPointName());
        // getFinalRequestBody turns the collected key/value pairs into the body that
        // FaceShuttleService posts.
        return HttpManager.getInstance().req(FaceShuttleService.class).doOrder(model.getFinalRequestBody());
    }
}
