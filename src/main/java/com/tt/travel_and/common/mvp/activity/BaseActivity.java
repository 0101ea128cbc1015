/*
 * Activity base that ties an MVP presenter to the page lifecycle: onCreate has the subclass build
 * the presenter, then attaches it with this activity as both view and context, and onDestroy
 * detaches it, which also calls the presenter's cancelBiz.
 */
package com.tt.travel_and.common.mvp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;

/**
 * MVP Activity基类：onCreate 里先由子类 initPresenter() 创建 Presenter，再绑定到本页面，
 * 所以子类 super.onCreate 之后 presenter 和 context 即可使用
 */
public abstract class BaseActivity<V extends IBaseView, P extends BasePresenter<V>> extends RootActivity {

    protected P presenter;
    protected Context context;

    protected abstract void initPresenter();

    protected void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * 在 setContentView 之前调用，可在此设置窗口特性（如全屏）
     */
    protected void setupWindow() {
    }

    @Override
    protected void beforeSetContentView() {
        // Hooks the window-setup step into RootActivity's pre-content callback.
        setupWindow();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // initPresenter must call setPresenter, or attachView on the next line throws
        // NullPointerException; the activity must also implement V, since attachView casts it.
        initPresenter();
        presenter.attachView(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
