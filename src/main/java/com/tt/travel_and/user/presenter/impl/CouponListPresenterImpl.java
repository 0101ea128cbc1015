/*
 * Loads the member's coupons for a call type and hands them to a CouponListView. getCouponList
 * builds the request through RouteTripPinPayCallManager and keeps it in couponListUnit. Each
 * outcome goes to the view: progress while loading, the list on success, a toast on a server
 * failure, and retry layouts on network or system errors. cancelBiz cancels the request held in
 * that field.
 */
package com.tt.travel_and.user.presenter.impl;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.widget.ThrowLayout;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.route.callmanager.RouteTripPinPayCallManager;
import com.tt.travel_and.user.view.CouponListView;

import java.util.List;

/**
 * 优惠券列表Presenter; callType "1" all coupons of the member, "4" site carpool, "7" fast line.
 */
public class CouponListPresenterImpl extends BasePresenter<CouponListView> {

    /**
     * Only the latest request is kept; a retry replaces it.
     */
    BeanNetUnit couponListUnit;

    @Override
    public void cancelBiz() {
        cancelRequest(couponListUnit);
    }

    public void getCouponList(final String memberId, final String callType) {
        couponListUnit = new BeanNetUnit<List<CouponBean>>()
                .setCall(RouteTripPinPayCallManager.getCouponListCall(memberId, callType))
                .request(new NetBeanListener<List<CouponBean>>() {
                    @Override
                    public void onLoadStart() {
                        // Each callback checks view for null before touching it.
                        if (view != null) {
                            view.hideProgress();
                            view.showProgress();
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onSuc(List<CouponBean> coupons) {
                        // A null list is ignored, so the view keeps whatever it already shows.
                        if (coupons != null && view != null) {
                            view.getCouponListSuc(coupons);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.toast(errMsg);
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            view.showNetErrorLayout(new ThrowLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    // The retry reuses the captured memberId and callType and
                                    // starts a fresh request, which replaces couponListUnit.
                                    getCouponList(memberId, callType);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSysErr(int sysErrCode, String sysErrMsg) {
                        if (view != null) {
                            view.showSysErrLayout(sysErrMsg, new ThrowLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    // Same retry path as for network errors, with the server's
                                    // message passed to the error layout.
                                    getCouponList(memberId, callType);
                                }
                            });
                        }
                    }
                });
    }
}
