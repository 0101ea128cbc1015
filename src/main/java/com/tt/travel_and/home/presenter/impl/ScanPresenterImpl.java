/*
 * Sends the scanned recommender-binding request and reports the outcome to a ScanView. doRecommend
 * builds the call through SplashCallManager, starts it with a StringNetUnit and keeps the unit in
 * recommendUnit so that cancelBiz can cancel it. Every callback checks that the view is not null
 * before using it. Progress is shown on start and hidden on finish, success shows the server
 * message and calls doRecommendSuc, and each error kind only shows a toast.
 */
package com.tt.travel_and.home.presenter.impl;

import com.tt.travel_and.R;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.home.callmanager.SplashCallManager;
import com.tt.travel_and.home.view.ScanView;

/**
 * 扫码推荐: registers the scanned recommender for the logged-in member.
 */
public class ScanPresenterImpl extends BasePresenter<ScanView> {

    /**
     * Holds only the latest request; calling doRecommend again replaces the reference, so
     * cancelBiz cancels only the newest one.
     */
    StringNetUnit recommendUnit;

    @Override
    public void cancelBiz() {
        cancelRequest(recommendUnit);
    }

    public void doRecommend(String recommendId, String distType) {
        recommendUnit = new StringNetUnit()
                .setCall(SplashCallManager.doRecommend(recommendId, distType))
                .request(new NetStringListener() {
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
                            // doRecommendFinish is called from onLoadFinished rather than onSuc,
                            // so the view's end-of-request handling is not tied to success.
                            view.doRecommendFinish();
                        }
                    }

                    @Override
                    public void onSuc(String result) {
                        if (view != null) {
                            // The msg field of the raw JSON is shown only when it is non-empty;
                            // doRecommendSuc runs either way.
                            String msg = JSONUtil.getOneOfJsonValue(result, "msg");
                            if (StringUtil.isNotEmpty(msg)) {
                                view.toast(msg);
                            }
                            view.doRecommendSuc();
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
                            // Network errors carry no message, so a fixed string resource is shown
                            // instead.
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
