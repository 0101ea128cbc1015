/*
 * Runs the network side of confirming and paying for a shuttle order: doOrder creates the order,
 * onPay fetches payment parameters and hands them to Alipay, WeChat or the bank app or web page,
 * and searchPayStatus queries the outcome. Each request lives in its own net unit field, so
 * cancelBiz can cancel all three at once. Progress and errors go to the attached view, which every
 * callback checks for null. Payment outcomes settled inside this class are broadcast as
 * PayResponseBean events on the event bus rather than returned. Pay type 0 selects the Alipay
 * calls, 1 the WeChat calls and 2 the bank calls.
 */
package com.tt.travel_and.face.presenter.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.face.bean.ShuttlePayMsgBean;
import com.tt.travel_and.face.callmanager.FaceShuttleCallManager;
import com.tt.travel_and.face.presenter.FaceShuttleConfirmPresenter;
import com.tt.travel_and.face.view.FaceShuttleCofirmView;
import com.tt.travel_and.pay.activity.BankPayWebViewActivity;
import com.tt.travel_and.pay.bean.PayRequestBean;
import com.tt.travel_and.pay.bean.PayResponseBean;
import com.tt.travel_and.pay.bean.PayResultBean;
import com.tt.travel_and.route.bean.PinTripOrderBean;
import com.tt.travel_and.route.callmanager.RouteTripPinPayCallManager;

import java.util.Map;

public class FaceShuttleConfirmPresenterImpl extends FaceShuttleConfirmPresenter<FaceShuttleCofirmView>
{

    /**
     * Each call to doOrder, onPay or searchPayStatus replaces its unit field, so cancelBiz reaches
     * only the latest request of each kind.
     */
    private BeanNetUnit orderNetUnit;
    StringNetUnit payNetUnit;
    StringNetUnit payStatusNetUnit;
    IWXAPI wxApi;


    @Override
    public void cancelBiz()
    {
        // Cancels the order, status and pay requests in one pass; units that were never started
        // are still null here and are passed as such.
        cancelRequest(orderNetUnit, payStatusNetUnit, payNetUnit);
    }

    @Override
    public void doOrder(final ShuttlePayMsgBean bean)
    {
        // The order call is built from the bean and issued at once. The bean is final so the retry
        // handlers below can resend the same data.
        orderNetUnit = new BeanNetUnit<PinTripOrderBean>().
                setCall(FaceShuttleCallManager.doOrder(bean)).
                request(new NetBeanListener<PinTripOrderBean>()
                {
                    @Override
                    public void onLoadStart()
                    {
                        if (null != view)
                        {
                            view.hideExpectionPages();
                            view.showProgress();
                        }
                    }


                    @Override
                    public void onLoadFinished()
                    {
                        if (null != view)
                        {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onSuc(PinTripOrderBean orderBean)
                    {
                        // A successful response with a null order is ignored, leaving the view
                        // with neither a success nor an error callback.
                        if (null != view && null != orderBean)
                        {
                            view.doOrderSuc(orderBean);
                        }
                    }

                    @Override
                    public void onFail(int exceptionType, String message)
                    {
                        if (null != view)
                        {
                            view.toast(message);

                            // The positive button reruns doOrder with the same bean, creating a
                            // fresh request; no negative action is given.
                            view.dialogShowSystemError(message, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    doOrder(bean);
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onNetErr()
                    {
                        if (null != view)
                        {
                            // Network errors get the same retry dialog but no toast.
                            view.dialogShowNetError(new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    doOrder(bean);
                                }
                            }, null);
                        }
                    }

                    @Override
                    public void onSysErr(int code, String message)
                    {
                        if (null != view)
                        {
                            view.toast(message);

                            view.dialogShowSystemError(message, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    doOrder(bean);
                                }
                            }, null);
                        }
                    }
                });


    }

    @Override
    public void onPay(PayRequestBean payRequest)
    {
        payNetUnit = new StringNetUnit();
        // Chooses the server call by pay type. For the bank type, the app call is used when the
        // bank app is present and the H5 call otherwise.
        if (payRequest.getPayType() == 0)
        {
            payNetUnit.setCall(RouteTripPinPayCallManager.getAliPayCall(payRequest));
        } else if (1 == payRequest.getPayType())
        {
            payNetUnit.setCall(RouteTripPinPayCallManager.getWXPayCall(payRequest));
        } else if (2 == payRequest.getPayType())
        {
            if (payRequest.isExistBankApp())
            {
                payNetUnit.setCall(RouteTripPinPayCallManager.getBankPayCall(payRequest));
            } else
            {
                payNetUnit.setCall(RouteTripPinPayCallManager.getBankPayH5Call(payRequest));
            }
        }

        payNetUnit.request(new NetStringListener()
        {

            @Override
            public void onLoadStart()
            {

                if (null != view)
                {
                    view.showProgress("1");
                }

            }


            @Override
            public void onLoadFinished()
            {
                if (null != view)
                {
                    view.hideProgress();
                }

            }

            @Override
            public void onSuc(String info)
            {
                if (StringUtil.isNotEmpty(info))
                {
                    // Every branch works on the "data" field of the response. An empty response
                    // body skips all branches, so no event is posted and the view only sees the
                    // progress hidden.
                    final String orderInfo = JSONUtil.getOneOfJsonValue(info, "data");
                    if (payRequest.getPayType() == 0)
                    {//走的阿里支付
                        if (null == context)
                        {
                            return;
                        }

                        // A data field of "{}", or one containing the success text, is treated as
                        // an already settled zero-amount order: success is posted at once and the
                        // Alipay SDK is never opened.
                        if (StringUtil.equals(orderInfo, "{}") || orderInfo.contains("支付成功"))
                        {
                            LogUtils.e("进入0元支付 阿里");
                            PayResponseBean payResponseBean = new PayResponseBean();
                            payResponseBean.setPayType(0);
                            payResponseBean.setPaySuc(true);
                            EventBusUtil.post(payResponseBean);
                            return;
                        }
                        // payV2 blocks until the user finishes in Alipay, so it runs on a new
                        // thread. The result event is therefore posted from that background
                        // thread, not the main thread.
                        new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(((Activity) context));
                                // 调用支付接口，获取支付结;
                                Map<String, String> result = alipay.payV2(JSONUtil.getOneOfJsonValue(orderInfo, "aliPayResponseStr"), true);
                                // Only the exact status "9000" posts success. Any other status,
                                // including a cancel, posts a failure with pay type 0 and no
                                // result bean.
                                PayResultBean payResult = new PayResultBean(result);
                                String resultStatus = payResult.getResultStatus();
                                // 判断resultStatus 为9000则代表支付成功
                                if (TextUtils.equals("9000", resultStatus))
                                {
                                    PayResponseBean payResponseBean = new PayResponseBean();
                                    payResponseBean.setPayResultBean(payResult);
                                    payResponseBean.setPayType(0);
                                    payResponseBean.setPaySuc(true);
                                    EventBusUtil.post(payResponseBean);
                                } else
                                {
                                    PayResponseBean payResponseBean = new PayResponseBean();
                                    payResponseBean.setPayType(0);
                                    payResponseBean.setPaySuc(false);
                                    EventBusUtil.post(payResponseBean);
                                }
                            }
                        }).start();
                    } else if (1 == payRequest.getPayType())
                    {//去走的微信支付
                        //是否走了0元单 如果是0元单 就直接置true
                        if (StringUtil.isNotEmpty(orderInfo) && !StringUtil.equals(orderInfo, "{}"))
                        {
                            // Each PayReq field is read from the data object under the key the
                            // WeChat SDK expects; extData is fixed text.
                            PayReq request = new PayReq();
                            request.appId = JSONUtil.getOneOfJsonValue(orderInfo, "appid");
                            request.partnerId = JSONUtil.getOneOfJsonValue(orderInfo, "partnerid");
                            request.prepayId = JSONUtil.getOneOfJsonValue(orderInfo, "prepayid");
                            request.nonceStr = JSONUtil.getOneOfJsonValue(orderInfo, "noncestr");
                            request.timeStamp = JSONUtil.getOneOfJsonValue(orderInfo, "timestamp");
                            request.packageValue = JSONUtil.getOneOfJsonValue(orderInfo, "package");
                            request.sign = JSONUtil.getOneOfJsonValue(orderInfo, "sign");
                            request.extData = "app data";
                            // The API is created and registered on every payment. If WeChat is not
                            // installed, the user gets a toast and nothing is posted. sendReq only
                            // launches WeChat; no result is handled in this method.
                            wxApi = WXAPIFactory.createWXAPI(context, null);
                            wxApi.registerApp("YOUR_WX_APP_ID");
                            if (!wxApi.isWXAppInstalled())
                            {
                                if (null != view)
                                {
                                    view.toast("没有安装微信,请先安装微信!");
                                }

                                return;
                            }
                            wxApi.sendReq(request);
                        } else
                        {
                            // An empty or "{}" data field is the zero-amount case for WeChat and
                            // is posted as success with pay type 1.
                            LogUtils.e("进入0元支付 微信");
                            PayResponseBean payResponseBean = new PayResponseBean();
                            payResponseBean.setPayType(1);
                            payResponseBean.setPaySuc(true);
                            EventBusUtil.post(payResponseBean);
                        }
                    } else if (2 == payRequest.getPayType())
                    {
                        // The bank branch uses the same zero-amount test as WeChat and posts
                        // success with pay type 2 when it matches.
                        if (StringUtil.isNotEmpty(orderInfo) && !StringUtil.equals(orderInfo, "{}"))
                        {
                            if (payRequest.isExistBankApp())
                            {//是走的app支付
                                try
                                {
                                    // The app path opens the "cmbAppRequest" value as a URI with
                                    // ACTION_VIEW. Any exception, such as a null value or no
                                    // activity handling the URI, is caught and reported by toast
                                    // instead of crashing.
                                    String bankParam = JSONUtil.getOneOfJsonValue(orderInfo, "cmbAppRequest");
                                    final Intent intent = new Intent();
                                    intent.setData(Uri.parse(bankParam));
                                    intent.setAction(Intent.ACTION_VIEW);
                                    context.startActivity(intent);
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                    if (null != view)
                                    {
                                        view.toast("一卡通app支付异常 请重新支付!");
                                    }

                                }
                            } else
                            {//走的web的支付方式
                                // The web path passes the "cmbPage" value to
                                // BankPayWebViewActivity as the "bankPage" extra; the outcome of
                                // that page is not handled here.
                                String bankParam = JSONUtil.getOneOfJsonValue(orderInfo, "cmbPage");
                                LogUtils.e("得到的数据是" + bankParam);
                                Intent intent = new Intent(context, BankPayWebViewActivity.class);
                                intent.putExtra("bankPage", bankParam);
                                context.startActivity(intent);
                            }
                        } else
                        {
                            LogUtils.e("进入0元支付 一卡通");
                            PayResponseBean payResponseBean = new PayResponseBean();
                            payResponseBean.setPayType(2);
                            payResponseBean.setPaySuc(true);
                            EventBusUtil.post(payResponseBean);
                        }
                    }
                }

            }

            // Pay request failures only show a toast; unlike doOrder, no retry dialog is offered.
            @Override
            public void onFail(int exceptionType, String message)
            {
                if (null != view)
                {
                    view.toast(message);
                }

            }

            @Override
            public void onNetErr()
            {
                if (null != view)
                {
                    // Network errors show the shared network-error string from resources.
                    view.toast(context.getString(R.string.common_net_error_prompt));
                }

            }

            @Override
            public void onSysErr(int code, String message)
            {
                if (null != view)
                {
                    view.toast(message);
                }

            }
        });
    }

    @Override
    public void searchPayStatus(final PayRequestBean payRequest)
    {
        // A status call is set only for Alipay (0) and WeChat (1); the bank type gets none here.
        payStatusNetUnit = new StringNetUnit();
        if (payRequest.getPayType() == 0)
        {
            payStatusNetUnit.setCall(RouteTripPinPayCallManager.searchAliPayStatusCall(payRequest));
        } else if (1 == payRequest.getPayType())
        {
            payStatusNetUnit.setCall(RouteTripPinPayCallManager.searchWxPayStatusCall(payRequest));
        }
        payStatusNetUnit.request(new NetStringListener()
        {

            @Override
            public void onLoadStart()
            {
                if (null != view)
                {
                    view.showProgress("1");
                }

            }


            @Override
            public void onLoadFinished()
            {
                if (null != view)
                {
                    view.hideProgress();
                }

            }

            // Any successful response counts as paid, because the body is not inspected before
            // view.paySuc is called.
            @Override
            public void onSuc(String info)
            {
                if (null != view)
                {
                    view.paySuc();
                }

            }

            @Override
            public void onFail(int exceptionType, String message)
            {
                // Status failures only show a toast, so the view keeps its pending state until the
                // caller queries again.
                if (null != view)
                {
                    view.toast(message);
                }

            }

            @Override
            public void onNetErr()
            {
                if (null != view)
                {
                    view.toast(context.getString(R.string.common_net_error_prompt));
                }

            }

            @Override
            public void onSysErr(int code, String message)
            {
                if (null != view)
                {
                    view.toast(message);
                }

            }
        });
    }

}
