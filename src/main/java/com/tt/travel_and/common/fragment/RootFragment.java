/*
 * Fragment base that inflates the subclass layout without attaching it to the container, binds
 * ButterKnife views onto the fragment, then lets the subclass set up its views; the binding is
 * released in onDestroyView.
 */
package com.tt.travel_and.common.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：加载 getLayoutId() 布局，绑定 ButterKnife 后调用 initView()
 */
public abstract class RootFragment extends Fragment {

    protected View rootView;
    protected Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initView so annotated fields are already filled when initView
        // reads them.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where onCreateView never ran, leaving unbinder null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
