/*
 * Finds the guide screen's pager and indicator by id in a root view and assigns them to the
 * activity's fields, then clears them on unbind. The one-argument constructor uses the window's
 * decor view as that root. A missing view or one of the wrong type makes the lookup throw instead
 * of leaving the field null.
 */
package com.tt.travel_and.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.travel_and.R;
import com.tt.travel_and.base.widget.IndicatorView;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    target.mIdvGuide = Utils.findRequiredViewAsType(source, R.id.idv_guide, "field 'mIdvGuide'", IndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // target is cleared before the fields, so only the first unbind call succeeds; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mIdvGuide = null;
  }
}
