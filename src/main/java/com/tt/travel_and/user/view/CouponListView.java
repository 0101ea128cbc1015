/*
 * Callback the coupon list screen implements to receive the loaded coupons. Progress and toasts
 * come from IBaseView.
 */
package com.tt.travel_and.user.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.pay.bean.CouponBean;

import java.util.List;

/**
 * 优惠券列表页面
 */
public interface CouponListView extends IBaseView {

    void getCouponListSuc(List<CouponBean> couponListBean);
}
