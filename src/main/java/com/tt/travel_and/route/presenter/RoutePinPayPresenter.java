/*
 * Drives the carpool payment page: it loads coupons, starts a payment through the channel the
 * request names, and checks a bank order's status. Each request builds a fresh net unit, stores it
 * in the matching field, and reports back through the view only when one is attached. A finished
 * payment is not returned to the view. Alipay and zero-amount results are posted as
 * PayResponseBean events, WeChat leaves the result to its callback activity, and bank payments
 * hand over to the bank app or a web page, after which the order is checked with getBankOrder.
 */
package com.tt.travel_and.route.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.pay.activity.BankPayWebViewActivity;
import com.tt.travel_and.pay.bean.BankPayOrderBean;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.pay.bean.PayRequestBean;
import com.tt.travel_and.pay.bean.PayResponseBean;
import com.tt.travel_and.pay.bean.PayResultBean;
import com.tt.travel_and.route.callmanager.RouteTripPinPayCallManager;
import com.tt.travel_and.route.view.RoutePinPayView;

import java.util.List;
import java.util.Map;

/**
 * 拼车支付: coupons, payment by pay type (results go out as PayResponseBean events, as in
 * FaceShuttleConfirmPresenterImpl) and the bank order status.
 */
public abstract class RoutePinPayPresenter<V extends RoutePinPayView> extends BasePresenter<V> {

    /**
     * Each field holds the unit of the latest request of its kind; a new call replaces it.
     */
    protected BeanNetUnit couponNetUnit;
    protected StringNetUnit payNetUnit;
    protected BeanNetUnit bankOrderNetUnit;
    /**
     * Created anew for each WeChat payment in onPay.
     */
    IWXAPI wxApi;

    /**
     * Every failure reports null, so the page still prices the order without a coupon.
     */
    public void getCoupon(String memberId, String type) {
        couponNetUnit = new BeanNetUnit<List<CouponBean>>()
                .setCall(RouteTripPinPayCallManager.getCouponListCall(memberId, type))
                .request(new NetBeanListener<List<CouponBean>>() {
                    // No progress is shown while coupons load, so this request does not block the
                    // page.
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onSuc(List<CouponBean> coupons) {
                        if (view != null) {
                            view.getCouponSuc(coupons);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.getCouponSuc(null);
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            view.getCouponSuc(null);
                        }
                    }

                    @Override
                    public void onSysErr(int sysErrCode, String sysErrMsg) {
                        if (view != null) {
                            view.getCouponSuc(null);
                        }
                    }
                });
    }

    /**
     * 查询一卡通订单状态, e.g. when the page comes back from the bank app or page.
     */
    public void getBankOrder(String orderNo) {
        bankOrderNetUnit = new BeanNetUnit<BankPayOrderBean>()
                .setCall(RouteTripPinPayCallManager.searchBankOrderStatusCall(orderNo))
                .request(new NetBeanListener<BankPayOrderBean>() {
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
                    public void onSuc(BankPayOrderBean bankPayOrderBean) {
                        if (view != null) {
                            view.getBankOrderSuc(bankPayOrderBean);
                        }
                    }

                    // Failures here only toast; getBankOrderSuc is called only with a result, so
                    // the page keeps its current state.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.toast(errMsg);
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            // Network errors use the shared prompt string rather than a server
                            // message.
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

    /**
     * Pay type 0 Alipay, 1 WeChat, 2 bank (app or H5 page by isExistBankApp); "{}" or "支付成功"
     * in data is a zero-amount order and counts as paid at once.
     */
    public void onPay(final PayRequestBean payRequest) {
        payNetUnit = new StringNetUnit();
        // Only pay types 0, 1 and 2 get a call set. The bank type picks the app or H5 endpoint up
        // front, and onSuc later makes the same isExistBankApp choice to read the matching data
        // key.
        if (payRequest.getPayType() == 0) {
            payNetUnit.setCall(RouteTripPinPayCallManager.getAliPayCall(payRequest));
        } else if (1 == payRequest.getPayType()) {
            payNetUnit.setCall(RouteTripPinPayCallManager.getWXPayCall(payRequest));
        } else if (2 == payRequest.getPayType()) {
            if (payRequest.isExistBankApp()) {
                payNetUnit.setCall(RouteTripPinPayCallManager.getBankPayCall(payRequest));
            } else {
                payNetUnit.setCall(RouteTripPinPayCallManager.getBankPayH5Call(payRequest));
            }
        }
        payNetUnit.request(new NetStringListener() {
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
            public void onSuc(String info) {
                // An empty body, or a presenter without a context, ends here with no toast and no
                // pay event.
                if (!StringUtil.isNotEmpty(info) || null == context) {
                    return;
                }
                // The payment payload sits under data; each channel reads its own keys from it
                // below.
                final String orderInfo = JSONUtil.getOneOfJsonValue(info, "data");
                // Zero-amount orders: a missing or empty data value, "{}", or any text containing
                // 支付成功 is taken as paid. For example, data "{}" posts paySuc true with no
                // PayResultBean, for whichever pay type was requested.
                if (StringUtil.isEmpty(orderInfo) || StringUtil.equals(orderInfo, "{}") || orderInfo.contains("支付成功")) {
                    LogUtils.e("进入0元支付 " + payRequest.getPayType());
                    postPayResult(payRequest.getPayType(), true, null);
                    return;
                }
                if (payRequest.getPayType() == 0) {//走的阿里支付
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread
                    // and the event is posted from that thread; the true argument asks the SDK to
                    // show its loading view.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // context is cast to Activity, so this path needs the presenter to
                            // hold an Activity context.
                            Map<String, String> result = new PayTask((Activity) context)
                                    .payV2(JSONUtil.getOneOfJsonValue(orderInfo, "aliPayResponseStr"), true);
                            // Any resultStatus other than 9000 posts paySuc false, still carrying
                            // the parsed result so subscribers can inspect it.
                            PayResultBean payResult = new PayResultBean(result);
                            // resultStatus 为9000则代表支付成功
                            postPayResult(0, TextUtils.equals("9000", payResult.getResultStatus()), payResult);
                        }
                    }).start();
                } else if (1 == payRequest.getPayType()) {//微信支付, 结果由WXPayEntryActivity发出
                    // The seven signing fields are copied one for one from data; the lowercase
                    // keys in the payload map to the SDK's camel-case fields.
                    PayReq request = new PayReq();
                    request.appId = JSONUtil.getOneOfJsonValue(orderInfo, "appid");
                    request.partnerId = JSONUtil.getOneOfJsonValue(orderInfo, "partnerid");
                    request.prepayId = JSONUtil.getOneOfJsonValue(orderInfo, "prepayid");
                    request.nonceStr = JSONUtil.getOneOfJsonValue(orderInfo, "noncestr");
                    request.timeStamp = JSONUtil.getOneOfJsonValue(orderInfo, "timestamp");
                    request.packageValue = JSONUtil.getOneOfJsonValue(orderInfo, "package");
                    request.sign = JSONUtil.getOneOfJsonValue(orderInfo, "sign");
                    request.extData = "app data";
                    wxApi = WXAPIFactory.createWXAPI(context, null);
                    wxApi.registerApp("YOUR_WX_APP_ID");
                    // When WeChat is missing, the user gets a toast and no pay event is posted, so
                    // the page stays unpaid.
                    if (!wxApi.isWXAppInstalled()) {
                        if (view != null) {
                            view.toast("没有安装微信,请先安装微信!");
                        }
                        return;
                    }
                    // Only launches WeChat; the outcome arrives later through WXPayEntryActivity,
                    // not through this listener.
                    wxApi.sendReq(request);
                } else if (2 == payRequest.getPayType()) {
                    if (payRequest.isExistBankApp()) {//app支付
                        // The bank app is opened by a VIEW intent on the URI in cmbAppRequest. A
                        // missing key, or no app able to handle the URI, throws an exception,
                        // which is caught and shown as a retry toast.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(JSONUtil.getOneOfJsonValue(orderInfo, "cmbAppRequest")));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (view != null) {
                                view.toast("一卡通app支付异常 请重新支付!");
                            }
                        }
                    } else {//web支付
                        // Without the bank app, the H5 page from cmbPage is loaded in
                        // BankPayWebViewActivity under the extra bankPage.
                        Intent intent = new Intent(context, BankPayWebViewActivity.class);
                        intent.putExtra("bankPage", JSONUtil.getOneOfJsonValue(orderInfo, "cmbPage"));
                        context.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Server, network and system failures only toast; no PayResponseBean is posted for
                // them.
                if (view != null) {
                    view.toast(errMsg);
                }
            }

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

    /**
     * Wraps the outcome in a PayResponseBean and posts it on the event bus; payResult is null for
     * zero-amount orders and is set only on the Alipay path.
     */
    private void postPayResult(int payType, boolean paySuc, PayResultBean payResult) {
        PayResponseBean payResponseBean = new PayResponseBean();
        payResponseBean.setPayResultBean(payResult);
        payResponseBean.setPayType(payType);
        payResponseBean.setPaySuc(paySuc);
        EventBusUtil.post(payResponseBean);
    }
}
