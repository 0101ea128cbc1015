/*
 * Runs each home-screen data request as one network call. A request method gets the call from a
 * call manager, wraps it in a BeanNetUnit or StringNetUnit, starts it with a listener, and stores
 * the unit in a field so cancelBiz or cancelOrderBiz can cancel it. Results go back to the
 * HomeView, and every callback first checks that the view is not null. Error handling differs by
 * request: flight and route lists use separate listener classes with retry dialogs, and
 * available-trip calls show progress and toasts. The passenger count reports every failure as
 * null, and the remaining requests ignore errors.
 */
package com.tt.travel_and.home.presenter.impl;

import com.amap.api.services.core.LatLonPoint;
import com.tt.travel_and.R;
import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.home.bean.AdvertiseBean;
import com.tt.travel_and.home.bean.FlightBean;
import com.tt.travel_and.home.bean.FtPaxNumBean;
import com.tt.travel_and.home.bean.NearCarBean;
import com.tt.travel_and.home.callmanager.HomeCallManager;
import com.tt.travel_and.home.presenter.HomePresenter;
import com.tt.travel_and.home.view.HomeView;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.bean.PinTripBean;
import com.tt.travel_and.route.bean.PinTripOrderListPageBean;
import com.tt.travel_and.route.bean.RouteBean;
import com.tt.travel_and.route.callmanager.RoutePlayCallManager;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.trip.callmanager.OrderListCallManager;

import java.util.List;

public class HomePresenterImpl extends HomePresenter<HomeView> {
    /**
     * Each field holds the unit of the latest request of its kind. Starting a new request
     * overwrites the field, so cancellation reaches only the latest one, and an earlier request
     * still in flight is no longer referenced.
     */
    private BeanNetUnit orderUnit;
    private BeanNetUnit routeUnit;
    /**
     * getPinOrderList and getPinCompanyOrderList share this field, so it holds whichever of the
     * two was started last.
     */
    private BeanNetUnit pinOrderUnit;
    BeanNetUnit flightUnit;
    private BeanNetUnit advUnit;
    private BeanNetUnit nearCarUnit;
    private StringNetUnit registerUmUnit;
    BeanNetUnit paxNumUnit;
    BeanNetUnit availableTripUnit;
    BeanNetUnit companyAvailableTripUnit;


    @Override
    public void cancelBiz() {
        // Passes all ten unit fields to the base class's cancelRequest, one field for each kind of
        // request this presenter starts.
        cancelRequest(advUnit, orderUnit, registerUmUnit, nearCarUnit, pinOrderUnit, routeUnit, availableTripUnit, flightUnit, companyAvailableTripUnit, paxNumUnit);
    }

    public void cancelOrderBiz() {
        // Cancels less than cancelBiz does: only the order list unit and the shared pin order
        // unit, which may hold either the personal or the company pin list. Flight, route, trip
        // and the other units are left alone.
        cancelRequest(orderUnit, pinOrderUnit);
    }

    @Override
    public void getOrderList(final String orderStatus, final String orderType) {
        // Only success reaches the view. The start, finish and every error callback are empty, so
        // a failed order list leaves the view unchanged and shows no message.
        orderUnit = new BeanNetUnit<PageBean<OrderBean>>()
                .setCall(OrderListCallManager.getOrderListCall(orderStatus, orderType, "", new PageBean<OrderBean>()))
                .request(new NetBeanListener<PageBean<OrderBean>>() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onSuc(PageBean<OrderBean> mOrders) {
                        // A null page is skipped; otherwise the view receives the page's inner
                        // list, not the page object.
                        if (mOrders!=null) {
                            // view is checked on every callback because it can be null once the view
                            // detaches.
                            if (view != null)
                                view.onGetOrderListSuc(mOrders.getList());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }

                    @Override
                    public void onNetErr() {

                    }

                    @Override
                    public void onSysErr(int sysErrCode, String sysErrMsg) {

                    }
                });
    }


    @Override
    public void getPinOrderList(final String pieceOrderStatus, final String memberId) {
        // Works like getOrderList but loads pin orders. The view receives the page's records, and
        // all errors are ignored.
        pinOrderUnit = new BeanNetUnit<PinTripOrderListPageBean>()
                .setCall(HomeCallManager.getOrderListCall(pieceOrderStatus, memberId))
                .request(new NetBeanListener<PinTripOrderListPageBean>() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onSuc(PinTripOrderListPageBean mOrders) {
                        if (mOrders!=null) {
                            if (view != null)
                                view.onGetPinOrderListSuc(mOrders.getRecords());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }

                    @Override
                    public void onNetErr() {

                    }

                    @Override
                    public void onSysErr(int sysErrCode, String sysErrMsg) {

                    }
                });

    }


    @Override
    public void getRouteList(final String provinceCode, final String cityCode) {
        // Unlike the order lists, route errors reach the user: RouteListListener shows toasts and
        // error dialogs. A retry from those dialogs calls this method again and replaces
        // routeUnit.
        routeUnit = new BeanNetUnit<PageBean<RouteBean>>()
                .setCall(RoutePlayCallManager.getRouteListCall(provinceCode, cityCode))
                .request(new RouteListListener(this, provinceCode, cityCode));
    }

    @Override
    public void getFlightList(final String flightNum, final String flightDate) {
        // A retry from FlightListListener's dialogs calls this method again. Each attempt gets a
        // new unit and listener, and flightUnit holds the latest attempt.
        flightUnit = new BeanNetUnit<FlightBean>().setCall(HomeCallManager.getFlightList(flightNum, flightDate))
                .request(new FlightListListener(this, flightNum, flightDate));
    }

    @Override
    public void getAdvMsg(final String appVersion) {
        // Advertisement data reaches the view only when it is non-null and a view is attached;
        // every failure is silent.
        advUnit = new BeanNetUnit<AdvertiseBean>()
        .setCall(HomeCallManager.getAdv(appVersion))
        .request(new NetBeanListener<AdvertiseBean>() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinished() {

            }

            @Override
            public void onSuc(AdvertiseBean advertiseBean) {
                if (advertiseBean!=null) {
                    if (view!=null){
                        view.getAdvSuc(advertiseBean);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

            @Override
            public void onNetErr() {

            }

            @Override
            public void onSysErr(int sysErrCode, String sysErrMsg) {

            }
        });
    }

    @Override
    public void getNearCarSuc(LatLonPoint latLng) {
        // The LatLonPoint goes straight to HomeCallManager.getNearCar without any check here.
        nearCarUnit = new BeanNetUnit<PageBean<NearCarBean>>()
                .setCall(HomeCallManager.getNearCar(latLng))
                .request(new NetBeanListener<PageBean<NearCarBean>>() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onSuc(PageBean<NearCarBean> bean) {
                        // The view is told about nearby cars only when CollectionUtil finds the
                        // list non-empty. An empty result triggers no callback, so the view is
                        // never told that no cars are near.
                        if (CollectionUtil.isNotEmpty(bean.getList())) {
                            if (view != null)
                                view.getNearCarSuc(bean.getList());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }

                    @Override
                    public void onNetErr() {

                    }

                    @Override
                    public void onSysErr(int sysErrCode, String sysErrMsg) {

                    }
                });
    }

    @Override
    public void registerUmSuc(String deviceToken, String deviceType, String appClientType) {
        // Every listener callback, success included, is empty. The unit is still stored, so
        // cancelBiz can cancel it.
        registerUmUnit = new StringNetUnit().setCall(HomeCallManager.registerUm(deviceToken, deviceType, appClientType))
                .request(new NetStringListener() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onSuc(String result) {

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }

                    @Override
                    public void onNetErr() {

                    }

                    @Override
                    public void onSysErr(int sysErrCode, String sysErrMsg) {

                    }
                });
    }

    @Override
    public void getPaxNum() {
        paxNumUnit = new BeanNetUnit<List<FtPaxNumBean>>().setCall(HomeCallManager.getPaxNum()).request(new NetBeanListener<List<FtPaxNumBean>>() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFinished() {
            }

            @Override
            public void onSuc(List<FtPaxNumBean> bean) {
                // The list is passed on as received, even when null or empty, so the view must
                // accept null here.
                if (view != null)
                    view.getPaxNumSuc(bean);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failure, network error and system error all call getPaxNumSuc(null), the same
                // callback that success uses. The view cannot tell an error from a null success
                // result and shows no error message.
                if (view != null)
                    view.getPaxNumSuc(null);
            }

            @Override
            public void onNetErr() {
                if (view != null)
                    view.getPaxNumSuc(null);
            }

            @Override
            public void onSysErr(int sysErrCode, String sysErrMsg) {
                if (view != null)
                    view.getPaxNumSuc(null);
            }
        });

    }

    @Override
    public void getPinCompanyOrderList(String pieceOrderStatus, String memberId) {

        // Differs from getPinOrderList only in using the company call. Results go to the same view
        // callback, onGetPinOrderListSuc, and the unit overwrites pinOrderUnit.
        pinOrderUnit = new BeanNetUnit<PinTripOrderListPageBean>()
                .setCall(HomeCallManager.getCompanyOrderListCall(pieceOrderStatus, memberId))
                .request(new NetBeanListener<PinTripOrderListPageBean>() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onSuc(PinTripOrderListPageBean mOrders) {
                        if (mOrders!=null) {
                            if (view != null)
                                view.onGetPinOrderListSuc(mOrders.getRecords());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }

                    @Override
                    public void onNetErr() {

                    }

                    @Override
                    public void onSysErr(int sysErrCode, String sysErrMsg) {

                    }
                });

    }

    @Override
    public void getAvailabletrip(PinRequestBean bean) {
        // Unlike the list loaders above, this request shows progress during the call and reports
        // every error as a toast, with no retry. Failures and system errors show the server's
        // message, and network errors show a fixed string resource.
        availableTripUnit = new BeanNetUnit<List<PinTripBean>>()
                .setCall(RoutePlayCallManager.getPinListCall(bean))
                .request(new NetBeanListener<List<PinTripBean>>() {
                    @Override
                    public void onLoadStart() {
                        if (view != null) {
                            // The "1" is passed to the view's showProgress unchanged, as
                            // FlightListListener does.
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
                    public void onSuc(List<PinTripBean> result) {
                        if (view != null) {
                            // The result is passed on without any null or empty check.
                            view.onGetavailabletripSuc(result);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            // errMsg is shown exactly as the server sent it.
                            view.toast(errMsg);
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            // context is inherited from the base presenter; the network-error
                            // prompt is looked up from resources when the failure happens.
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

    @Override
    public void getCompanyAvailabletrip(PinRequestBean bean) {
        // Mirrors getAvailabletrip but uses the company pin call and its own unit. Success goes to
        // onGetCompanyavailabletripSuc, and progress and toasts work the same way.
        companyAvailableTripUnit = new BeanNetUnit<List<PinTripBean>>()
                .setCall(RoutePlayCallManager.getPinCompanyListCall(bean))
                .request(new NetBeanListener<List<PinTripBean>>() {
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
                    public void onSuc(List<PinTripBean> result) {
                        if (view != null) {
                            view.onGetCompanyavailabletripSuc(result);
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
