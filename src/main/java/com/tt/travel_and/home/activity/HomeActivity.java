/*
 * Runs the home screen: each location fix updates city globals, the map camera and nearby car
 * markers, fills the pickup if none is set, and while the route menu is still empty also loads
 * routes and ads. Picking a menu route switches between the plain and company forms and between
 * the two order buttons, and all form choices (time, passengers, luggage, flight, behalf,
 * addresses) live in activity fields that both order paths read. clickBtnOrder opens the fast-line
 * confirm page directly, while clickBtnPinOrder first asks the presenter for available trips and
 * the confirm page opens from the matching success callback. Address picks come back from the
 * search panel as an EventBus event, routed by the row that opened it.
 */
package com.tt.travel_and.home.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.BaseNetChangeReceiverActivity;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.GDLocationUtil;
import com.tt.travel_and.base.utils.GlobalUtil;
import com.tt.travel_and.base.utils.TimePickUtils;
import com.tt.travel_and.common.adapter.recyclerview.MultiItemTypeAdapter;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.home.adapter.TopMenuAdapter;
import com.tt.travel_and.home.bean.AdvertiseBean;
import com.tt.travel_and.home.bean.FlightBean;
import com.tt.travel_and.home.bean.FtPaxNumBean;
import com.tt.travel_and.home.bean.NearCarBean;
import com.tt.travel_and.home.fragment.AdvDialogFragment;
import com.tt.travel_and.home.fragment.HomeMenuFragment;
import com.tt.travel_and.home.pop.FlightNumPop;
import com.tt.travel_and.home.presenter.impl.HomePresenterImpl;
import com.tt.travel_and.home.view.HomeView;
import com.tt.travel_and.route.activity.RoutePinConfirmOrderActivity;
import com.tt.travel_and.route.activity.RouteTripConfrimOrderActivity;
import com.tt.travel_and.route.activity.RouteTripPinCompanyConfrimOrderActivity;
import com.tt.travel_and.route.bean.BehalfAddressBean;
import com.tt.travel_and.route.bean.BehalfBean;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.bean.PinTripBean;
import com.tt.travel_and.route.bean.PinTripOrderBean;
import com.tt.travel_and.route.bean.RouteBean;
import com.tt.travel_and.route.bean.RouteRequestBean;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.search.fragment.SearchCompanyFragment;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.user.activity.LoginActivity;
import com.tt.travel_and.user.bean.UserSiftBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：定位、附近车辆、路线菜单（城际快线 / 站点拼车 / 企业快线）和下单表单，抽屉里是个人菜单。
 * 视图和点击由 HomeActivity_ViewBinding 绑定。
 */
public class HomeActivity extends BaseNetChangeReceiverActivity<HomeView, HomePresenterImpl>
        implements HomeView, SearchCompanyFragment.SearchLisenter, GDLocationUtil.MyLocationListener {

    /**
     * onCreate uses these views right after super.onCreate, so the binding must already have
     * filled them by then.
     */
    ImageView mIvHomeMenu;
    MapView mMvHome;
    DrawerLayout mDlHome;
    ViewGroup mVpHomeSearch;
    Button mBtnHomeLocation;
    ImageView mIvHomeLocation;
    Button mBtnHomeOrder;
    Button mBtnHomePinOrder;
    ImageView mIvHomeBack;
    ViewGroup mVpHomeInviteCode;
    TextView mTvHomeChooseLocation;
    ViewGroup mLlHomeChooseLocation;
    ImageView mIvHomePosition;
    TextView mTvHomePosition;
    ViewGroup mLlHomePosition;
    RecyclerView mRlvHomeMenu;
    ViewGroup mVpFragmentPartConTainer;
    ViewGroup mRlHomeMenu;
    CheckBox mBtnHomeMenuFastLineOrder;
    CheckBox mBtnHomeMenuFastLineNow;
    ViewGroup mVpHomeMenuFastAll;
    TextView mTvHomeMenuFastLineChooseDate;
    TextView mTvHomeMenuFastLineChooseedDate;
    ViewGroup mVpHomeMenuFastLineChooseData;
    TextView mTvHomeMenuFastLinePepoleNum;
    LinearLayout mLlHomeMenuFastLinePepoleNum;
    TextView mTvHomeMenuFastLineBehalf;
    LinearLayout mLlHomeMenuFastLineBehalf;
    TextView mTvHomeMenuFastLineLug;
    LinearLayout mLlHomeMenuFastLineLug;
    TextView mEtHomeChooseAir;
    TextView mEtHomeChooseAirMsg;
    LinearLayout mLlHomeChooseAir;
    TextView mEtHomeChooseStart;
    LinearLayout mLlHomeChooseStart;
    TextView mEtHomeChooseEnd;
    LinearLayout mLlHomeChooseEnd;
    LinearLayout mLlHomeMenuForm;
    TextView mTvHomeMenuFastLineBehalfOnly;
    LinearLayout mLlHomeMenuFastLineBehalfOnly;
    LinearLayout mLlHomeMenuFastLineChooseMsg;
    CheckBox mBtnHomeMenuCompanyFastLineOrder;
    CheckBox mBtnHomeMenuCompanyFastLineNow;
    CheckBox mBtnHomeMenuCompanyFastLineTransfer;
    TextView mTvHomeMenuCompanyFastLineChooseDate;
    TextView mTvHomeMenuCompanyFastLineChooseedDate;
    LinearLayout mLlHomeMenuCompanyFastLineChooseDate;
    LinearLayout mLlHomeMenuCompanyFastAll;
    TextView mTvHomeMenuCompanyFastLineBehalfOnly;
    LinearLayout mLlHomeMenuCompanyFastLineBehalfOnly;
    LinearLayout mLlHomeMenuCompanyFastLineChooseMsg;
    TextView mEtHomeCompanyChooseAir;
    TextView mEtHomeCompanyChooseAirMsg;
    LinearLayout mLlHomeCompanyChooseAir;
    TextView mEtHomeCompanyChooseStart;
    LinearLayout mLlHomeCompanyChooseStart;
    TextView mEtHomeCompanyChooseMoreStart;
    LinearLayout mLlHomeCompanyChooseMoreStart;
    View mVhomeCompanyChoose;
    View mVhomeCompanyChooseBottom;
    TextView mEtHomeCompanyChooseEnd;
    LinearLayout mLlHomeCompanyChooseEnd;
    LinearLayout mLlHomeMenuCompanyForm;
    TextView mTvHomeMenuCompanyFastLineChooseBehalfStart;
    LinearLayout mLlHomeMenuCompanyFastLineChooseBehalfStart;
    TextView mTvHomeMenuCompanyFastLineChooseBehalfEnd;
    LinearLayout mLlHomeMenuCompanyFastLineChooseBehalfEnd;
    LinearLayout mLlHomeMenuCompanyFastLineChooseBehalf;
    ImageView mIvHomeNews;
    MarqueeView mMvHomeNews;
    RelativeLayout mRlHomeNews;

    private AMap aMap;
    /**
     * Markers from the last nearby-car result, kept so the next result can take them off the map
     * before drawing new ones.
     */
    private List<Marker> carMarkers = new ArrayList<>();
    /**
     * Filled in place by onGetRouteListSuc and indexed by selectRoute; while it is empty, result()
     * keeps requesting routes and ads.
     */
    private List<RouteBean> routes = new ArrayList<>();
    private TopMenuAdapter menuAdapter;
    /**
     * Null until the route list arrives; checkOrderReady refuses both order paths while it is
     * null.
     */
    private RouteBean selectedRoute;                 //选中的路线菜单，menuType "1" 城际快线，"2" 不计价，"6" 刷脸，"4" 站点拼车，"7" 企业快线
    private SearchCompanyFragment searchFragment;
    /**
     * A view id, compared in onEventBehalfAddress to decide which address field the picked result
     * fills.
     */
    private int searchRowId;                         //搜索面板选中的地址要填到的行
    /**
     * Address of the latest successful fix; clickLocation copies it into the pickup.
     */
    private AddressBean locationAddress;
    /**
     * Pickup address; a fix only fills it while it is still null, so a pickup the user searched
     * for survives later fixes.
     */
    private AddressBean departAddress;
    private AddressBean arriveAddress;
    private int behalfAddressType;                   //0 各自上车、同一下车点；1 同一上车点、各自下车
    /**
     * Extra passengers' addresses for company behalf ordering; all share the current
     * behalfAddressType and are dropped when that type changes.
     */
    private List<AddressBean> behalfAddresses = new ArrayList<>();
    private boolean behalf;                          //代叫
    /**
     * Set to 0 whenever an option other than a booking box is checked.
     */
    private long orderTime;                          //预约出发时间，0 为现在
    /**
     * Starts at one passenger; getPaxNumSuc replaces it, and for company routes
     * saveBehalfAddresses overrides the count sent in the request.
     */
    private int memberNum = 1;
    /**
     * Equal to the row index picked in chooseLuggage, so it ranges from 0 to 3.
     */
    private int luggageNum;
    /**
     * Flight data from the last successful flight lookup; clickBtnPinOrder sends it only when the
     * route allows flights.
     */
    private String flightNo;
    private String flightArrtimePlanDate;
    /**
     * Built by clickBtnPinOrder and kept so the available-trip callbacks can pass the same request
     * on to the confirm page.
     */
    private PinRequestBean pinRequest;
    /**
     * Counts from the two order-list callbacks; showTripHint adds them, so each keeps its last
     * value until its own callback runs again.
     */
    private int orderCount;
    private int pinOrderCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initPresenter() {
        setPresenter(new HomePresenterImpl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must get onCreate with the saved state before its map is read on the next
        // lines.
        mMvHome.onCreate(savedInstanceState);
        initMapView(mMvHome);
        aMap = mMvHome.getMap();
        HomeMenuFragment menuFragment = new HomeMenuFragment();
        menuFragment.setDrawerLayout(mDlHome);
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_fragment_part_container, menuFragment).commit();
        menuAdapter = new TopMenuAdapter(context, R.layout.item_top_menu, routes);
        // Horizontal strip of route tabs backed by the routes list.
        mRlvHomeMenu.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRlvHomeMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A tap re-selects the route; long presses return false and are not consumed.
                selectRoute(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The fix comes back through result(), which also starts the route and ad requests.
        GDLocationUtil.getLocation(this);
    }

    /**
     * 回到首页（如登录、付款后）刷新进行中的行程
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserManager.getInstance().isUserLogin()) {
            // The same "0,1,2" argument is used for every order query here; the regular and pin
            // results land in onGetOrderListSuc and onGetPinOrderListSuc, which both feed
            // showTripHint.
            presenter.getOrderList("0,1,2", "");
            // Users whose isCompany is "1" get the company pin list instead of the regular one, so
            // only one pin query runs per resume.
            if (StringUtil.equals(UserManager.getInstance().getCurrentLoginUser().getIsCompany(), "1")) {
                presenter.getPinCompanyOrderList("0,1,2", UserManager.getInstance().getMemberId());
            } else {
                presenter.getPinOrderList("0,1,2", UserManager.getInstance().getMemberId());
            }
        }
    }

    @Override
    protected void onNetConnected() {
        // A new fix after reconnecting reruns result(), and with it the nearby-car request and, if
        // the menu is still empty, the route and ad requests.
        GDLocationUtil.getLocation(this);
    }

    /**
     * 定位结果：写城市信息，定位地址作为默认上车点，取附近车辆；第一次定位后取路线菜单和广告
     */
    @Override
    public void result(AMapLocation location) {
        // On a non-zero error code every address, global and marker keeps its previous value.
        if (location.getErrorCode() != 0) {
            toast(getString(R.string.home_location_fail));
            return;
        }
        BaseVariable.cityName = location.getCity();
        BaseVariable.cityCode = location.getCityCode();
        // adCode 6 位：前 2 位省、前 4 位市
        BaseVariable.provinceId = location.getAdCode().substring(0, 2) + "0000";
        BaseVariable.cityCodeId = location.getAdCode().substring(0, 4) + "00";
        locationAddress = new AddressBean();
        locationAddress.setAddress(location.getAddress());
        locationAddress.setLatitude(location.getLatitude() + "");
        locationAddress.setLongitude(location.getLongitude() + "");
        locationAddress.setCitycode(location.getCityCode());
        locationAddress.setAdCode(location.getAdCode());
        // Only a null pickup is filled, so the first fix sets it and later fixes update
        // locationAddress alone.
        if (departAddress == null) {
            departAddress = locationAddress;
        }
        mTvHomeChooseLocation.setText(location.getCity());
        mTvHomePosition.setText(location.getAddress());
        showAddresses();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));
        presenter.getNearCarSuc(new LatLonPoint(location.getLatitude(), location.getLongitude()));
        // If the route request fails, routes stays empty and the next fix requests routes and ads
        // again.
        if (routes.isEmpty()) {
            presenter.getRouteList(BaseVariable.provinceId, BaseVariable.cityCode);
            presenter.getAdvMsg(GlobalUtil.getAppVersion(context));
        }
    }

    public void clickHomeMenu(View view) {
        mDlHome.openDrawer(GravityCompat.START);
    }

    /**
     * 用当前定位地址作上车点
     */
    public void clickLocation(View view) {
        // Replaces any searched pickup; before the first fix locationAddress is null, which clears
        // the pickup and makes checkOrderReady refuse.
        departAddress = locationAddress;
        showAddresses();
    }

    public void clickIvLocation(View view) {
        GDLocationUtil.getLocation(this);
    }

    public void clickHomeBack(View view) {
        onBack();
    }

    public void clikcHomeSao() {
        goActivity(ScanActivity.class);
    }

    /**
     * 城际快线（及不计价、刷脸路线）下单：去确认订单页计价
     */
    public void clickBtnOrder(View view) {
        if (!checkOrderReady()) {
            return;
        }
        RouteRequestBean request = new RouteRequestBean();
        request.setRouteId(selectedRoute.getId());
        request.setMenuType(selectedRoute.getMenuType());
        request.setDriverType(selectedRoute.getDriverType());
        // With no booked time the order uses type "1" and the current time as call time; a booked
        // time gives type "2" and that timestamp.
        request.setOrderType(orderTime == 0 ? "1" : "2");
        request.setOrderCalltime((orderTime == 0 ? System.currentTimeMillis() : orderTime) + "");
        request.setCityCode(BaseVariable.cityCode);
        request.setMemberNum(memberNum);
        request.setLuggageNum(luggageNum);
        request.setStartPoint(departAddress.getLatitude(), departAddress.getLongitude(), departAddress.getAddress());
        request.setEndPoint(arriveAddress.getLatitude(), arriveAddress.getLongitude(), arriveAddress.getAddress());
        Intent intent = new Intent(context, RouteTripConfrimOrderActivity.class);
        intent.putExtra("departAddress", departAddress);
        intent.putExtra("arriveAddress", arriveAddress);
        intent.putExtra("routeFastTrip", request);
        // Behalf only adds an empty BehalfBean extra; when behalf is off the confirm page gets no
        // such extra at all.
        if (behalf) {
            intent.putExtra("behalf", new BehalfBean());
        }
        startActivity(intent);
    }

    /**
     * 站点拼车 / 企业快线：先查可预约班次
     */
    public void clickBtnPinOrder(View view) {
        if (!checkOrderReady()) {
            return;
        }
        // A new request on each tap, stored in the field for the available-trip callbacks.
        pinRequest = new PinRequestBean();
        pinRequest.setLineId(selectedRoute.getId());
        pinRequest.setMemberNum(memberNum);
        pinRequest.setLuggageNum(luggageNum);
        pinRequest.setReservationTime((orderTime == 0 ? System.currentTimeMillis() : orderTime) + "");
        // 企业快线只在选了接送机时带航班
        boolean flight = !StringUtil.equals(selectedRoute.getMenuType(), "7") || mBtnHomeMenuCompanyFastLineTransfer.isChecked();
        pinRequest.setFlightNo(flight ? flightNo : null);
        pinRequest.setFlightArrtimePlanDate(flight ? flightArrtimePlanDate : null);
        pinRequest.setStartPoint(departAddress.getLatitude(), departAddress.getLongitude(), departAddress.getAddress());
        pinRequest.setEndPoint(arriveAddress.getLatitude(), arriveAddress.getLongitude(), arriveAddress.getAddress());
        // Company routes save the passenger leg list before querying, and that step also replaces
        // the request's passenger count.
        if (StringUtil.equals(selectedRoute.getMenuType(), "7")) {
            saveBehalfAddresses();
            presenter.getCompanyAvailabletrip(pinRequest);
        } else {
            presenter.getAvailabletrip(pinRequest);
        }
    }

    /**
     * Login is checked first: a logged-out user is sent to login with no address check or toast.
     */
    private boolean checkOrderReady() {
        if (!UserManager.getInstance().isUserLogin()) {
            goActivity(LoginActivity.class);
            return false;
        }
        if (selectedRoute == null || departAddress == null || arriveAddress == null) {
            toast(getString(R.string.home_choose_address));
            return false;
        }
        return true;
    }

    /**
     * 企业快线乘客地址表（确认订单页按 behalfAddressType 读取），第一项是本人，其后是代叫的乘客
     */
    private void saveBehalfAddresses() {
        // Example with type 0 and behalf pickups A and B: members are [depart, A, B], giving legs
        // depart→arrive, A→arrive, B→arrive. With type 1 and drop-offs A and B the legs are
        // depart→arrive, depart→A, depart→B.
        List<AddressBean> members = new ArrayList<>();
        members.add(behalfAddressType == 0 ? departAddress : arriveAddress);
        members.addAll(behalfAddresses);
        List<BehalfAddressBean> list = new ArrayList<>();
        for (AddressBean member : members) {
            AddressBean start = behalfAddressType == 0 ? member : departAddress;
            AddressBean end = behalfAddressType == 0 ? arriveAddress : member;
            BehalfAddressBean bean = new BehalfAddressBean();
            bean.setStartPoint(start.getLatitude(), start.getLongitude(), start.getAddress());
            bean.setEndPoint(end.getLatitude(), end.getLongitude(), end.getAddress());
            list.add(bean);
        }
        // The key ends in the type, behalfAddressList0 or behalfAddressList1, so each type keeps
        // its own saved list.
        SPUtils.putString("behalfAddressList" + behalfAddressType, new Gson().toJson(list));
        // Passenger count becomes the number of legs, the user plus each behalf address, ignoring
        // the count picked in the form.
        pinRequest.setMemberNum(list.size());
    }

    /**
     * 预约 / 现在 / 接送机只能选一个：预约显示时间行，接送机显示航班行
     */
    public void onViewChecked(View view) {
        // Works as one radio group across both forms: the clicked box is checked and every other
        // box in this array, including the other form's, is unchecked.
        for (CheckBox box : new CheckBox[]{mBtnHomeMenuFastLineOrder, mBtnHomeMenuFastLineNow, mBtnHomeMenuCompanyFastLineOrder, mBtnHomeMenuCompanyFastLineNow, mBtnHomeMenuCompanyFastLineTransfer}) {
            box.setChecked(box == view);
        }
        boolean order = view == mBtnHomeMenuFastLineOrder || view == mBtnHomeMenuCompanyFastLineOrder;
        // Leaving booking mode drops the picked time, so both order paths use the current time.
        if (!order) {
            orderTime = 0;
        }
        mVpHomeMenuFastLineChooseData.setVisibility(order ? View.VISIBLE : View.GONE);
        mLlHomeMenuCompanyFastLineChooseDate.setVisibility(order ? View.VISIBLE : View.GONE);
        // The company flight row is shown only while the transfer option is the checked box.
        mLlHomeCompanyChooseAir.setVisibility(view == mBtnHomeMenuCompanyFastLineTransfer ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_menu_fast_line_choose_date:
            case R.id.tv_home_menu_fast_line_chooseed_date:
            case R.id.tv_home_menu_company_fast_line_choose_date:
            case R.id.tv_home_menu_company_fast_line_chooseed_date:
                chooseDate();
                break;
            case R.id.ll_home_menu_fast_line_pepole_num:
                presenter.getPaxNum();
                break;
            case R.id.ll_home_menu_fast_line_behalf:
            case R.id.ll_home_menu_fast_line_behalf_only:
                // Behalf is a single flag shown on two labels, and both are updated on each
                // toggle.
                behalf = !behalf;
                mTvHomeMenuFastLineBehalf.setText(behalf ? R.string.home_behalf_on : R.string.home_behalf_off);
                mTvHomeMenuFastLineBehalfOnly.setText(behalf ? R.string.home_behalf_on : R.string.home_behalf_off);
                break;
            case R.id.ll_home_menu_fast_line_lug:
                chooseLuggage();
                break;
            case R.id.ll_home_choose_air:
            case R.id.ll_home_company_choose_air:
                chooseFlight();
                break;
            case R.id.ll_home_menu_company_fast_line_behalf_only:
                // Toggles the company behalf address rows between shown and hidden.
                mLlHomeMenuCompanyFastLineChooseBehalf.setVisibility(mLlHomeMenuCompanyFastLineChooseBehalf.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_home_menu_form:
                // 表单区域的点击不透到地图
                break;
            // Any id not listed above falls through here, so a new clickable view bound to this
            // handler must get its own case or it will open the search panel.
            default:
                // 地址行：打开搜索面板
                openSearch(view.getId());
                break;
        }
    }

    private void chooseDate() {
        // One Calendar carries the picked date into the time picker; both pickers start from the
        // current date and time.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker's month is 0-based, which is what Calendar.set expects.
                calendar.set(year, month, day);
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds and milliseconds keep their values from when the dialog opened;
                        // only the date, hour and minute come from the pickers.
                        orderTime = calendar.getTimeInMillis();
                        String date = TimePickUtils.timeStamp2Date(orderTime + "", "MM月dd日 HH:mm");
                        mTvHomeMenuFastLineChooseedDate.setText(date);
                        // Both forms show the same time text, since orderTime is shared.
                        mTvHomeMenuCompanyFastLineChooseedDate.setText(date);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void chooseLuggage() {
        final List<UserSiftBean> luggages = new ArrayList<>();
        // Four options, 0 to 3 pieces; the clicked position is used directly as luggageNum.
        for (int i = 0; i <= 3; i++) {
            luggages.add(new UserSiftBean(getString(R.string.home_luggage_num, i)));
        }
        showSingleListPopupWindow(luggages, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                luggageNum = position;
                mTvHomeMenuFastLineLug.setText(luggages.get(position).getSift());
                hidePopListView();
            }
        });
    }

    private void chooseFlight() {
        final FlightNumPop flightNumPop = new FlightNumPop(this);
        flightNumPop.setOnOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flightNumPop.dismiss();
                // The lookup date is the booked day, or today when no time is booked, formatted
                // yyyy-MM-dd; the result comes back in onGetFlightListSuc.
                presenter.getFlightList(flightNumPop.getFlightNum(), TimePickUtils.timeStamp2Date((orderTime == 0 ? System.currentTimeMillis() : orderTime) + "", "yyyy-MM-dd"));
            }
        });
        flightNumPop.showAtLocation(mDlHome, Gravity.BOTTOM, 0, 0);
    }

    private void openSearch(int rowId) {
        // Remembered so onEventBehalfAddress knows which field the picked address belongs to.
        searchRowId = rowId;
        mVpHomeSearch.setVisibility(View.VISIBLE);
        mIvHomeBack.setVisibility(View.VISIBLE);
        // The fragment is created on the first opening only; later openings just refresh it.
        if (searchFragment == null) {
            searchFragment = new SearchCompanyFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.vp_home_search, searchFragment).commit();
        } else {
            searchFragment.refreshUi();
        }
    }

    private void selectRoute(int position) {
        // Every flag is cleared first so only the tapped tab is marked selected.
        for (RouteBean route : routes) {
            route.setSelected(false);
        }
        selectedRoute = routes.get(position);
        selectedRoute.setSelected(true);
        menuAdapter.notifyDataSetChanged();
        // menuType "7" uses the company form; "1", "2" and "6" use the direct order button, and
        // any other type, such as "4", uses the trip-query button.
        boolean company = StringUtil.equals(selectedRoute.getMenuType(), "7");
        boolean fastLine = Arrays.asList("1", "2", "6").contains(selectedRoute.getMenuType());
        mLlHomeMenuForm.setVisibility(company ? View.GONE : View.VISIBLE);
        mLlHomeMenuCompanyForm.setVisibility(company ? View.VISIBLE : View.GONE);
        mBtnHomeOrder.setVisibility(fastLine ? View.VISIBLE : View.GONE);
        mBtnHomePinOrder.setVisibility(fastLine ? View.GONE : View.VISIBLE);
    }

    private void showAddresses() {
        // A missing address shows as empty text.
        String depart = departAddress == null ? "" : departAddress.getAddress();
        String arrive = arriveAddress == null ? "" : arriveAddress.getAddress();
        String others = behalfAddresses.isEmpty() ? "" : getString(R.string.home_behalf_count, behalfAddresses.size());
        mEtHomeChooseStart.setText(depart);
        mEtHomeCompanyChooseStart.setText(depart);
        mEtHomeChooseEnd.setText(arrive);
        mEtHomeCompanyChooseEnd.setText(arrive);
        // The behalf count appears only on the row matching behalfAddressType; e.g. type 1 with
        // two extras shows the count on the behalf drop-off row and blanks both pickup rows.
        mEtHomeCompanyChooseMoreStart.setText(behalfAddressType == 0 ? others : "");
        mTvHomeMenuCompanyFastLineChooseBehalfStart.setText(behalfAddressType == 0 ? others : "");
        mTvHomeMenuCompanyFastLineChooseBehalfEnd.setText(behalfAddressType == 1 ? others : "");
    }

    /**
     * 搜索面板选中的地址填到打开它的那一行；代叫行换类型时清掉之前的代叫地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBehalfAddress(BehalfAddressBean behalfAddressBean) {
        AddressBean address = behalfAddressBean.getBehalfAddress();
        // The plain and company start rows fill the same pickup, and the two end rows the same
        // drop-off.
        if (searchRowId == R.id.ll_home_choose_start || searchRowId == R.id.ll_home_company_choose_start) {
            departAddress = address;
        } else if (searchRowId == R.id.ll_home_choose_end || searchRowId == R.id.ll_home_company_choose_end) {
            arriveAddress = address;
        } else {
            // Any other row is a behalf row: the behalf-end row means type 1, every other id type
            // 0.
            int type = searchRowId == R.id.ll_home_menu_company_fast_line_choose_behalf_end ? 1 : 0;
            // Switching type drops earlier behalf addresses, which belonged to the other side;
            // picking the same type again appends, so repeated addresses are kept.
            if (type != behalfAddressType) {
                behalfAddresses.clear();
            }
            behalfAddressType = type;
            behalfAddresses.add(address);
        }
        showAddresses();
    }

    @Override
    public void onLocation(int city) {
    }

    @Override
    public void onBack() {
        // searchRowId keeps its value after closing; the next row that opens the panel overwrites
        // it.
        hideSoftKeyboard();
        mVpHomeSearch.setVisibility(View.GONE);
        mIvHomeBack.setVisibility(View.GONE);
    }

    @Override
    public void onSearch() {
    }

    @Override
    public void onGetRouteListSuc(List<RouteBean> routeList) {
        // The list is refilled in place and the first route is selected, which also sets the form
        // and button for it.
        routes.clear();
        routes.addAll(routeList);
        selectRoute(0);
    }

    @Override
    public void getNearCarSuc(List<NearCarBean> cars) {
        // Old markers are removed from the map before the list is rebuilt, so only the latest
        // result is drawn.
        for (Marker marker : carMarkers) {
            marker.remove();
        }
        carMarkers.clear();
        for (NearCarBean car : cars) {
            carMarkers.add(aMap.addMarker(new MarkerOptions().position(new LatLng(car.getLatitude(), car.getLongitude()))));
        }
    }

    @Override
    public void getAdvSuc(AdvertiseBean advertiseBean) {
        // The ad dialog is shown only when there are pictures; they are copied into an ArrayList
        // so the Bundle can take them as Serializable.
        if (CollectionUtil.isNotEmpty(advertiseBean.getPicUrls())) {
            AdvDialogFragment advDialog = new AdvDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable("advMsg", new ArrayList<>(advertiseBean.getPicUrls()));
            advDialog.setArguments(args);
            advDialog.show(getSupportFragmentManager(), "adv");
        }
    }

    @Override
    public void getPaxNumSuc(final List<FtPaxNumBean> paxNums) {
        // A null or empty list shows a toast instead of the picker.
        if (CollectionUtil.isEmpty(paxNums)) {
            toast(getString(R.string.home_pax_num_fail));
            return;
        }
        showSingleListPopupWindow(paxNums, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // memberNum takes the bean's paxNum, not the row index as the luggage picker does.
                memberNum = paxNums.get(position).getPaxNum();
                mTvHomeMenuFastLinePepoleNum.setText(paxNums.get(position).getSift());
                hidePopListView();
            }
        });
    }

    @Override
    public void onGetFlightListSuc(FlightBean flight) {
        // Kept for the next pin request and shown on both forms along with departure, arrival and
        // planned arrival time.
        flightNo = flight.getFlightNo();
        flightArrtimePlanDate = flight.getFlightArrtimePlanDate();
        String msg = getString(R.string.home_flight_msg, flight.getFlightDep(), flight.getFlightArr(), TimePickUtils.timeStamp2Date(flightArrtimePlanDate, "MM月dd日 HH:mm"));
        mEtHomeChooseAir.setText(flightNo);
        mEtHomeCompanyChooseAir.setText(flightNo);
        mEtHomeChooseAirMsg.setText(msg);
        mEtHomeCompanyChooseAirMsg.setText(msg);
    }

    @Override
    public void onGetavailabletripSuc(List<PinTripBean> trips) {
        Intent intent = new Intent(context, RoutePinConfirmOrderActivity.class);
        // pinRequest is the one built by the last clickBtnPinOrder; the trips are copied into an
        // ArrayList for the intent.
        intent.putExtra("routePinTripList", new ArrayList<>(trips));
        intent.putExtra("routePinTrip", pinRequest);
        startActivity(intent);
    }

    @Override
    public void onGetCompanyavailabletripSuc(List<PinTripBean> trips) {
        Intent intent = new Intent(context, RouteTripPinCompanyConfrimOrderActivity.class);
        // behalfAddressType tells the confirm page which saved behalfAddressList key to read.
        intent.putExtra("behalfAddressType", behalfAddressType);
        intent.putExtra("departAddress", departAddress);
        intent.putExtra("arriveAddress", arriveAddress);
        intent.putExtra("routePinTripList", new ArrayList<>(trips));
        intent.putExtra("routePinTrip", pinRequest);
        startActivity(intent);
    }

    @Override
    public void onGetOrderListSuc(List<OrderBean> orders) {
        // A null list counts as no orders.
        orderCount = orders == null ? 0 : orders.size();
        showTripHint();
    }

    @Override
    public void onGetPinOrderListSuc(List<PinTripOrderBean> orders) {
        pinOrderCount = orders == null ? 0 : orders.size();
        showTripHint();
    }

    /**
     * 有进行中的行程时在滚动消息里提示
     */
    private void showTripHint() {
        // Sum of the last regular and pin order counts, e.g. 1 + 2 shows the banner with 3; a sum
        // of 0 hides it.
        int count = orderCount + pinOrderCount;
        mRlHomeNews.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        List<String> news = new ArrayList<>();
        news.add(getString(R.string.home_trip_hint, count));
        mMvHomeNews.startWithList(news);
    }
}
