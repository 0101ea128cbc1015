/*
 * Connects HomeMenuFragment's annotated fields and its click handler to the views of the inflated
 * layout. The constructor looks up each required view by id and assigns the three fields. It gives
 * the avatar and the nine menu rows a DebouncingOnClickListener that forwards to handleClick, and
 * keeps each clickable view so unbind can detach its listener. unbind clears the fields and
 * listeners and may run only once, because a second call throws.
 */
package com.tt.travel_and.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.travel_and.R;
import com.tt.travel_and.common.widget.CircleImageView;

public class HomeMenuFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as already cleared.
   */
  private HomeMenuFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener.
   */
  private View headView;
  private View tripView;
  private View msgView;
  private View customerServiceView;
  private View walletView;
  private View driverView;
  private View settingView;
  private View aboutUsView;
  private View recommendView;
  private View questionView;

  @UiThread
  public HomeMenuFragment_ViewBinding(final HomeMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id and puts the description text in its message,
    // so a layout missing any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.civ_home_menu_head, "field 'mCivHomeMenuHead' and method 'handleClick'");
    target.mCivHomeMenuHead = Utils.castView(view, R.id.civ_home_menu_head, "field 'mCivHomeMenuHead'", CircleImageView.class);
    // The avatar is both a bound field and a click source, so one lookup serves both.
    headView = view;
    // DebouncingOnClickListener ignores extra clicks until it re-enables on the next main-thread
    // pass, so a quick double tap calls handleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The name and phone views are only fields and get no listener.
    target.mTvHomeMenuName = Utils.findRequiredViewAsType(source, R.id.tv_home_menu_name, "field 'mTvHomeMenuName'", TextView.class);
    target.mTvHomeMenuPhone = Utils.findRequiredViewAsType(source, R.id.tv_home_menu_phone, "field 'mTvHomeMenuPhone'", TextView.class);
    // Menu rows have no matching fields and are looked up only to attach the shared handler.
    view = Utils.findRequiredView(source, R.id.ll_home_menu_trip, "method 'handleClick'");
    tripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_menu_msg, "method 'handleClick'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_menu_customer_service, "method 'handleClick'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_menu_wallet, "method 'handleClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_menu_driver, "method 'handleClick'");
    driverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_menu_setting, "method 'handleClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_menu_about_us, "method 'handleClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_menu_recommend, "method 'handleClick'");
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_menu_question, "method 'handleClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuFragment target = this.target;
    // Rejects a second unbind, since the stored views below have already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view hierarchy.
    target.mCivHomeMenuHead = null;
    target.mTvHomeMenuName = null;
    target.mTvHomeMenuPhone = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // fragment through the listeners.
    headView.setOnClickListener(null);
    headView = null;
    tripView.setOnClickListener(null);
    tripView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    driverView.setOnClickListener(null);
    driverView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
