/*
 * A presenter that starts the screen's network requests and passes each result or error to the
 * attached view. Each public method builds a BeanNetUnit around a call from RoutePlayCallManager
 * or OrderListCallManager, stores it in that request's field, and registers a NetBeanListener that
 * drives the view's progress, toasts, dialogs and success callbacks. Route-list and price-rule
 * errors show a dialog that either retries with the same arguments or finishes the host Activity.
 * Order-list, order submission and available-trip errors only toast. cancelBiz uses the stored
 * fields to cancel all outstanding units together.
 */
package com.tt.travel_and.route.presenter.impl;

import android.app.Activity;
import android.content.DialogInterface;

import com.tt.travel_and.R;
import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.bean.PinTripBean;
import com.tt.travel_and.route.bean.PriceRuleBean;
import com.tt.travel_and.route.bean.RouteBean;
import com.tt.travel_and.route.bean.RouteRequestBean;
import com.tt.travel_and.route.callmanager.RoutePlayCallManager;
import com.tt.travel_and.route.presenter.RoutePlayPresenter;
import com.tt.travel_and.route.view.RoutePlayView;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.trip.callmanager.OrderListCallManager;

import java.util.List;

/**
 * 路线Presenter实现类
 */
public class RoutePlayPresenterImpl extends RoutePlayPresenter<RoutePlayView> {

    /**
     * Each field holds only the most recent unit for its request type, because every call to the
     * matching method reassigns it; an earlier unit of the same type is then no longer reachable
     * from here, so cancelBiz cannot cancel it.
     */
    BeanNetUnit priceRuleNetUnit;
    BeanNetUnit promptlyOrderNetUnit;
    BeanNetUnit appointmentOrderNetUnit;
    BeanNetUnit orderListNetUnit;
    BeanNetUnit routeListNetUnit;
    BeanNetUnit availableTripNetUnit;


    /**
     * Cancels all six stored units in one call; a request type that was never started still has a
     * null field when this runs.
     */
    @Override
    public void cancelBiz() {
        cancelRequest(promptlyOrderNetUnit, appointmentOrderNetUnit, priceRuleNetUnit, orderListNetUnit
                , routeListNetUnit,availableTripNetUnit);
    }

    /**
     * 获取路线列表
     */
    @Override
    public void getRouteList(final String provinceCode, final String cityCode) {
        // The province and city codes are final so the retry listeners in the error dialogs can
        // call this method again with the same values; each retry builds a new unit and overwrites
        // routeListNetUnit.
        routeListNetUnit = new BeanNetUnit<RouteBean>()
                .setCall(RoutePlayCallManager.getRouteListCall(provinceCode, cityCode))
                .request(new NetBeanListener<PageBean<RouteBean>>() {

                    @Override
                    public void onLoadStart() {
                        // Progress is shown on the view itself, the same as for price rules,
                        // rather than through the showProgress used by order submission.
                        if (view != null) {
                            view.showProgressForView();
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (view != null) {
                            view.hideProgressForView();
                        }
                    }

                    @Override
                    public void onFail(int requestCode, String des) {
                        if (view != null) {
                            view.toast(des);
                        }
                    }

                    @Override
                    public void onSysErr(int type, String des) {
                        if (view != null) {
                            // The first listener dismisses the dialog and repeats the request; the
                            // second dismisses it and finishes the host, which needs context to be
                            // an Activity or the cast fails.
                            view.dialogShowSystemError(des, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getRouteList(provinceCode, cityCode);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            // Network errors get the same two choices as system errors, retry with
                            // the same codes or leave the screen, but the net-error dialog takes
                            // no message text.
                            view.dialogShowNetError(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    getRouteList(provinceCode, cityCode);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuc(PageBean<RouteBean> bean) {
                        // The view is notified only when the page has at least one route; a null
                        // bean or an empty list produces no callback, so the view keeps whatever
                        // it showed before.
                        if (null != bean) {
                            if (CollectionUtil.isNotEmpty(bean.getList())) {
                                view.onGetRouteListSuc(bean.getList());
                            }
                        }
                    }
                });
    }

    @Override
    public void getPriceRule(final String cityCode, final String driverType, final String lat, final String lon) {
        // Requests the pricing rule for a city and driver type at the given coordinates; all four
        // values are final so both error dialogs can repeat the call unchanged.
        priceRuleNetUnit = new BeanNetUnit<PriceRuleBean>()
                .setCall(RoutePlayCallManager.getPriceRule(cityCode, driverType, lat, lon))
                .request(new NetBeanListener<PriceRuleBean>() {

                    @Override
                    public void onSuc(PriceRuleBean priceRuleBean) {
                        // Only the bean is null-checked here, not view, so a price-rule reply
                        // that arrives after the view has detached would throw; every other
                        // callback in this class guards view first.
                        if (priceRuleBean != null) {
                            view.getPriceRuleSuc(priceRuleBean);
                        }
                    }

                    @Override
                    public void onFail(int requestCode, String des) {
                        if (view != null) {
                            view.toast(des);
                        }
                    }

                    @Override
                    public void onSysErr(int type, String des) {
                        if (view != null) {
                            view.dialogShowSystemError(des, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The retry repeats the price request with the same city
                                    // code, driver type, latitude and longitude captured when it was
                                    // first made.
                                    getPriceRule(cityCode, driverType, lat, lon);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Choosing the second button ends the screen instead of
                                    // retrying, mirroring the route-list dialogs.
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            view.dialogShowNetError(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // A network-error retry reissues the request with the original
                                    // four arguments and replaces priceRuleNetUnit with the new
                                    // unit.
                                    getPriceRule(cityCode, driverType, lat, lon);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ((Activity) context).finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadStart() {
                        // Loading state is tied to this request's start and finish callbacks, so a
                        // retry shows the progress again.
                        if (view != null) {
                            view.showProgressForView();
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (view != null) {
                            view.hideProgressForView();
                        }
                    }

                });
    }




    @Override
    public void getOrderList(String orderStatus, String orderType) {
        // The call gets an empty string as its third argument and a newly created PageBean, so no
        // paging position carries over between calls and each call starts from the PageBean's
        // initial state.
        orderListNetUnit = new BeanNetUnit<OrderBean>()
                .setCall(OrderListCallManager.getOrderListCall(orderStatus, orderType,"", new PageBean<OrderBean>()))
                .request(new NetBeanListener<PageBean<OrderBean>>() {
                    @Override
                    public void onFail(int requestCode, String des) {
                        if (null != view) {
                            view.toast(des);
                        }
                    }

                    @Override
                    public void onSysErr(int type, String des) {
                        // System errors here only toast the description; unlike the route list and
                        // price rule there is no retry dialog and the screen stays open.
                        if (null != view) {
                            view.toast(des);
                        }
                    }

                    @Override
                    public void onNetErr() {

                        if (null != view) {
                            // Network errors have no description of their own, so the toast uses
                            // the shared common_net_error_prompt string resource.
                            view.toast(context.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSuc(PageBean<OrderBean> orderBeanPageBean) {
                        // Whatever getList returns is forwarded, including an empty list, whereas
                        // the route list skips the view when its list is empty.
                        if (orderBeanPageBean != null) {
                            view.onGetOrderListSuc(orderBeanPageBean.getList());
                        }
                    }

                    // Both load callbacks are left empty, so fetching orders shows no progress
                    // indicator.
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {

                    }
                });
    }

    @Override
    public void doPromptlyOrder(RouteRequestBean orderRequestBean) {
        // Submits an immediate order built from the request bean; the resulting unit replaces
        // promptlyOrderNetUnit, which cancelBiz can cancel.
        promptlyOrderNetUnit = new BeanNetUnit<OrderBean>()
                .setCall(RoutePlayCallManager.doPromptlyOrder(orderRequestBean))
                .request(new NetBeanListener<OrderBean>() {
                    @Override
                    public void onFail(int requestCode, String des) {
                        if (view != null) {
                            view.toast(des);
                        }
                    }

                    @Override
                    public void onSysErr(int type, String des) {
                        if (view != null) {
                            view.toast(des);
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            view.toast(context.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSuc(OrderBean orderBean) {
                        // The returned OrderBean goes to the view without a null check, so the
                        // view must accept a null order.
                        if (view != null) {
                            view.doPromptlyOrderSuc(orderBean);
                        }
                    }

                    @Override
                    public void onLoadStart() {
                        if (view != null) {
                            // Uses the same showProgress("1") call as appointment orders, and
                            // hideProgress closes it when the request finishes.
                            view.showProgress("1");
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                });
    }

    @Override
    public void doAppointmentOrder(RouteRequestBean orderRequestBean) {
        // Works the same way as doPromptlyOrder except for the call it sends and the success
        // method it reports to, doAppointmentOrderSuc.
        appointmentOrderNetUnit = new BeanNetUnit<OrderBean>()
                .setCall(RoutePlayCallManager.doAppointmentOrder(orderRequestBean))
                .request(new NetBeanListener<OrderBean>() {
                    @Override
                    public void onFail(int requestCode, String des) {
                        if (view != null) {
                            view.toast(des);
                        }
                    }

                    @Override
                    public void onSysErr(int type, String des) {
                        if (view != null) {
                            view.toast(des);
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            view.toast(context.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSuc(OrderBean orderBean) {
                        // The order is forwarded as received, with only the view checked for null.
                        if (view != null) {
                            view.doAppointmentOrderSuc(orderBean);
                        }
                    }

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
                });
    }

    @Override
    public void getAvailabletrip(PinRequestBean pinRequestBean) {
        // The unit is typed by the list of PinTripBean that the pin-list call returns, and the
        // request is built from the given PinRequestBean.
        availableTripNetUnit = new BeanNetUnit<List<PinTripBean>>()
                .setCall(RoutePlayCallManager.getPinListCall(pinRequestBean))
                .request(new NetBeanListener<List<PinTripBean>>() {
                    @Override
                    public void onFail(int requestCode, String des) {
                        if (view != null) {
                            view.toast(des);
                        }
                    }

                    @Override
                    public void onSysErr(int type, String des) {
                        if (view != null) {
                            view.toast(des);
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            view.toast(context.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSuc(List<PinTripBean> pinTripBeans) {
                        if (view != null) {
                            // The list is passed on unchecked, so a null or empty list reaches
                            // onGetavailabletripSuc directly.
                            view.onGetavailabletripSuc(pinTripBeans);
                        }
                    }

                    @Override
                    public void onLoadStart() {
                        if (view != null) {
                            // Calls showProgress with no argument, unlike the order submissions,
                            // which pass "1".
                            view.showProgress();
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }
                });
    }


}
