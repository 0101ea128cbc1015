/*
 * Connects a SearchCompanyFragment to the views in its layout. The constructor looks up each
 * required view by id, stores typed references in the fragment's fields, and routes clicks on five
 * views to target.onViewClicked through debouncing listeners. Those five click sources are also
 * kept in fields here so unbind can detach their listeners. unbind clears the target and all seven
 * fragment fields and removes the listeners, and it throws IllegalStateException if called again.
 */
package com.tt.travel_and.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.travel_and.R;
import com.tt.travel_and.base.widget.ClearEditText;

public class SearchCompanyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SearchCompanyFragment target;

  /**
   * Kept only so unbind can remove the click listener; the other four view fields serve the same
   * purpose.
   */
  private View viewSearchChooseed;

  private View viewSearchPlaceCancel;

  private View viewChooseHome;

  private View viewChooseCompany;

  private View viewIvSearchChooseed;

  @UiThread
  public SearchCompanyFragment_ViewBinding(final SearchCompanyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view is not of the requested type.
    target.mTvChooseHome = Utils.findRequiredViewAsType(source, R.id.tv_choose_home, "field 'mTvChooseHome'", TextView.class);
    target.mTvChooseCompany = Utils.findRequiredViewAsType(source, R.id.tv_choose_company, "field 'mTvChooseCompany'", TextView.class);
    target.mChooseUsely = Utils.findRequiredViewAsType(source, R.id.ll_choose_usely, "field 'mChooseUsely'", ViewGroup.class);
    target.mRvSearchAddress = Utils.findRequiredViewAsType(source, R.id.rv_search_address, "field 'mRvSearchAddress'", RecyclerView.class);
    // The chosen-place text and the cancel text are both bound and clicked.
    view = Utils.findRequiredView(source, R.id.tv_search_chooseed, "field 'mTvSearchChooseed' and method 'onViewClicked'");
    target.mTvSearchChooseed = Utils.castView(view, R.id.tv_search_chooseed, "field 'mTvSearchChooseed'", TextView.class);
    viewSearchChooseed = view;
    // The debouncing listener drops quick repeat taps, and every click source calls the same
    // onViewClicked with the tapped view as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEdSearchPlace = Utils.findRequiredViewAsType(source, R.id.ed_search_place, "field 'mEdSearchPlace'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_place_cancel, "field 'mTvSearchPlaceCancel' and method 'onViewClicked'");
    target.mTvSearchPlaceCancel = Utils.castView(view, R.id.tv_search_place_cancel, "field 'mTvSearchPlaceCancel'", TextView.class);
    viewSearchPlaceCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_choose_home, rl_choose_company and iv_search_chooseed have no fragment field; they are
    // looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.rl_choose_home, "method 'onViewClicked'");
    viewChooseHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_company, "method 'onViewClicked'");
    viewChooseCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_chooseed, "method 'onViewClicked'");
    viewIvSearchChooseed = view;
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
    SearchCompanyFragment target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChooseHome = null;
    target.mTvChooseCompany = null;
    target.mChooseUsely = null;
    target.mRvSearchAddress = null;
    target.mTvSearchChooseed = null;
    target.mEdSearchPlace = null;
    target.mTvSearchPlaceCancel = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captured
    // the fragment as target.
    viewSearchChooseed.setOnClickListener(null);
    viewSearchChooseed = null;
    viewSearchPlaceCancel.setOnClickListener(null);
    viewSearchPlaceCancel = null;
    viewChooseHome.setOnClickListener(null);
    viewChooseHome = null;
    viewChooseCompany.setOnClickListener(null);
    viewChooseCompany = null;
    viewIvSearchChooseed.setOnClickListener(null);
    viewIvSearchChooseed = null;
  }
}
