/*
 * Handles the Retry button of the flight network-error dialog. It closes the dialog and runs
 * getFlightList again with the number and date the failed request used.
 */
package com.tt.travel_and.home.presenter.impl;

import android.content.DialogInterface;

/**
 * 网络异常
 */
class FlightNetErrRetryListener implements DialogInterface.OnClickListener {

    final FlightListListener listener;

    FlightNetErrRetryListener(FlightListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        listener.presenter.getFlightList(listener.flightNum, listener.flightDate);   // 重试
    }
}
