package com.tt.travel_and.home.presenter.impl;

import android.content.DialogInterface;

/**
 * 网络异常
 */
class RouteNetErrRetryListener implements DialogInterface.OnClickListener {

    final RouteListListener listener;

    /**
     * Keeps the route listener so a retry can reuse its province and city codes.
     */
    RouteNetErrRetryListener(RouteListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Closes the dialog first, then starts a new request that replaces routeUnit.
        listener.presenter.getRouteList(listener.provinceCode, listener.cityCode);   // 重试
    }
}
