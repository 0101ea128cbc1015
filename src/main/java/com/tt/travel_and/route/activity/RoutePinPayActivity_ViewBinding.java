/*
 * ButterKnife binding for RoutePinPayActivity. It writes five view fields into the activity and
 * attaches a debouncing click listener to five views, each of which forwards to
 * target.onViewClicked. Two of the clicked views, the coupon row and the price text, are also
 * stored as activity fields, while the other three are kept only here so that unbind can detach
 * their listeners. The one-argument constructor binds against the window's decor view, so it must
 * run after the content view is set.
 */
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

  /**
   * These five references exist only so that unbind can remove the click listeners; the activity
   * never receives them.
   */
  private View viewPayPinCoupon;

  private View viewPayPinPrice;

  private View viewWaitPay;

  private View viewSiteCarpoolWaitPay;

  private View viewWaitPayCancel;

  @UiThread
  public RoutePinPayActivity_ViewBinding(RoutePinPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutePinPayActivity_ViewBinding(final RoutePinPayActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: findRequiredView fetches it untyped, and castView
    // checks its type only where an activity field also needs it.
    View view;
    target.mCbSiteCarpoolSiteCarpoolWaitPay = Utils.findRequiredViewAsType(source, R.id.cb_site_carpool_site_carpool_wait_pay, "field 'mCbSiteCarpoolSiteCarpoolWaitPay'", CheckBox.class);
    target.mTvRoutePayPinCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_route_pay_pin_coupon_money, "field 'mTvRoutePayPinCouponMoney'", TextView.class);
    // The coupon row and the price are both bound and clicked, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.rl_route_pay_pin_coupon, "field 'mRlRoutePayPinCoupon' and method 'onViewClicked'");
    target.mRlRoutePayPinCoupon = Utils.castView(view, R.id.rl_route_pay_pin_coupon, "field 'mRlRoutePayPinCoupon'", RelativeLayout.class);
    viewPayPinCoupon = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so a
    // rapid double tap reaches onViewClicked once; all five views share that method, which must
    // branch on the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_route_pay_pin_price, "field 'mTvRoutePayPinPrice' and method 'onViewClicked'");
    target.mTvRoutePayPinPrice = Utils.castView(view, R.id.tv_route_pay_pin_price, "field 'mTvRoutePayPinPrice'", TextView.class);
    viewPayPinPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNlsRoutePayPinType = Utils.findRequiredViewAsType(source, R.id.nls_route_pay_pin_type, "field 'mNlsRoutePayPinType'", NoScrollListView.class);
    // The two pay views and the cancel button get click handling only, with no activity field.
    view = Utils.findRequiredView(source, R.id.bt_site_carpool_wait_pay, "method 'onViewClicked'");
    viewWaitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_site_carpool_site_carpool_wait_pay, "method 'onViewClicked'");
    viewSiteCarpoolWaitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_site_carpool_wait_pay_cancel, "method 'onViewClicked'");
    viewWaitPayCancel = view;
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
    RoutePinPayActivity target = this.target;
    // A second unbind throws because target has already been cleared, so it may run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbSiteCarpoolSiteCarpoolWaitPay = null;
    target.mTvRoutePayPinCouponMoney = null;
    target.mRlRoutePayPinCoupon = null;
    target.mTvRoutePayPinPrice = null;
    target.mNlsRoutePayPinType = null;

    // Listeners are cleared before the references are dropped, so the views no longer reach the
    // activity through the target captured in each listener.
    viewPayPinCoupon.setOnClickListener(null);
    viewPayPinCoupon = null;
    viewPayPinPrice.setOnClickListener(null);
    viewPayPinPrice = null;
    viewWaitPay.setOnClickListener(null);
    viewWaitPay = null;
    viewSiteCarpoolWaitPay.setOnClickListener(null);
    viewSiteCarpoolWaitPay = null;
    viewWaitPayCancel.setOnClickListener(null);
    viewWaitPayCancel = null;
  }
}
