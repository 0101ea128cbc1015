package com.tt.travel_and.home.presenter.impl;

import android.content.DialogInterface;

/**
 * 网络异常
 */
class RouteNetErrRetryListener implements DialogInterface.OnClickListener {

    final RouteListListener listener;

    /**
     * Keeps the route listener so a retry can reuse its start and end times.
     */
    RouteNetErrRetryListener(RouteListListener o) {
        listener = o;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Closes the dialog first, then starts a new request that replaces routeUnit.
        listener.presenter.getRouteList(listener.startTime, listener.endTime);   // 重试
    }
}
