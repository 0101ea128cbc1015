package com.tt.travel_and.route.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.travel_and.R;
import com.tt.travel_and.base.widget.NoScrollListView;

/**
 * The numeric ids are the ones written in @OnClick; res/values/public.xml pins them to
 * rl_route_pay_pin_coupon, bt_site_carpool_wait_pay, tv_route_pay_pin_price,
 * tv_site_carpool_site_carpool_wait_pay and bt_site_carpool_wait_pay_cancel.
 */
public class RoutePinPayActivity_ViewBinding implements Unbinder {
  private RoutePinPayActivity target;

  private View[] clickViews;

  @UiThread
  public RoutePinPayActivity_ViewBinding(RoutePinPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutePinPayActivity_ViewBinding(final RoutePinPayActivity target, View source) {
    this.target = target;

    target.mCbSiteCarpoolSiteCarpoolWaitPay = Utils.findRequiredViewAsType(source, R.id.cb_site_carpool_site_carpool_wait_pay, "field 'mCbSiteCarpoolSiteCarpoolWaitPay'", CheckBox.class);
    target.mTvRoutePayPinCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_route_pay_pin_coupon_money, "field 'mTvRoutePayPinCouponMoney'", TextView.class);
    target.mRlRoutePayPinCoupon = Utils.findRequiredViewAsType(source, R.id.rl_route_pay_pin_coupon, "field 'mRlRoutePayPinCoupon'", RelativeLayout.class);
    target.mTvRoutePayPinPrice = Utils.findRequiredViewAsType(source, R.id.tv_route_pay_pin_price, "field 'mTvRoutePayPinPrice'", TextView.class);
    target.mNlsRoutePayPinType = Utils.findRequiredViewAsType(source, R.id.nls_route_pay_pin_type, "field 'mNlsRoutePayPinType'", NoScrollListView.class);
    clickViews = new View[] {
        Utils.findRequiredView(source, 2131296864, "method 'onViewClicked'"),
        Utils.findRequiredView(source, 2131296325, "method 'onViewClicked'"),
        Utils.findRequiredView(source, 2131297172, "method 'onViewClicked'"),
        Utils.findRequiredView(source, 2131297216, "method 'onViewClicked'"),
        Utils.findRequiredView(source, 2131296326, "method 'onViewClicked'")
    };
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    };
    for (View view : clickViews) {
      view.setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePinPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbSiteCarpoolSiteCarpoolWaitPay = null;
    target.mTvRoutePayPinCouponMoney = null;
    target.mRlRoutePayPinCoupon = null;
    target.mTvRoutePayPinPrice = null;
    target.mNlsRoutePayPinType = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
