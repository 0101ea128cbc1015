/*
 * Attaches a view holder's address text and marker icon to the views of one row in
 * RouteTripPinCompanyConfrimOrderActivity, and sets both fields back to null on unbind. The
 * constructor does the binding. unbind can succeed only once.
 */
package com.tt.travel_and.route.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

/**
 * Top-level class whose binary name is the one ButterKnife looks up for the inner class
 * RouteTripPinCompanyConfrimOrderActivity.Viewholder.
 */
public class RouteTripPinCompanyConfrimOrderActivity$Viewholder_ViewBinding implements Unbinder {
  private RouteTripPinCompanyConfrimOrderActivity.Viewholder target;

  @UiThread
  public RouteTripPinCompanyConfrimOrderActivity$Viewholder_ViewBinding(RouteTripPinCompanyConfrimOrderActivity.Viewholder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the requested type.
    // The error names the quoted field.
    target.mTvMarkerAddress = Utils.findRequiredViewAsType(source, R.id.tv_amap_item_marker_place, "field 'mTvMarkerAddress'", TextView.class);
    target.mIvMarkerIcon = Utils.findRequiredViewAsType(source, R.id.iv_amap_item_marker_icon, "field 'mIvMarkerIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteTripPinCompanyConfrimOrderActivity.Viewholder target = this.target;
    // This throws on a repeated unbind, because the first call cleared target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMarkerAddress = null;
    target.mIvMarkerIcon = null;
  }
}
