/*
 * Connects RouteTripPinCompanyConfrimOrderActivity's map, price, coupon, passenger, luggage,
 * countdown and pay-type views to its fields. Eight views get click listeners, and every one calls
 * the activity's single onViewClicked with the clicked view. Some views get only a field, some
 * only a listener, and the two coupon texts get both. The constructor does all binding once.
 * unbind clears the fields, detaches the eight listeners and throws if it is called again.
 */
package com.tt.travel_and.route.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tt.travel_and.R;
import com.tt.travel_and.base.widget.NoScrollListView;
import com.tt.travel_and.base.widget.TimerDown;

/**
 * The numeric ids are the ones written in @OnClick; res/values/public.xml pins them to
 * ll_trip_pin_pepole_num, ll_trip_pin_behalf and ll_trip_pin_lug.
 */
public class RouteTripPinCompanyConfrimOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private RouteTripPinCompanyConfrimOrderActivity target;

  /**
   * These fields keep each clickable view so unbind can remove its listener. Views that are only
   * displayed are not kept.
   */
  private View viewPinCoupon;

  private View viewPinTypeCoupon;

  private View viewPinConfirm;

  private View viewPinPayConfirm;

  private View viewPinPayClose;

  private View viewPinPepoleNum;

  private View viewPinBehalf;

  private View viewPinLug;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public RouteTripPinCompanyConfrimOrderActivity_ViewBinding(RouteTripPinCompanyConfrimOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteTripPinCompanyConfrimOrderActivity_ViewBinding(final RouteTripPinCompanyConfrimOrderActivity target, View source) {
    this.target = target;

    // A reused temporary for views that need a listener, with or without a field.
    View view;
    // Each required lookup throws if the id is missing or the view has another class, naming the
    // quoted field. For example, a layout without mv_route_confirm fails as soon as binding
    // starts.
    target.mMvRouteConfirm = Utils.findRequiredViewAsType(source, R.id.mv_route_confirm, "field 'mMvRouteConfirm'", MapView.class);
    target.mLlTripPinConfirm = Utils.findRequiredViewAsType(source, R.id.ll_trip_pin_confirm_msg, "field 'mLlTripPinConfirm'", LinearLayout.class);
    target.mTvTripPinCost = Utils.findRequiredViewAsType(source, R.id.tv_trip_pin_cost, "field 'mTvTripPinCost'", TextView.class);
    target.mTvTripPinBehalf = Utils.findRequiredViewAsType(source, R.id.tv_trip_pin_behalf, "field 'mTvTripPinBehalf'", TextView.class);
    target.mTvTripPinPrice = Utils.findRequiredViewAsType(source, R.id.tv_trip_pin_price, "field 'mTvTripPinPrice'", TextView.class);
    target.mTvTripPinCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_trip_pin_coupon_price, "field 'mTvTripPinCouponPrice'", TextView.class);
    // Both coupon texts are bound and clicked, so one lookup serves the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_trip_pin_coupon, "field 'mTvTripPinCoupon' and method 'onViewClicked'");
    // castView type-checks the view already found above, so the same instance is used for both the
    // field and the listener.
    target.mTvTripPinCoupon = Utils.castView(view, R.id.tv_trip_pin_coupon, "field 'mTvTripPinCoupon'", TextView.class);
    viewPinCoupon = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same method, so the activity tells them apart only by the
        // view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trip_pin_type_coupon, "field 'mTvTripPinTypeCoupon' and method 'onViewClicked'");
    target.mTvTripPinTypeCoupon = Utils.castView(view, R.id.tv_trip_pin_type_coupon, "field 'mTvTripPinTypeCoupon'", TextView.class);
    viewPinTypeCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are display-only, so they get fields and no listeners.
    target.mTvTripPinConfirmMsg = Utils.findRequiredViewAsType(source, R.id.tv_trip_pin_confirm_msg, "field 'mTvTripPinConfirmMsg'", TextView.class);
    target.mTvTripPinPepoleNum = Utils.findRequiredViewAsType(source, R.id.tv_trip_pin_pepole_num, "field 'mTvTripPinPepoleNum'", TextView.class);
    target.mTvTripPinLug = Utils.findRequiredViewAsType(source, R.id.tv_trip_pin_lug, "field 'mTvTripPinLug'", TextView.class);
    target.mTvTripPinConfirmLug = Utils.findRequiredViewAsType(source, R.id.tv_trip_pin_confirm_lug, "field 'mTvTripPinConfirmLug'", TextView.class);
    // The countdown view must be the custom TimerDown class at this id, or the type check throws.
    target.mTvTripPinPayTimeDown = Utils.findRequiredViewAsType(source, R.id.tv_trip_pin_pay_time_down, "field 'mTvTripPinPayTimeDown'", TimerDown.class);
    target.mLlTripPinPayType = Utils.findRequiredViewAsType(source, R.id.ll_trip_pin_pay_type, "field 'mLlTripPinPayType'", LinearLayout.class);
    target.mNlsTripPayType = Utils.findRequiredViewAsType(source, R.id.nls_trip_pay_type, "field 'mNlsTripPayType'", NoScrollListView.class);
    // The confirm button, the pay-confirm button and the pay-close icon get listeners but no
    // fields in the activity.
    view = Utils.findRequiredView(source, R.id.btn_trip_pin_confirm, "method 'onViewClicked'");
    viewPinConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trip_pin_pay_confirm, "method 'onViewClicked'");
    viewPinPayConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pay-close icon is handled by the same onViewClicked as the confirm and pay buttons.
    view = Utils.findRequiredView(source, R.id.iv_trip_pin_pay_close, "method 'onViewClicked'");
    viewPinPayClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The passenger, on-behalf and luggage rows are the clickable containers. Their text children
    // were bound as fields above.
    view = Utils.findRequiredView(source, R.id.ll_trip_pin_pepole_num, "method 'onViewClicked'");
    viewPinPepoleNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trip_pin_behalf, "method 'onViewClicked'");
    viewPinBehalf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trip_pin_lug, "method 'onViewClicked'");
    viewPinLug = view;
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
    RouteTripPinCompanyConfrimOrderActivity target = this.target;
    // Clearing this.target before anything else means a later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so code reading them after
    // unbind gets null.
    target.mMvRouteConfirm = null;
    target.mLlTripPinConfirm = null;
    target.mTvTripPinCost = null;
    target.mTvTripPinBehalf = null;
    target.mTvTripPinPrice = null;
    target.mTvTripPinCouponPrice = null;
    target.mTvTripPinCoupon = null;
    target.mTvTripPinTypeCoupon = null;
    target.mTvTripPinConfirmMsg = null;
    target.mTvTripPinPepoleNum = null;
    target.mTvTripPinLug = null;
    target.mTvTripPinConfirmLug = null;
    target.mTvTripPinPayTimeDown = null;
    target.mLlTripPinPayType = null;
    target.mNlsTripPayType = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the unbound activity.
    viewPinCoupon.setOnClickListener(null);
    viewPinCoupon = null;
    viewPinTypeCoupon.setOnClickListener(null);
    viewPinTypeCoupon = null;
    viewPinConfirm.setOnClickListener(null);
    viewPinConfirm = null;
    viewPinPayConfirm.setOnClickListener(null);
    viewPinPayConfirm = null;
    viewPinPayClose.setOnClickListener(null);
    viewPinPayClose = null;
    viewPinPepoleNum.setOnClickListener(null);
    viewPinPepoleNum = null;
    viewPinBehalf.setOnClickListener(null);
    viewPinBehalf = null;
    viewPinLug.setOnClickListener(null);
    viewPinLug = null;
  }
}
