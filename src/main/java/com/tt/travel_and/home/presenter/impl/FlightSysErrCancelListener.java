/*
 * Handles the Cancel button of the flight system-error dialog. It only closes the dialog, and the
 * flight query is not repeated.
 */
package com.tt.travel_and.home.presenter.impl;

import android.content.DialogInterface;

class FlightSysErrCancelListener implements DialogInterface.OnClickListener {

    final FlightListListener listener;

    FlightSysErrCancelListener(FlightListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
