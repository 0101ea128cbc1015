/*
 * Base Activity that calls onNetConnected only when connectivity goes from offline to online, and
 * forwards lifecycle calls to one MapView handed over by the subclass. onCreate registers with
 * EventBus and the connectivity receiver, and onDestroy undoes both before destroying the map and
 * calling super. Every map forward is null-checked, so subclasses without a map work unchanged.
 */
package com.tt.travel_and.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.amap.api.maps.MapView;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;

/**
 * 监听网络变化的Activity基类：网络恢复时回调 onNetConnected()；自身注册 EventBus；
 * 通过 initMapView 交给基类的 MapView 由基类转发生命周期
 */
public abstract class BaseNetChangeReceiverActivity<V extends IBaseView, P extends BasePresenter<V>> extends BaseActivity<V, P> {

    /**
     * Null until initMapView is called, so lifecycle forwards before that are skipped.
     */
    private MapView mapView;

    private final BroadcastReceiver netChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Example: offline then online gives available true while networkAvailable is false,
            // so the callback fires once. A second online broadcast falls to the else branch and
            // fires nothing.
            boolean available = isNetworkAvailable();
            // 只有从断网变为有网时才回调
            if (available && !networkAvailable) {
                networkAvailable = true;
                onNetConnected();
            } else {
                networkAvailable = available;
            }
        }
    };

    /**
     * 网络恢复
     */
    protected void onNetConnected() {
    }

    /**
     * 调用前子类须已执行 mapView.onCreate(savedInstanceState)
     */
    protected void initMapView(MapView mapView) {
        this.mapView = mapView;
    }

    protected void initViews() {
        initBackButton();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
        // Paired with unregisterReceiver in onDestroy, and both calls use the same receiver
        // instance.
        registerReceiver(netChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy, which reverses the order used in onCreate.
        unregisterReceiver(netChangeReceiver);
        EventBusUtil.unregister(this);
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }
}
