/*
 * Handles the callbacks for one route-list request from HomePresenterImpl.getRouteList. On success
 * it hands a non-empty route list to the view, and plain failures become toasts. Network and
 * system errors open dialogs whose buttons either close the dialog or run the query again. No
 * progress indicator is shown, because the start and finish callbacks do nothing.
 */
package com.tt.travel_and.home.presenter.impl;

import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.route.bean.RouteBean;

/**
 * Route list callbacks; it stores the province and city codes so the error dialogs can retry the same query.
 */
class RouteListListener implements NetBeanListener<PageBean<RouteBean>> {

    final HomePresenterImpl presenter;
    final String provinceCode;
    final String cityCode;

    RouteListListener(HomePresenterImpl presenter, String provinceCode, String cityCode) {
        this.presenter = presenter;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onSuc(PageBean<RouteBean> bean) {
        if (bean != null) {
            // A null page, an empty list or a missing view each mean no callback; the view is told
            // only about routes that exist.
            if (CollectionUtil.isNotEmpty(bean.getList()) && presenter.view != null) {
                presenter.view.onGetRouteListSuc(bean.getList());
            }
        }
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        if (presenter.view != null) {
            // Plain failures offer no retry, only the server's message.
            presenter.view.toast(errMsg);
        }
    }

    @Override
    public void onNetErr() {
        if (presenter.view != null) {
            // Each dialog gets its own retry and cancel listeners bound to these codes.
            presenter.view.dialogShowNetError(new RouteNetErrRetryListener(this),
                    new RouteNetErrCancelListener(this));
        }
    }

    @Override
    public void onSysErr(int sysErrCode, String sysErrMsg) {
        if (presenter.view != null) {
            // The system-error dialog also shows sysErrMsg; sysErrCode is not used.
            presenter.view.dialogShowSystemError(sysErrMsg, new RouteSysErrRetryListener(this),
                    new RouteSysErrCancelListener(this));
        }
    }
}
