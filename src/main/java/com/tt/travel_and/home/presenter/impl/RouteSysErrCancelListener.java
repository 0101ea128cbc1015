/*
 * Handles the Cancel button of the route system-error dialog. It only closes the dialog and does
 * not repeat the route query.
 */
package com.tt.travel_and.home.presenter.impl;

import android.content.DialogInterface;

class RouteSysErrCancelListener implements DialogInterface.OnClickListener {

    final RouteListListener listener;

    RouteSysErrCancelListener(RouteListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
