/*
 * Callbacks through which a pin pay presenter hands the page its coupon list and the bank pay
 * order it fetched.
 */
package com.tt.travel_and.route.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.pay.bean.BankPayOrderBean;
import com.tt.travel_and.pay.bean.CouponBean;

import java.util.List;

/**
 * 站点拼车支付页面
 */
public interface RoutePinPayView extends IBaseView {

    void getCouponSuc(List<CouponBean> couponBeans);

    void getBankOrderSuc(BankPayOrderBean bankPayOrderBean);
}
