/*
 * Builds the carpool payment requests against RouteTripPinPayService: placing express-line orders,
 * listing coupons, starting a payment by channel and polling its status. Order bodies reuse
 * RoutePlayCallManager.pinModel, and all six payment and status calls share payModel, so changing
 * a payment key changes every channel at once.
 */
package com.tt.travel_and.route.callmanager;

import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.pay.bean.PayRequestBean;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.service.RouteTripPinPayService;

import retrofit2.Call;

/**
 * 拼车订单创建、优惠券与支付请求。支付接口的 "data"：支付宝 {aliPayResponseStr}，微信
 * {appid,partnerid,prepayid,noncestr,timestamp,package,sign}，一网通 {cmbAppRequest} / {cmbPage}，0 元为 "支付成功"。
 */
public class RouteTripPinPayCallManager {

    /**
     * 快线下单（需 tripId）→ PinTripOrderBean
     */
    public static Call getPinPieceCall(PinRequestBean bean) {
        // Sends the same body as the carpool order call in RoutePlayCallManager; only the service
        // method differs, and the same holds for the company variant below.
        return service().getPinPiece(RoutePlayCallManager.pinModel(bean).getFinalRequestBody());
    }

    /**
     * 企业快线下单（需 tripId）→ PinTripOrderBean（ftPieceOrderlists 为每位乘客的子订单）
     */
    public static Call getCompanyPinPieceCall(PinRequestBean bean) {
        return service().getCompanyPinPiece(RoutePlayCallManager.pinModel(bean).getFinalRequestBody());
    }

    /**
     * 可用优惠券 → List<CouponBean>；couponCallType "1" 全部，"4" 站点拼车，"7" 快线/接驳
     */
    public static Call getCouponListCall(String memberId, String couponCallType) {
        // Unlike the order bodies, the member id here comes from the caller rather than from
        // UserManager.
        TravelRequestModel model = new TravelRequestModel();
        model.add("memberId", memberId);
        model.add("couponCallType", couponCallType);
        return service().getCouponList(model.getFinalRequestBody());
    }

    /**
     * The four payment calls send the same body; the endpoint alone decides which channel runs,
     * and RoutePinPayPresenter.onPay picks it from payType and isExistBankApp.
     */
    public static Call getAliPayCall(PayRequestBean bean) {
        return service().getAliPay(payModel(bean).getFinalRequestBody());
    }

    public static Call getWXPayCall(PayRequestBean bean) {
        return service().getWXPay(payModel(bean).getFinalRequestBody());
    }

    public static Call getBankPayCall(PayRequestBean bean) {
        return service().getBankPay(payModel(bean).getFinalRequestBody());
    }

    public static Call getBankPayH5Call(PayRequestBean bean) {
        return service().getBankPayH5(payModel(bean).getFinalRequestBody());
    }

    /**
     * 已支付 code 200，未支付 code != 200
     */
    public static Call searchAliPayStatusCall(PayRequestBean bean) {
        return service().searchAliPayStatus(payModel(bean).getFinalRequestBody());
    }

    /**
     * Built from the full payment body, like the Alipay status query above.
     */
    public static Call searchWxPayStatusCall(PayRequestBean bean) {
        return service().searchWxPayStatus(payModel(bean).getFinalRequestBody());
    }

    /**
     * 一网通订单状态 → BankPayOrderBean（rspData.orderStatus "0" 已支付）
     */
    public static Call searchBankOrderStatusCall(String orderNo) {
        // Only the order number is sent, so the bank status can be queried without the rest of the
        // payment request.
        TravelRequestModel model = new TravelRequestModel();
        model.add("orderNo", orderNo);
        return service().searchBankOrderStatus(model.getFinalRequestBody());
    }

    /**
     * Resolves the service from HttpManager on each call instead of caching it.
     */
    private static RouteTripPinPayService service() {
        return HttpManager.getInstance().req(RouteTripPinPayService.class);
    }

    private static TravelRequestModel payModel(PayRequestBean bean) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("payType", bean.getPayType());
        model.add("amount", bean.getAmount());
        model.add("appType", bean.getAppType());
        model.add("orderNo", bean.getOrderNo());
        model.add("memberId", bean.getMemberId());
        model.add("body", bean.getBody());
        model.add("discountId", bean.getDiscountId());
        model.add("discountMemberId", bean.getDiscountMemberId());
        model.add("returnUrl", bean.getReturnUrl());
        return model;
    }
}
