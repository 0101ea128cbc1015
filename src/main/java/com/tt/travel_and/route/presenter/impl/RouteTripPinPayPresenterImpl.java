/*
 * Drives the company pin-trip order page. getCompnayPinPiece posts the order request and, on a
 * non-null result, hands the order to the view and then asks the inherited coupon loader for type
 * "7" coupons for the current member. searchPayStatus picks the Alipay or WeChat status call by
 * payType and reports paySuc when the call succeeds. Every network callback checks view for null
 * before using it. Network and system errors during order creation open a dialog that can resend
 * the same request, while status-check errors only toast. cancelBiz stops both units held here
 * plus the coupon, pay and bank order units of the superclass.
 */
package com.tt.travel_and.route.presenter.impl;

import android.content.DialogInterface;

import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.pay.bean.PayRequestBean;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.bean.PinTripOrderBean;
import com.tt.travel_and.route.callmanager.RouteTripPinPayCallManager;
import com.tt.travel_and.route.presenter.RoutePinPayPresenter;
import com.tt.travel_and.route.view.RouteTripPinPayView;

/**
 * 快线拼车(企业)下单支付Presenter: creates the piece, then fetches the coupons of type "7"; pays
 * and checks the pay status.
 */
public class RouteTripPinPayPresenterImpl extends RoutePinPayPresenter<RouteTripPinPayView> {

    /**
     * Held so cancelBiz can stop it. Each getCompnayPinPiece call, including a retry from an error
     * dialog, replaces it with a new unit.
     */
    BeanNetUnit pieceNetUnit;
    /**
     * Replaced on every searchPayStatus call, so cancelBiz reaches only the latest status query.
     */
    StringNetUnit payStatusNetUnit;

    @Override
    public void cancelBiz() {
        // couponNetUnit, payNetUnit and bankOrderNetUnit are inherited from RoutePinPayPresenter,
        // so one call stops the requests started here and those of the superclass.
        cancelRequest(pieceNetUnit, payStatusNetUnit, couponNetUnit, payNetUnit, bankOrderNetUnit);
    }

    public void getCompnayPinPiece(final PinRequestBean bean) {
        pieceNetUnit = new BeanNetUnit<PinTripOrderBean>()
                .setCall(RouteTripPinPayCallManager.getCompanyPinPieceCall(bean))
                .request(new NetBeanListener<PinTripOrderBean>() {
                    @Override
                    public void onLoadStart() {
                        if (view != null) {
                            view.showProgress("1");
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onSuc(PinTripOrderBean orderBean) {
                        // A null order reaches neither the view nor the coupon request, and no
                        // message is shown for it.
                        if (view != null && orderBean != null) {
                            view.getPinPieceSuc(orderBean);
                            // Coupons are requested only after the view has received the new
                            // order, for the member id held by UserManager, with the type passed
                            // as the string "7".
                            getCoupon(UserManager.getInstance().getMemberId(), "7");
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
                            // The first listener dismisses the dialog and resends the same bean,
                            // so the whole order request starts over; the second listener argument
                            // is null here.
                            view.dialogShowNetError(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getCompnayPinPiece(bean);
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onSysErr(int sysErrCode, String sysErrMsg) {
                        if (view != null) {
                            // Same retry path as for network errors, but the dialog also shows the
                            // server's message.
                            view.dialogShowSystemError(sysErrMsg, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getCompnayPinPiece(bean);
                                }
                            }, null);
                        }
                    }
                });
    }

    /**
     * Only Alipay and WeChat have a status call; code 200 means paid.
     */
    public void searchPayStatus(PayRequestBean payRequest) {
        payStatusNetUnit = new StringNetUnit();
        // payType 0 selects the Alipay status call and 1 the WeChat one; the call is set on the
        // unit before request sends it.
        if (payRequest.getPayType() == 0) {
            payStatusNetUnit.setCall(RouteTripPinPayCallManager.searchAliPayStatusCall(payRequest));
        } else if (1 == payRequest.getPayType()) {
            payStatusNetUnit.setCall(RouteTripPinPayCallManager.searchWxPayStatusCall(payRequest));
        }
        payStatusNetUnit.request(new NetStringListener() {
            @Override
            public void onLoadStart() {
                if (view != null) {
                    view.showProgress("1");
                }
            }

            @Override
            public void onLoadFinished() {
                if (view != null) {
                    view.hideProgress();
                }
            }

            // The response text is not inspected: reaching onSuc alone is reported to the view as
            // a finished payment.
            @Override
            public void onSuc(String info) {
                if (view != null) {
                    view.paySuc();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (view != null) {
                    view.toast(errMsg);
                }
            }

            // Unlike order creation, status-check errors offer no retry dialog, only a toast.
            @Override
            public void onNetErr() {
                if (view != null) {
                    view.toast(context.getString(R.string.common_net_error_prompt));
                }
            }

            @Override
            public void onSysErr(int sysErrCode, String sysErrMsg) {
                if (view != null) {
                    view.toast(sysErrMsg);
                }
            }
        });
    }
}
