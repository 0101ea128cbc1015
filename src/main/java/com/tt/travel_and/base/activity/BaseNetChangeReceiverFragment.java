/*
 * Base Fragment that keeps isNetConnected current through a connectivity receiver registered on
 * its host RootActivity, and toggles a shared no-data view with an optional message. The host is
 * cast in onAttach, which must run before onCreate registers the receiver, and onDestroy
 * unregisters it from the same Activity. The layout's own tip text is captured the first time the
 * no-data view is shown, so later calls with null restore it.
 */
package com.tt.travel_and.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.mvp.fragment.BaseFragment;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;

/**
 * 监听网络变化的Fragment基类：isNetConnected 随网络变化更新；宿主必须是 RootActivity
 */
public abstract class BaseNetChangeReceiverFragment<V extends IBaseView, P extends BasePresenter<V>> extends BaseFragment<V, P> {

    /**
     * Set in onAttach; a host that is not a RootActivity throws ClassCastException there.
     */
    protected RootActivity mActivity;
    protected boolean isNetConnected;
    /**
     * 无数据页布局里原有的提示，showSearchNoData() 恢复它
     */
    private CharSequence defaultNoDataTip;

    private final BroadcastReceiver netChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isNetConnected = mActivity.isNetworkAvailable();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (RootActivity) context;
        // Seeded here so the flag holds a value before the first broadcast arrives.
        isNetConnected = mActivity.isNetworkAvailable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity.registerReceiver(netChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(netChangeReceiver);
    }

    public void showSearchNoData() {
        showSearchNoData(null);
    }

    /**
     * msg 为 null 时显示布局原有的提示
     */
    public void showSearchNoData(String msg) {
        try {
            // A failed lookup or text update is printed and ignored, so the visibility change
            // below still runs.
            TextView tvTip = rootView.findViewById(R.id.tv_common_search_no_data);
            // Captured once, before any custom message overwrites the view. For example,
            // showSearchNoData("x") followed by showSearchNoData() shows the layout text again.
            if (defaultNoDataTip == null) {
                defaultNoDataTip = tvTip.getText();
            }
            tvTip.setText(msg != null ? msg : defaultNoDataTip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCommonViewVisibility(R.id.vg_common_search_no_data, View.VISIBLE, "未引入无数据页");
    }

    public void hideSearchNoData() {
        setCommonViewVisibility(R.id.vg_common_search_no_data, View.GONE, "未引入无数据页");
    }
}
