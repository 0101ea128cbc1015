/*
 * ButterKnife binding for CommonWebActivity: the constructor finds the required pbwb_common view
 * in the window's decor view, or in a given source view, and assigns it to the field. unbind
 * clears both the field and the target.
 */
package com.tt.travel_and.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tamic.jswebview.view.ProgressBarWebView;
import com.tt.travel_and.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    target.mPbwbCommon = Utils.findRequiredViewAsType(source, R.id.pbwb_common, "field 'mPbwbCommon'", ProgressBarWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebActivity target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbwbCommon = null;
  }
}
