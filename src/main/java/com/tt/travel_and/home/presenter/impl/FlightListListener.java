/*
 * Handles the callbacks for one flight-list request started by HomePresenterImpl.getFlightList. It
 * shows and hides the view's progress indicator, passes on a non-null FlightBean, and turns plain
 * failures into toasts. Network and system errors open dialogs instead. The flight number and date
 * are kept so the retry buttons in those dialogs can send the same query again.
 */
package com.tt.travel_and.home.presenter.impl;

import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.home.bean.FlightBean;

class FlightListListener implements NetBeanListener<FlightBean> {

    final HomePresenterImpl presenter;
    final String flightNum;
    final String flightDate;

    FlightListListener(HomePresenterImpl presenter, String flightNum, String flightDate) {
        this.presenter = presenter;
        this.flightNum = flightNum;
        this.flightDate = flightDate;
    }

    @Override
    public void onLoadStart() {
        // Every callback does nothing when presenter.view is null, so progress, results and errors
        // are all dropped in that case.
        if (presenter.view != null) {
            presenter.view.showProgress("1");
        }
    }

    @Override
    public void onLoadFinished() {
        if (presenter.view != null) {
            presenter.view.hideProgress();
        }
    }

    @Override
    public void onSuc(FlightBean bean) {
        // A null bean is ignored, and the view gets no callback at all.
        if (bean != null) {
            if (presenter.view != null) {
                presenter.view.onGetFlightListSuc(bean);
            }
        }
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        if (presenter.view != null) {
            presenter.view.toast(errMsg);
        }
    }

    @Override
    public void onNetErr() {
        if (presenter.view != null) {
            presenter.view.dialogShowNetError(new FlightNetErrRetryListener(this),
                    new FlightNetErrCancelListener(this));
        }
    }

    @Override
    public void onSysErr(int sysErrCode, String sysErrMsg) {
        if (presenter.view != null) {
            presenter.view.dialogShowSystemError(sysErrMsg, new FlightSysErrRetryListener(this),
                    new FlightSysErrCancelListener(this));
        }
    }
}
