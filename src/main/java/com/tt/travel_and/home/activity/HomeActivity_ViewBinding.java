/*
 * Looks up the views that HomeActivity uses from an inflated view tree, checks each one's type,
 * stores it in the activity's fields and wires click handlers to activity methods; unbind then
 * undoes all of this. The constructor is the only place views are resolved, so the activity's
 * layout must already be in place when it runs. Any missing id or wrong widget class throws, and
 * binding stops part-way. Views that get a click listener are also kept in this object's own
 * fields, so unbind can clear the activity's fields, drop its own reference and then detach those
 * listeners. The expected order is to construct once and then unbind at most once, because a
 * second unbind throws.
 */
package com.tt.travel_and.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tt.travel_and.R;

/**
 * Implements the library's Unbinder, so the activity can hold this object as a plain Unbinder and
 * release everything later with one call. Nothing in this class calls unbind itself.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which clears it first so
   * that a repeated unbind call can be detected.
   */
  private HomeActivity activity;

  /**
   * Each of these fields keeps a view that was given a click listener, and exists only so unbind
   * can remove that listener later. Views bound without a listener are written only to the
   * activity and are not kept here.
   */
  private View homeMenuIconView;
  private View homeLocationButtonView;
  private View homeLocationIconView;
  private View homeOrderButtonView;
  private View homePinOrderButtonView;
  private View homeBackIconView;
  private View fastLineOrderCheckView;
  private View fastLineNowCheckView;
  private View fastLineChooseDateView;
  private View fastLineChoosedDateView;
  private View fastLinePeopleNumView;
  private View fastLineBehalfView;
  private View fastLineLugView;
  private View chooseAirView;
  private View chooseStartView;
  private View chooseEndView;
  private View menuFormView;
  private View fastLineBehalfOnlyView;
  private View companyFastLineOrderCheckView;
  private View companyFastLineNowCheckView;
  private View companyFastLineTransferCheckView;
  private View companyFastLineChooseDateView;
  private View companyFastLineChoosedDateView;
  private View companyFastLineBehalfOnlyView;
  private View companyChooseAirView;
  private View companyChooseStartView;
  private View companyChooseMoreStartView;
  private View companyChooseEndView;
  private View companyFastLineBehalfStartView;
  private View companyFastLineBehalfEndView;
  private View homeSaoView;

  /**
   * This form searches the whole window, since the decor view is the root of everything in the
   * activity's window. It therefore needs the content view to exist already, normally after
   * setContentView.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // getDecorView builds the decor if there is none yet, but if no content was set the ids below
    // are not found and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This is the main binder. Every lookup is required: if an id is absent under source, or the
   * view found is not the expected class, the library throws IllegalStateException, and the
   * message includes the quoted description naming the field and method that depended on it.
   * Lookups run top to bottom, so a failure leaves the earlier fields and listeners already
   * assigned on target.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // This field is kept so unbind can reach the same activity. The anonymous listeners below
    // capture the target parameter directly, not this field, so clearing it does not release them.
    this.activity = target;

    // Every clickable view follows the same steps: find the raw view, cast it for the typed field,
    // keep the untyped reference for unbind, then attach the listener. The description mentions
    // both field and method because both depend on the view existing.
    View menuIcon = Utils.findRequiredView(source, R.id.iv_home_menu, "field 'mIvHomeMenu' and method 'clickHomeMenu'");
    // castView checks the runtime class against ImageView, so a layout that puts a different
    // widget under this id fails here at bind time rather than at first use.
    target.mIvHomeMenu = Utils.castView(menuIcon, R.id.iv_home_menu, "field 'mIvHomeMenu'", ImageView.class);
    this.homeMenuIconView = menuIcon;
    // The library shares one enabled flag across all DebouncingOnClickListener instances. After
    // one click is handled, further clicks on any bound view are dropped until the main thread
    // runs the queued re-enable, so a fast double tap calls the handler only once.
    menuIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is forwarded so the handler can inspect it. The call runs on the main
        // thread inside the view's onClick.
        target.clickHomeMenu(view);
      }
    });
    // These are type-checked lookups with no listener. The map view, drawer and search container
    // are only handed to the activity, and this class does nothing else with them.
    target.mMvHome = Utils.findRequiredViewAsType(source, R.id.mv_home, "field 'mMvHome'", MapView.class);
    target.mDlHome = Utils.findRequiredViewAsType(source, R.id.dl_home, "field 'mDlHome'", DrawerLayout.class);
    // The field is typed as ViewGroup, so any container class under this id passes the cast.
    target.mVpHomeSearch = Utils.findRequiredViewAsType(source, R.id.vp_home_search, "field 'mVpHomeSearch'", ViewGroup.class);
    // The location button reports to clickLocation. The icon bound next has its own separate
    // handler, clickIvLocation.
    View locationButton = Utils.findRequiredView(source, R.id.btn_home_location, "field 'mBtnHomeLocation' and method 'clickLocation'");
    target.mBtnHomeLocation = Utils.castView(locationButton, R.id.btn_home_location, "field 'mBtnHomeLocation'", Button.class);
    this.homeLocationButtonView = locationButton;
    locationButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickLocation(view);
      }
    });
    // Both location ids must be present in the layout whatever their visibility, because both
    // lookups are required.
    View locationIcon = Utils.findRequiredView(source, R.id.iv_home_location, "field 'mIvHomeLocation' and method 'clickIvLocation'");
    target.mIvHomeLocation = Utils.castView(locationIcon, R.id.iv_home_location, "field 'mIvHomeLocation'", ImageView.class);
    this.homeLocationIconView = locationIcon;
    locationIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickIvLocation(view);
      }
    });
    // The order and pin-order buttons each go to their own method, so neither handler has to tell
    // them apart by id.
    View orderButton = Utils.findRequiredView(source, R.id.btn_home_order, "field 'mBtnHomeOrder' and method 'clickBtnOrder'");
    target.mBtnHomeOrder = Utils.castView(orderButton, R.id.btn_home_order, "field 'mBtnHomeOrder'", Button.class);
    this.homeOrderButtonView = orderButton;
    orderButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickBtnOrder(view);
      }
    });
    View pinOrderButton = Utils.findRequiredView(source, R.id.btn_home_pin_order, "field 'mBtnHomePinOrder' and method 'clickBtnPinOrder'");
    target.mBtnHomePinOrder = Utils.castView(pinOrderButton, R.id.btn_home_pin_order, "field 'mBtnHomePinOrder'", Button.class);
    this.homePinOrderButtonView = pinOrderButton;
    pinOrderButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickBtnPinOrder(view);
      }
    });
    // The back icon follows the same find, cast, keep and listen steps, and reports to
    // clickHomeBack.
    View backIcon = Utils.findRequiredView(source, R.id.iv_home_back, "field 'mIvHomeBack' and method 'clickHomeBack'");
    target.mIvHomeBack = Utils.castView(backIcon, R.id.iv_home_back, "field 'mIvHomeBack'", ImageView.class);
    this.homeBackIconView = backIcon;
    backIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickHomeBack(view);
      }
    });
    // No listener is attached anywhere in this run of lookups. Any interaction with these views
    // comes from whatever the activity sets up on them itself.
    target.mVpHomeInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_home_invite_code, "field 'mVpHomeInviteCode'", ViewGroup.class);
    target.mTvHomeChooseLocation = Utils.findRequiredViewAsType(source, R.id.tv_home_choose_location, "field 'mTvHomeChooseLocation'", TextView.class);
    target.mLlHomeChooseLocation = Utils.findRequiredViewAsType(source, R.id.ll_home_choose_location, "field 'mLlHomeChooseLocation'", ViewGroup.class);
    target.mIvHomePosition = Utils.findRequiredViewAsType(source, R.id.iv_home_position, "field 'mIvHomePosition'", ImageView.class);
    target.mTvHomePosition = Utils.findRequiredViewAsType(source, R.id.tv_home_position, "field 'mTvHomePosition'", TextView.class);
    target.mLlHomePosition = Utils.findRequiredViewAsType(source, R.id.ll_home_position, "field 'mLlHomePosition'", ViewGroup.class);
    // The RecyclerView is bound as a field only; no adapter or layout manager is set here.
    target.mRlvHomeMenu = Utils.findRequiredViewAsType(source, R.id.rlv_home_menu, "field 'mRlvHomeMenu'", RecyclerView.class);
    target.mVpFragmentPartConTainer = Utils.findRequiredViewAsType(source, R.id.rl_fragment_part_container, "field 'mVpFragmentPartConTainer'", ViewGroup.class);
    target.mRlHomeMenu = Utils.findRequiredViewAsType(source, R.id.rl_home_menu, "field 'mRlHomeMenu'", ViewGroup.class);
    // CheckBox clicks go through a click listener, not a checked-change listener. onViewChecked
    // therefore runs for user taps and performClick, but not for setChecked calls from code.
    // CompoundButton toggles its state before calling the click listener, so isChecked() inside
    // the handler already shows the new value.
    View fastLineOrderCheck = Utils.findRequiredView(source, R.id.btn_home_menu_fast_line_order, "field 'mBtnHomeMenuFastLineOrder' and method 'onViewChecked'");
    target.mBtnHomeMenuFastLineOrder = Utils.castView(fastLineOrderCheck, R.id.btn_home_menu_fast_line_order, "field 'mBtnHomeMenuFastLineOrder'", CheckBox.class);
    this.fastLineOrderCheckView = fastLineOrderCheck;
    // Because the toggle happens before the debounced listener runs, a tap that the debounce drops
    // still flips the box, yet onViewChecked is not called for it.
    fastLineOrderCheck.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The same onViewChecked receives every CheckBox bound here, ordinary and company alike.
        // The passed view is the only thing that tells them apart.
        target.onViewChecked(view);
      }
    });
    // This is the second CheckBox of the ordinary pair and shares the handler above.
    View fastLineNowCheck = Utils.findRequiredView(source, R.id.btn_home_menu_fast_line_now, "field 'mBtnHomeMenuFastLineNow' and method 'onViewChecked'");
    target.mBtnHomeMenuFastLineNow = Utils.castView(fastLineNowCheck, R.id.btn_home_menu_fast_line_now, "field 'mBtnHomeMenuFastLineNow'", CheckBox.class);
    this.fastLineNowCheckView = fastLineNowCheck;
    fastLineNowCheck.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewChecked(view);
      }
    });
    // The container for the ordinary section is looked up and typed as ViewGroup, with no
    // listener.
    target.mVpHomeMenuFastAll = Utils.findRequiredViewAsType(source, R.id.ll_home_menu_fast_all, "field 'mVpHomeMenuFastAll'", ViewGroup.class);
    // Two text views, choose_date and chooseed_date, both call onViewClicked. The ids differ only
    // in spelling, so a switch on the id must use R.id.tv_home_menu_fast_line_chooseed_date
    // exactly as written.
    View fastLineChooseDate = Utils.findRequiredView(source, R.id.tv_home_menu_fast_line_choose_date, "field 'mTvHomeMenuFastLineChooseDate' and method 'onViewClicked'");
    target.mTvHomeMenuFastLineChooseDate = Utils.castView(fastLineChooseDate, R.id.tv_home_menu_fast_line_choose_date, "field 'mTvHomeMenuFastLineChooseDate'", TextView.class);
    this.fastLineChooseDateView = fastLineChooseDate;
    fastLineChooseDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View fastLineChoosedDate = Utils.findRequiredView(source, R.id.tv_home_menu_fast_line_chooseed_date, "field 'mTvHomeMenuFastLineChooseedDate' and method 'onViewClicked'");
    target.mTvHomeMenuFastLineChooseedDate = Utils.castView(fastLineChoosedDate, R.id.tv_home_menu_fast_line_chooseed_date, "field 'mTvHomeMenuFastLineChooseedDate'", TextView.class);
    this.fastLineChoosedDateView = fastLineChoosedDate;
    fastLineChoosedDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The row holding both date texts gets no listener here. In this class, only the two text
    // views inside it are wired to onViewClicked.
    target.mVpHomeMenuFastLineChooseData = Utils.findRequiredViewAsType(source, R.id.ll_home_menu_fast_line_choose_date, "field 'mVpHomeMenuFastLineChooseData'", ViewGroup.class);
    // For the people count, the text view is a plain field and the enclosing LinearLayout carries
    // the listener. The row layout, not the text, is the view passed to onViewClicked.
    target.mTvHomeMenuFastLinePepoleNum = Utils.findRequiredViewAsType(source, R.id.tv_home_menu_fast_line_pepole_num, "field 'mTvHomeMenuFastLinePepoleNum'", TextView.class);
    View fastLinePeopleNum = Utils.findRequiredView(source, R.id.ll_home_menu_fast_line_pepole_num, "field 'mLlHomeMenuFastLinePepoleNum' and method 'onViewClicked'");
    target.mLlHomeMenuFastLinePepoleNum = Utils.castView(fastLinePeopleNum, R.id.ll_home_menu_fast_line_pepole_num, "field 'mLlHomeMenuFastLinePepoleNum'", LinearLayout.class);
    this.fastLinePeopleNumView = fastLinePeopleNum;
    fastLinePeopleNum.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This uses the same text-plus-row pattern as the people count: the TextView shows the value
    // and the LinearLayout receives the click.
    target.mTvHomeMenuFastLineBehalf = Utils.findRequiredViewAsType(source, R.id.tv_home_menu_fast_line_behalf, "field 'mTvHomeMenuFastLineBehalf'", TextView.class);
    View fastLineBehalf = Utils.findRequiredView(source, R.id.ll_home_menu_fast_line_behalf, "field 'mLlHomeMenuFastLineBehalf' and method 'onViewClicked'");
    target.mLlHomeMenuFastLineBehalf = Utils.castView(fastLineBehalf, R.id.ll_home_menu_fast_line_behalf, "field 'mLlHomeMenuFastLineBehalf'", LinearLayout.class);
    this.fastLineBehalfView = fastLineBehalf;
    fastLineBehalf.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The same text-plus-row pattern again; the row is cast to LinearLayout, so a different
    // container under this id throws.
    target.mTvHomeMenuFastLineLug = Utils.findRequiredViewAsType(source, R.id.tv_home_menu_fast_line_lug, "field 'mTvHomeMenuFastLineLug'", TextView.class);
    View fastLineLug = Utils.findRequiredView(source, R.id.ll_home_menu_fast_line_lug, "field 'mLlHomeMenuFastLineLug' and method 'onViewClicked'");
    target.mLlHomeMenuFastLineLug = Utils.castView(fastLineLug, R.id.ll_home_menu_fast_line_lug, "field 'mLlHomeMenuFastLineLug'", LinearLayout.class);
    this.fastLineLugView = fastLineLug;
    fastLineLug.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // These fields are typed as TextView, so a TextView subclass in the layout also passes the
    // cast, but the fields expose only TextView methods.
    target.mEtHomeChooseAir = Utils.findRequiredViewAsType(source, R.id.et_home_choose_air, "field 'mEtHomeChooseAir'", TextView.class);
    target.mEtHomeChooseAirMsg = Utils.findRequiredViewAsType(source, R.id.et_home_choose_air_msg, "field 'mEtHomeChooseAirMsg'", TextView.class);
    // The air row, not its two texts, is the clickable view passed to onViewClicked.
    View chooseAir = Utils.findRequiredView(source, R.id.ll_home_choose_air, "field 'mLlHomeChooseAir' and method 'onViewClicked'");
    target.mLlHomeChooseAir = Utils.castView(chooseAir, R.id.ll_home_choose_air, "field 'mLlHomeChooseAir'", LinearLayout.class);
    this.chooseAirView = chooseAir;
    chooseAir.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The start and end rows pair a TextView field with a clickable LinearLayout, just like the
    // air row.
    target.mEtHomeChooseStart = Utils.findRequiredViewAsType(source, R.id.et_home_choose_start, "field 'mEtHomeChooseStart'", TextView.class);
    View chooseStart = Utils.findRequiredView(source, R.id.ll_home_choose_start, "field 'mLlHomeChooseStart' and method 'onViewClicked'");
    target.mLlHomeChooseStart = Utils.castView(chooseStart, R.id.ll_home_choose_start, "field 'mLlHomeChooseStart'", LinearLayout.class);
    this.chooseStartView = chooseStart;
    chooseStart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mEtHomeChooseEnd = Utils.findRequiredViewAsType(source, R.id.et_home_choose_end, "field 'mEtHomeChooseEnd'", TextView.class);
    View chooseEnd = Utils.findRequiredView(source, R.id.ll_home_choose_end, "field 'mLlHomeChooseEnd' and method 'onViewClicked'");
    target.mLlHomeChooseEnd = Utils.castView(chooseEnd, R.id.ll_home_choose_end, "field 'mLlHomeChooseEnd'", LinearLayout.class);
    this.chooseEndView = chooseEnd;
    chooseEnd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The ordinary form container has its own click binding, so onViewClicked must also handle
    // R.id.ll_home_menu_form. The matching company form container below has none.
    View menuForm = Utils.findRequiredView(source, R.id.ll_home_menu_form, "field 'mLlHomeMenuForm' and method 'onViewClicked'");
    target.mLlHomeMenuForm = Utils.castView(menuForm, R.id.ll_home_menu_form, "field 'mLlHomeMenuForm'", LinearLayout.class);
    this.menuFormView = menuForm;
    menuForm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The behalf-only row uses the text-plus-row pattern, and its row reports to onViewClicked.
    target.mTvHomeMenuFastLineBehalfOnly = Utils.findRequiredViewAsType(source, R.id.tv_home_menu_fast_line_behalf_only, "field 'mTvHomeMenuFastLineBehalfOnly'", TextView.class);
    View fastLineBehalfOnly = Utils.findRequiredView(source, R.id.ll_home_menu_fast_line_behalf_only, "field 'mLlHomeMenuFastLineBehalfOnly' and method 'onViewClicked'");
    target.mLlHomeMenuFastLineBehalfOnly = Utils.castView(fastLineBehalfOnly, R.id.ll_home_menu_fast_line_behalf_only, "field 'mLlHomeMenuFastLineBehalfOnly'", LinearLayout.class);
    this.fastLineBehalfOnlyView = fastLineBehalfOnly;
    fastLineBehalfOnly.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The message container is a LinearLayout field with no listener.
    target.mLlHomeMenuFastLineChooseMsg = Utils.findRequiredViewAsType(source, R.id.ll_home_menu_fast_line_choose_msg, "field 'mLlHomeMenuFastLineChooseMsg'", LinearLayout.class);
    // The company section repeats the ordinary controls under separate ids and adds a transfer
    // CheckBox. Counting both sections, onViewChecked receives five CheckBoxes, and each one
    // toggles before the handler runs.
    View companyFastLineOrderCheck = Utils.findRequiredView(source, R.id.btn_home_menu_company_fast_line_order, "field 'mBtnHomeMenuCompanyFastLineOrder' and method 'onViewChecked'");
    target.mBtnHomeMenuCompanyFastLineOrder = Utils.castView(companyFastLineOrderCheck, R.id.btn_home_menu_company_fast_line_order, "field 'mBtnHomeMenuCompanyFastLineOrder'", CheckBox.class);
    this.companyFastLineOrderCheckView = companyFastLineOrderCheck;
    companyFastLineOrderCheck.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewChecked(view);
      }
    });
    View companyFastLineNowCheck = Utils.findRequiredView(source, R.id.btn_home_menu_company_fast_line_now, "field 'mBtnHomeMenuCompanyFastLineNow' and method 'onViewChecked'");
    target.mBtnHomeMenuCompanyFastLineNow = Utils.castView(companyFastLineNowCheck, R.id.btn_home_menu_company_fast_line_now, "field 'mBtnHomeMenuCompanyFastLineNow'", CheckBox.class);
    this.companyFastLineNowCheckView = companyFastLineNowCheck;
    companyFastLineNowCheck.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewChecked(view);
      }
    });
    // The transfer CheckBox exists only in the company section, so the ordinary section has no id
    // to match it.
    View companyFastLineTransferCheck = Utils.findRequiredView(source, R.id.btn_home_menu_company_fast_line_transfer, "field 'mBtnHomeMenuCompanyFastLineTransfer' and method 'onViewChecked'");
    target.mBtnHomeMenuCompanyFastLineTransfer = Utils.castView(companyFastLineTransferCheck, R.id.btn_home_menu_company_fast_line_transfer, "field 'mBtnHomeMenuCompanyFastLineTransfer'", CheckBox.class);
    this.companyFastLineTransferCheckView = companyFastLineTransferCheck;
    companyFastLineTransferCheck.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewChecked(view);
      }
    });
    // The company date texts repeat the choose_date and chooseed_date spelling split, and both
    // call onViewClicked.
    View companyFastLineChooseDate = Utils.findRequiredView(source, R.id.tv_home_menu_company_fast_line_choose_date, "field 'mTvHomeMenuCompanyFastLineChooseDate' and method 'onViewClicked'");
    target.mTvHomeMenuCompanyFastLineChooseDate = Utils.castView(companyFastLineChooseDate, R.id.tv_home_menu_company_fast_line_choose_date, "field 'mTvHomeMenuCompanyFastLineChooseDate'", TextView.class);
    this.companyFastLineChooseDateView = companyFastLineChooseDate;
    companyFastLineChooseDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    View companyFastLineChoosedDate = Utils.findRequiredView(source, R.id.tv_home_menu_company_fast_line_chooseed_date, "field 'mTvHomeMenuCompanyFastLineChooseedDate' and method 'onViewClicked'");
    target.mTvHomeMenuCompanyFastLineChooseedDate = Utils.castView(companyFastLineChoosedDate, R.id.tv_home_menu_company_fast_line_chooseed_date, "field 'mTvHomeMenuCompanyFastLineChooseedDate'", TextView.class);
    this.companyFastLineChoosedDateView = companyFastLineChoosedDate;
    companyFastLineChoosedDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // These company fields are typed LinearLayout, whereas the matching ordinary fields
    // (mVpHomeMenuFastAll, mVpHomeMenuFastLineChooseData) are typed ViewGroup. The layout must
    // place a LinearLayout under these company ids or the cast throws.
    target.mLlHomeMenuCompanyFastLineChooseDate = Utils.findRequiredViewAsType(source, R.id.ll_home_menu_company_fast_line_choose_date, "field 'mLlHomeMenuCompanyFastLineChooseDate'", LinearLayout.class);
    target.mLlHomeMenuCompanyFastAll = Utils.findRequiredViewAsType(source, R.id.ll_home_menu_company_fast_all, "field 'mLlHomeMenuCompanyFastAll'", LinearLayout.class);
    target.mTvHomeMenuCompanyFastLineBehalfOnly = Utils.findRequiredViewAsType(source, R.id.tv_home_menu_company_fast_line_behalf_only, "field 'mTvHomeMenuCompanyFastLineBehalfOnly'", TextView.class);
    // The company behalf-only row mirrors the ordinary one, with the row as the clicked view.
    View companyFastLineBehalfOnly = Utils.findRequiredView(source, R.id.ll_home_menu_company_fast_line_behalf_only, "field 'mLlHomeMenuCompanyFastLineBehalfOnly' and method 'onViewClicked'");
    target.mLlHomeMenuCompanyFastLineBehalfOnly = Utils.castView(companyFastLineBehalfOnly, R.id.ll_home_menu_company_fast_line_behalf_only, "field 'mLlHomeMenuCompanyFastLineBehalfOnly'", LinearLayout.class);
    this.companyFastLineBehalfOnlyView = companyFastLineBehalfOnly;
    companyFastLineBehalfOnly.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Only the company message container is bound here, with no listener.
    target.mLlHomeMenuCompanyFastLineChooseMsg = Utils.findRequiredViewAsType(source, R.id.ll_home_menu_company_fast_line_choose_msg, "field 'mLlHomeMenuCompanyFastLineChooseMsg'", LinearLayout.class);
    target.mEtHomeCompanyChooseAir = Utils.findRequiredViewAsType(source, R.id.et_home_company_choose_air, "field 'mEtHomeCompanyChooseAir'", TextView.class);
    target.mEtHomeCompanyChooseAirMsg = Utils.findRequiredViewAsType(source, R.id.et_home_company_choose_air_msg, "field 'mEtHomeCompanyChooseAirMsg'", TextView.class);
    // The company air row works like the ordinary air row: two TextView fields plus one clickable
    // LinearLayout.
    View companyChooseAir = Utils.findRequiredView(source, R.id.ll_home_company_choose_air, "field 'mLlHomeCompanyChooseAir' and method 'onViewClicked'");
    target.mLlHomeCompanyChooseAir = Utils.castView(companyChooseAir, R.id.ll_home_company_choose_air, "field 'mLlHomeCompanyChooseAir'", LinearLayout.class);
    this.companyChooseAirView = companyChooseAir;
    companyChooseAir.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mEtHomeCompanyChooseStart = Utils.findRequiredViewAsType(source, R.id.et_home_company_choose_start, "field 'mEtHomeCompanyChooseStart'", TextView.class);
    View companyChooseStart = Utils.findRequiredView(source, R.id.ll_home_company_choose_start, "field 'mLlHomeCompanyChooseStart' and method 'onViewClicked'");
    target.mLlHomeCompanyChooseStart = Utils.castView(companyChooseStart, R.id.ll_home_company_choose_start, "field 'mLlHomeCompanyChooseStart'", LinearLayout.class);
    this.companyChooseStartView = companyChooseStart;
    companyChooseStart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // An extra start row appears only in the company section. Like the others, it binds both its
    // text and its row, and the row calls onViewClicked.
    target.mEtHomeCompanyChooseMoreStart = Utils.findRequiredViewAsType(source, R.id.et_home_company_choose_more_start, "field 'mEtHomeCompanyChooseMoreStart'", TextView.class);
    View companyChooseMoreStart = Utils.findRequiredView(source, R.id.ll_home_company_choose_more_start, "field 'mLlHomeCompanyChooseMoreStart' and method 'onViewClicked'");
    target.mLlHomeCompanyChooseMoreStart = Utils.castView(companyChooseMoreStart, R.id.ll_home_company_choose_more_start, "field 'mLlHomeCompanyChooseMoreStart'", LinearLayout.class);
    this.companyChooseMoreStartView = companyChooseMoreStart;
    companyChooseMoreStart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // These are bound without any cast, so they stay plain View fields and any widget type under
    // these ids is accepted.
    target.mVhomeCompanyChoose = Utils.findRequiredView(source, R.id.v_home_company_choose, "field 'mVhomeCompanyChoose'");
    // This view is only required to exist; no type is checked and no listener is set.
    target.mVhomeCompanyChooseBottom = Utils.findRequiredView(source, R.id.v_home_company_choose_bottom, "field 'mVhomeCompanyChooseBottom'");
    target.mEtHomeCompanyChooseEnd = Utils.findRequiredViewAsType(source, R.id.et_home_company_choose_end, "field 'mEtHomeCompanyChooseEnd'", TextView.class);
    View companyChooseEnd = Utils.findRequiredView(source, R.id.ll_home_company_choose_end, "field 'mLlHomeCompanyChooseEnd' and method 'onViewClicked'");
    target.mLlHomeCompanyChooseEnd = Utils.castView(companyChooseEnd, R.id.ll_home_company_choose_end, "field 'mLlHomeCompanyChooseEnd'", LinearLayout.class);
    this.companyChooseEndView = companyChooseEnd;
    companyChooseEnd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The company form container is bound without a listener, unlike the ordinary form container
    // above.
    target.mLlHomeMenuCompanyForm = Utils.findRequiredViewAsType(source, R.id.ll_home_menu_company_form, "field 'mLlHomeMenuCompanyForm'", LinearLayout.class);
    // The behalf start and end rows each pair a text with a clickable row, and both rows go to
    // onViewClicked.
    target.mTvHomeMenuCompanyFastLineChooseBehalfStart = Utils.findRequiredViewAsType(source, R.id.tv_home_menu_company_fast_line_choose_behalf_start, "field 'mTvHomeMenuCompanyFastLineChooseBehalfStart'", TextView.class);
    View companyFastLineBehalfStart = Utils.findRequiredView(source, R.id.ll_home_menu_company_fast_line_choose_behalf_start, "field 'mLlHomeMenuCompanyFastLineChooseBehalfStart' and method 'onViewClicked'");
    target.mLlHomeMenuCompanyFastLineChooseBehalfStart = Utils.castView(companyFastLineBehalfStart, R.id.ll_home_menu_company_fast_line_choose_behalf_start, "field 'mLlHomeMenuCompanyFastLineChooseBehalfStart'", LinearLayout.class);
    this.companyFastLineBehalfStartView = companyFastLineBehalfStart;
    companyFastLineBehalfStart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This is the end half of the behalf pair. Its row shares onViewClicked with the start row, so
    // only the id separates them.
    target.mTvHomeMenuCompanyFastLineChooseBehalfEnd = Utils.findRequiredViewAsType(source, R.id.tv_home_menu_company_fast_line_choose_behalf_end, "field 'mTvHomeMenuCompanyFastLineChooseBehalfEnd'", TextView.class);
    View companyFastLineBehalfEnd = Utils.findRequiredView(source, R.id.ll_home_menu_company_fast_line_choose_behalf_end, "field 'mLlHomeMenuCompanyFastLineChooseBehalfEnd' and method 'onViewClicked'");
    target.mLlHomeMenuCompanyFastLineChooseBehalfEnd = Utils.castView(companyFastLineBehalfEnd, R.id.ll_home_menu_company_fast_line_choose_behalf_end, "field 'mLlHomeMenuCompanyFastLineChooseBehalfEnd'", LinearLayout.class);
    this.companyFastLineBehalfEndView = companyFastLineBehalfEnd;
    companyFastLineBehalfEnd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The container for the behalf pair is a LinearLayout field with no listener.
    target.mLlHomeMenuCompanyFastLineChooseBehalf = Utils.findRequiredViewAsType(source, R.id.ll_home_menu_company_fast_line_choose_behalf, "field 'mLlHomeMenuCompanyFastLineChooseBehalf'", LinearLayout.class);
    target.mIvHomeNews = Utils.findRequiredViewAsType(source, R.id.iv_home_news, "field 'mIvHomeNews'", ImageView.class);
    // The MarqueeView is only looked up and type-checked; nothing here fills it or starts it.
    target.mMvHomeNews = Utils.findRequiredViewAsType(source, R.id.mv_home_news, "field 'mMvHomeNews'", MarqueeView.class);
    target.mRlHomeNews = Utils.findRequiredViewAsType(source, R.id.rl_home_news, "field 'mRlHomeNews'", RelativeLayout.class);
    // This last binding has a method but no field, so its description names only the method and
    // the target has no field to fill. The reference is kept solely so unbind can detach the
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_home_sao, "method 'clikcHomeSao'");
    homeSaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Unlike every other handler, clikcHomeSao takes no argument, so the clicked view is not
        // passed along.
        target.clikcHomeSao();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read into a local first because the field is cleared before the activity's
    // own fields are nulled.
    HomeActivity target = this.activity;
    // A second or later call ends here, because activity is null after the first call. Callers
    // therefore call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping this reference stops this binder from keeping the activity reachable. The listeners
    // still reach it until they are detached below.
    this.activity = null;

    // Every view field the constructor set is nulled, including those without listeners, so the
    // activity no longer holds its views. Any later access to these fields in the activity sees
    // null.
    target.mIvHomeMenu = null;
    target.mMvHome = null;
    target.mDlHome = null;
    target.mVpHomeSearch = null;
    target.mBtnHomeLocation = null;
    target.mIvHomeLocation = null;
    target.mBtnHomeOrder = null;
    target.mBtnHomePinOrder = null;
    target.mIvHomeBack = null;
    target.mVpHomeInviteCode = null;
    target.mTvHomeChooseLocation = null;
    target.mLlHomeChooseLocation = null;
    target.mIvHomePosition = null;
    target.mTvHomePosition = null;
    target.mLlHomePosition = null;
    target.mRlvHomeMenu = null;
    target.mVpFragmentPartConTainer = null;
    target.mRlHomeMenu = null;
    target.mBtnHomeMenuFastLineOrder = null;
    target.mBtnHomeMenuFastLineNow = null;
    target.mVpHomeMenuFastAll = null;
    target.mTvHomeMenuFastLineChooseDate = null;
    target.mTvHomeMenuFastLineChooseedDate = null;
    target.mVpHomeMenuFastLineChooseData = null;
    target.mTvHomeMenuFastLinePepoleNum = null;
    target.mLlHomeMenuFastLinePepoleNum = null;
    target.mTvHomeMenuFastLineBehalf = null;
    target.mLlHomeMenuFastLineBehalf = null;
    target.mTvHomeMenuFastLineLug = null;
    target.mLlHomeMenuFastLineLug = null;
    target.mEtHomeChooseAir = null;
    target.mEtHomeChooseAirMsg = null;
    target.mLlHomeChooseAir = null;
    target.mEtHomeChooseStart = null;
    target.mLlHomeChooseStart = null;
    target.mEtHomeChooseEnd = null;
    target.mLlHomeChooseEnd = null;
    target.mLlHomeMenuForm = null;
    target.mTvHomeMenuFastLineBehalfOnly = null;
    target.mLlHomeMenuFastLineBehalfOnly = null;
    target.mLlHomeMenuFastLineChooseMsg = null;
    target.mBtnHomeMenuCompanyFastLineOrder = null;
    target.mBtnHomeMenuCompanyFastLineNow = null;
    target.mBtnHomeMenuCompanyFastLineTransfer = null;
    target.mTvHomeMenuCompanyFastLineChooseDate = null;
    target.mTvHomeMenuCompanyFastLineChooseedDate = null;
    target.mLlHomeMenuCompanyFastLineChooseDate = null;
    target.mLlHomeMenuCompanyFastAll = null;
    target.mTvHomeMenuCompanyFastLineBehalfOnly = null;
    target.mLlHomeMenuCompanyFastLineBehalfOnly = null;
    target.mLlHomeMenuCompanyFastLineChooseMsg = null;
    target.mEtHomeCompanyChooseAir = null;
    target.mEtHomeCompanyChooseAirMsg = null;
    target.mLlHomeCompanyChooseAir = null;
    target.mEtHomeCompanyChooseStart = null;
    target.mLlHomeCompanyChooseStart = null;
    target.mEtHomeCompanyChooseMoreStart = null;
    target.mLlHomeCompanyChooseMoreStart = null;
    target.mVhomeCompanyChoose = null;
    target.mVhomeCompanyChooseBottom = null;
    target.mEtHomeCompanyChooseEnd = null;
    target.mLlHomeCompanyChooseEnd = null;
    target.mLlHomeMenuCompanyForm = null;
    target.mTvHomeMenuCompanyFastLineChooseBehalfStart = null;
    target.mLlHomeMenuCompanyFastLineChooseBehalfStart = null;
    target.mTvHomeMenuCompanyFastLineChooseBehalfEnd = null;
    target.mLlHomeMenuCompanyFastLineChooseBehalfEnd = null;
    target.mLlHomeMenuCompanyFastLineChooseBehalf = null;
    target.mIvHomeNews = null;
    target.mMvHomeNews = null;
    target.mRlHomeNews = null;

    // Detaching each listener breaks the chain from view to listener to the captured target.
    // Without this, a view that outlives the activity keeps it reachable. Each field is non-null
    // here, because a constructor that returned has assigned all of them.
    homeMenuIconView.setOnClickListener(null);
    homeMenuIconView = null;
    homeLocationButtonView.setOnClickListener(null);
    homeLocationButtonView = null;
    homeLocationIconView.setOnClickListener(null);
    homeLocationIconView = null;
    homeOrderButtonView.setOnClickListener(null);
    homeOrderButtonView = null;
    homePinOrderButtonView.setOnClickListener(null);
    homePinOrderButtonView = null;
    homeBackIconView.setOnClickListener(null);
    homeBackIconView = null;
    // The menu CheckBoxes lose their listener here, but their checked state is left as it is.
    fastLineOrderCheckView.setOnClickListener(null);
    fastLineOrderCheckView = null;
    fastLineNowCheckView.setOnClickListener(null);
    fastLineNowCheckView = null;
    fastLineChooseDateView.setOnClickListener(null);
    fastLineChooseDateView = null;
    fastLineChoosedDateView.setOnClickListener(null);
    fastLineChoosedDateView = null;
    fastLinePeopleNumView.setOnClickListener(null);
    fastLinePeopleNumView = null;
    fastLineBehalfView.setOnClickListener(null);
    fastLineBehalfView = null;
    fastLineLugView.setOnClickListener(null);
    fastLineLugView = null;
    chooseAirView.setOnClickListener(null);
    chooseAirView = null;
    chooseStartView.setOnClickListener(null);
    chooseStartView = null;
    chooseEndView.setOnClickListener(null);
    chooseEndView = null;
    menuFormView.setOnClickListener(null);
    menuFormView = null;
    fastLineBehalfOnlyView.setOnClickListener(null);
    fastLineBehalfOnlyView = null;
    // The company CheckBoxes and rows are detached in the same order in which they were bound.
    companyFastLineOrderCheckView.setOnClickListener(null);
    companyFastLineOrderCheckView = null;
    companyFastLineNowCheckView.setOnClickListener(null);
    companyFastLineNowCheckView = null;
    companyFastLineTransferCheckView.setOnClickListener(null);
    companyFastLineTransferCheckView = null;
    companyFastLineChooseDateView.setOnClickListener(null);
    companyFastLineChooseDateView = null;
    companyFastLineChoosedDateView.setOnClickListener(null);
    companyFastLineChoosedDateView = null;
    companyFastLineBehalfOnlyView.setOnClickListener(null);
    companyFastLineBehalfOnlyView = null;
    companyChooseAirView.setOnClickListener(null);
    companyChooseAirView = null;
    companyChooseStartView.setOnClickListener(null);
    companyChooseStartView = null;
    companyChooseMoreStartView.setOnClickListener(null);
    companyChooseMoreStartView = null;
    companyChooseEndView.setOnClickListener(null);
    companyChooseEndView = null;
    companyFastLineBehalfStartView.setOnClickListener(null);
    companyFastLineBehalfStartView = null;
    companyFastLineBehalfEndView.setOnClickListener(null);
    companyFastLineBehalfEndView = null;
    // homeSaoView is detached last, matching its position at the end of the constructor.
    homeSaoView.setOnClickListener(null);
    homeSaoView = null;
  }
}
