/*
 * Holds the page view and context between attachView and detachView; detachView clears both and
 * then asks the subclass to cancel its requests through cancelBiz.
 */
package com.tt.travel_and.common.mvp.presenter.impl;

import android.content.Context;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.common.net.unit.BaseNetUnit;

/**
 * Presenter基类。view/context 在页面销毁后为 null，回调里要先判空
 */
public abstract class BasePresenter<V extends IBaseView> {

    public V view;
    public Context context;

    @SuppressWarnings("unchecked")
    public void attachView(IBaseView view, Context context) {
        // Unchecked cast: a page that does not implement V fails only when a V-specific method is
        // later used.
        this.view = (V) view;
        this.context = context;
    }

    public void detachView() {
        view = null;
        context = null;
        cancelBiz();
    }

    /**
     * 取消本Presenter发起的所有请求
     */
    public abstract void cancelBiz();

    /**
     * 为 null 的请求单元跳过
     */
    public void cancelRequest(BaseNetUnit... units) {
        // An empty argument list does nothing.
        for (BaseNetUnit unit : units) {
            if (unit != null) {
                unit.cancelRequest();
            }
        }
    }
}
