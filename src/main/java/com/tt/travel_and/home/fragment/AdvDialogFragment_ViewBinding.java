/*
 * ButterKnife binding for AdvDialogFragment. The constructor looks up six required views in the
 * given source view and writes them into the fragment's fields, and unbind sets those same fields
 * back to null. It must be constructed after the layout is inflated, because each lookup throws if
 * its id is absent or the view has the wrong type.
 */
package com.tt.travel_and.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;
import com.tt.travel_and.base.widget.IndicatorView;

public class AdvDialogFragment_ViewBinding implements Unbinder {
  private AdvDialogFragment target;

  @UiThread
  public AdvDialogFragment_ViewBinding(AdvDialogFragment target, View source) {
    this.target = target;

    target.mVpHomeAdv = Utils.findRequiredViewAsType(source, R.id.vp_home_adv, "field 'mVpHomeAdv'", ViewPager.class);
    target.mIvHomeAdv = Utils.findRequiredViewAsType(source, R.id.iv_home_adv, "field 'mIvHomeAdv'", IndicatorView.class);
    target.mIvHomeAdvClose = Utils.findRequiredViewAsType(source, R.id.iv_home_adv_close, "field 'mIvHomeAdvClose'", ImageView.class);
    target.mRlHomeAdv = Utils.findRequiredViewAsType(source, R.id.rl_home_adv, "field 'mRlHomeAdv'", ViewGroup.class);
    target.mRlHomeOne = Utils.findRequiredViewAsType(source, R.id.rl_home_one, "field 'mRlHomeOne'", ViewGroup.class);
    target.mIvHomeOne = Utils.findRequiredViewAsType(source, R.id.iv_home_one, "field 'mIvHomeOne'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvDialogFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpHomeAdv = null;
    target.mIvHomeAdv = null;
    target.mIvHomeAdvClose = null;
    target.mRlHomeAdv = null;
    target.mRlHomeOne = null;
    target.mIvHomeOne = null;
  }
}
