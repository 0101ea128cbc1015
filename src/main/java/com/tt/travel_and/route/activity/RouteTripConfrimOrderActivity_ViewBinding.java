/*
 * Connects RouteTripConfrimOrderActivity to its layout. The constructor looks up each annotated
 * view by id and stores it in the activity's field. It also attaches to each clickable view a
 * debounced click listener that forwards to onViewClicked. References to the four clickable views
 * are kept so that unbind can detach their listeners, and unbind clears every field and may be
 * called only once.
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

public class RouteTripConfrimOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the check on it makes a second unbind throw.
   */
  private RouteTripConfrimOrderActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View viewPepoleNum;

  private View viewBehalf;

  private View viewLug;

  private View viewTripConfirm;

  @UiThread
  public RouteTripConfrimOrderActivity_ViewBinding(RouteTripConfrimOrderActivity target) {
    // With no explicit source, views are looked up in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouteTripConfrimOrderActivity_ViewBinding(final RouteTripConfrimOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type. A layout that drops one of these ids therefore fails at bind
    // time.
    target.mMvRouteConfirm = Utils.findRequiredViewAsType(source, R.id.mv_route_confirm, "field 'mMvRouteConfirm'", MapView.class);
    target.mTvTripCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_trip_coupon_price, "field 'mTvTripCouponPrice'", TextView.class);
    target.mTvTripCouponPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_trip_coupon_price_title, "field 'mTvTripCouponPriceTitle'", TextView.class);
    target.mTvTripPepoleNum = Utils.findRequiredViewAsType(source, R.id.tv_trip_pepole_num, "field 'mTvTripPepoleNum'", TextView.class);
    target.mTvTripBehalf = Utils.findRequiredViewAsType(source, R.id.tv_trip_behalf, "field 'mTvTripBehalf'", TextView.class);
    target.mTvTripLug = Utils.findRequiredViewAsType(source, R.id.tv_trip_lug, "field 'mTvTripLug'", TextView.class);
    target.mLlTripConfirm = Utils.findRequiredViewAsType(source, R.id.ll_trip_confirm_msg, "field 'mLlTripConfirm'", LinearLayout.class);
    target.mTvTripRemarkMsg = Utils.findRequiredViewAsType(source, R.id.tv_trip_remark_msg, "field 'mTvTripRemarkMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_trip_pepole_num, "method 'onViewClicked'");
    viewPepoleNum = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, which guards against quick repeated taps such as a double tap on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trip_behalf, "method 'onViewClicked'");
    viewBehalf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trip_lug, "method 'onViewClicked'");
    viewLug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trip_confirm, "method 'onViewClicked'");
    viewTripConfirm = view;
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
    RouteTripConfrimOrderActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these fields, since they no longer point at the views.
    target.mMvRouteConfirm = null;
    target.mTvTripCouponPrice = null;
    target.mTvTripCouponPriceTitle = null;
    target.mTvTripPepoleNum = null;
    target.mTvTripBehalf = null;
    target.mTvTripLug = null;
    target.mLlTripConfirm = null;
    target.mTvTripRemarkMsg = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    viewPepoleNum.setOnClickListener(null);
    viewPepoleNum = null;
    viewBehalf.setOnClickListener(null);
    viewBehalf = null;
    viewLug.setOnClickListener(null);
    viewLug = null;
    viewTripConfirm.setOnClickListener(null);
    viewTripConfirm = null;
  }
}
