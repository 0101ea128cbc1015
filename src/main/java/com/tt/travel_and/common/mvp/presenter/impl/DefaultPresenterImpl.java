/*
 * Presenter with no requests, so cancelBiz has nothing to cancel.
 */
package com.tt.travel_and.common.mvp.presenter.impl;

import com.tt.travel_and.common.mvp.view.IBaseView;

/**
 * 没有业务请求的页面使用的空Presenter
 */
public class DefaultPresenterImpl extends BasePresenter<IBaseView> {

    @Override
    public void cancelBiz() {
    }
}
