/*
 * Fetches the member's common addresses of a given type and passes a non-null list to the view. No
 * progress is shown and nothing else happens for any outcome, so the view hears only of successful
 * loads. The unit is kept in a field so cancelBiz can stop a request still in flight.
 */
package com.tt.travel_and.search.presenter.impl;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.search.view.SearchNearView;
import com.tt.travel_and.user.callmanager.UserMessageCallManager;

import java.util.List;

/**
 * 常用地址(家/公司)查询; failures are ignored, the page keeps its cached addresses.
 */
public class SearchNearPresenterImpl extends BasePresenter<SearchNearView> {

    /**
     * Replaced on every getUserCommonlyUseAddress call, so cancelBiz reaches only the latest
     * request.
     */
    BeanNetUnit commonAddressUnit;

    @Override
    public void cancelBiz() {
        cancelRequest(commonAddressUnit);
    }

    public void getUserCommonlyUseAddress(String memberId, String type) {
        commonAddressUnit = new BeanNetUnit<List<AddressBean>>()
                .setCall(UserMessageCallManager.commonAddressCall(memberId, type))
                .request(new NetBeanListener<List<AddressBean>>() {
                    // No progress indicator is shown, so the request runs without any visible sign
                    // on the page.
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onSuc(List<AddressBean> addresses) {
                        // A null list or a detached view drops the result silently.
                        if (addresses != null && view != null) {
                            view.getUserCommonlyUseAddressSuc(addresses);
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
}
