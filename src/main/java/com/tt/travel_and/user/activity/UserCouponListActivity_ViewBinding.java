/*
 * Binds the coupon screen's RecyclerView field to its view by id and clears it again on unbind.
 * The one-argument constructor searches the activity's whole window through its decor view.
 */
package com.tt.travel_and.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;

public class UserCouponListActivity_ViewBinding implements Unbinder {
  private UserCouponListActivity target;

  @UiThread
  public UserCouponListActivity_ViewBinding(UserCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCouponListActivity_ViewBinding(UserCouponListActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.mRvCouponList = Utils.findRequiredViewAsType(source, R.id.rv_coupon_list, "field 'mRvCouponList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCouponListActivity target = this.target;
    // A second unbind call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCouponList = null;
  }
}
