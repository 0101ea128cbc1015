/*
 * Binds the confirm-order screen's views to the activity's fields and sends clicks from two views
 * to its onViewClicked. unbind undoes this. The constructor fills four view fields from the given
 * root. It keeps the two clicked views so that unbind can detach their listeners later. unbind may
 * run only once, because it clears the target reference.
 */
package com.tt.travel_and.route.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class RoutePinConfirmOrderActivity_ViewBinding implements Unbinder {
    private RoutePinConfirmOrderActivity target;

    private View passengerNumberView;
    private View confirmOrderView;

    @UiThread
    public RoutePinConfirmOrderActivity_ViewBinding(RoutePinConfirmOrderActivity target) {
        // Uses the window's decor view as the root, so lookups search the activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoutePinConfirmOrderActivity_ViewBinding(final RoutePinConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mTvSiteCarpoolConfirmOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_site_carpool_confirm_order_money, "field 'mTvSiteCarpoolConfirmOrderMoney'", TextView.class);
        target.mTvSiteCarpoolConfirmOrderUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_site_carpool_confirm_order_unit_price, "field 'mTvSiteCarpoolConfirmOrderUnitPrice'", TextView.class);
        target.mIvSiteCarpoolConfirmOrderPassengerNumber = Utils.findRequiredViewAsType(source, R.id.iv_site_carpool_confirm_order_passenger_number, "field 'mIvSiteCarpoolConfirmOrderPassengerNumber'", ImageView.class);
        target.mTvSiteCarpoolConfirmOrderPassengerNumber = Utils.findRequiredViewAsType(source, R.id.tv_site_carpool_confirm_order_passenger_number, "field 'mTvSiteCarpoolConfirmOrderPassengerNumber'", TextView.class);
        // The passenger-number row and the confirm button share one handler, which tells them
        // apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.rl_site_carpool_confirm_order_passenger_number, "method 'onViewClicked'");
        passengerNumberView = view;
        // The debouncing listener drops rapid repeat taps before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_site_carpool_confirm_order, "method 'onViewClicked'");
        confirmOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoutePinConfirmOrderActivity target = this.target;
        // A second call finds target already null and throws, so unbind must run exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSiteCarpoolConfirmOrderMoney = null;
        target.mTvSiteCarpoolConfirmOrderUnitPrice = null;
        target.mIvSiteCarpoolConfirmOrderPassengerNumber = null;
        target.mTvSiteCarpoolConfirmOrderPassengerNumber = null;

        // Removing the listeners releases the anonymous click handlers, which hold a reference to
        // the activity.
        passengerNumberView.setOnClickListener(null);
        passengerNumberView = null;
        confirmOrderView.setOnClickListener(null);
        confirmOrderView = null;
    }
}
