/*
 * Runs the app-version check for a SplashView. checkUpdate builds the call through
 * SplashCallManager, starts it with a BeanNetUnit typed to UpDateBean and stores the unit so that
 * cancelBiz can cancel it. A parsed record goes to view.checkUpdate. The three failure paths
 * (server failure, network error and system error) all lead to view.checkUpdateFail, and no codes
 * or messages are passed on.
 */
package com.tt.travel_and.home.presenter.impl;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.home.bean.UpDateBean;
import com.tt.travel_and.home.callmanager.SplashCallManager;
import com.tt.travel_and.home.view.SplashView;

/**
 * 版本更新检查; a null record means no newer version, every failure lets the splash go on.
 */
public class SplashPresenterImpl extends BasePresenter<SplashView> {

    /**
     * Holds only the most recent check; a repeated checkUpdate overwrites it, so cancelBiz reaches
     * only the newest request.
     */
    BeanNetUnit updateUnit;

    @Override
    public void cancelBiz() {
        cancelRequest(updateUnit);
    }

    public void checkUpdate(String appVersion, String packageName) {
        updateUnit = new BeanNetUnit<UpDateBean>()
                .setCall(SplashCallManager.checkUpdate(appVersion, packageName))
                .request(new NetBeanListener<UpDateBean>() {
                    // The start and finish callbacks are empty, so no progress indicator is shown
                    // during the check.
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onSuc(UpDateBean upDateBean) {
                        if (view != null) {
                            // The bean is forwarded exactly as the unit delivers it, with no null
                            // check here, so any null handling belongs to the view.
                            view.checkUpdate(upDateBean);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.checkUpdateFail();
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            view.checkUpdateFail();
                        }
                    }

                    @Override
                    public void onSysErr(int sysErrCode, String sysErrMsg) {
                        if (view != null) {
                            view.checkUpdateFail();
                        }
                    }
                });
    }
}
