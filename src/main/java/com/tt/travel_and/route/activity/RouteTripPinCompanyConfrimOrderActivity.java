/*
 * Confirm-order screen for a shared or chartered ride. onCreate sets up the map and, after a short
 * delay, loads the chosen trips, the stored behalf addresses and the pay types, then draws the
 * markers. The confirm button asks the presenter to create the order; getPinPieceSuc either ends
 * the flow for company users, clearing the stored addresses, or opens the pay panel. Coupon
 * choices arrive from getCouponSuc or EventBus and pass through updateCouponDisplay, which keeps
 * payAmount in step with totalPrice. Paying sends a PayRequestBean, and the EventBus pay result
 * triggers a status query whose success ends in paySuc.
 */
package com.tt.travel_and.route.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.BaseNetChangeReceiverActivity;
import com.tt.travel_and.base.adapter.InfoWinAdapter;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.DoubleUtils;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.base.utils.GDLocationUtil;
import com.tt.travel_and.base.utils.HandlerUtil;
import com.tt.travel_and.base.utils.TimePickUtils;
import com.tt.travel_and.base.widget.NoScrollListView;
import com.tt.travel_and.base.widget.TimerDown;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.pay.bean.BankPayOrderBean;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.pay.bean.PayRequestBean;
import com.tt.travel_and.pay.bean.PayResponseBean;
import com.tt.travel_and.route.adapter.RoutePinPayAdapter;
import com.tt.travel_and.route.bean.BehalfAddressBean;
import com.tt.travel_and.route.bean.BehalfBean;
import com.tt.travel_and.route.bean.PinFtTripOrderBean;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.bean.PinTripBean;
import com.tt.travel_and.route.bean.PinTripOrderBean;
import com.tt.travel_and.route.bean.PinTripSiteBean;
import com.tt.travel_and.route.overlay.DrivingRouteNewOverlay;
import com.tt.travel_and.route.presenter.impl.RouteTripPinPayPresenterImpl;
import com.tt.travel_and.route.view.RouteTripPinPayView;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.trip.activity.PinTripOrderCancelActivity;
import com.tt.travel_and.trip.bean.PinNeedRefreshBean;
import com.tt.travel_and.user.activity.CouponListActivity;
import com.tt.travel_and.user.bean.PayTypeBean;
import com.tt.travel_and.user.util.SelectPayTypeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the route-search callbacks, only the driving result is handled; the location callback is left
 * empty.
 */
public class RouteTripPinCompanyConfrimOrderActivity extends BaseNetChangeReceiverActivity<RouteTripPinPayView, RouteTripPinPayPresenterImpl> implements RouteTripPinPayView, GDLocationUtil.MyLocationListener, RouteSearch.OnRouteSearchListener {

    /**
     * The map view's onCreate must receive the saved state before the map is used, which onCreate
     * does first.
     */
    @BindView(R.id.mv_route_confirm)
    MapView mMvRouteConfirm;

    /**
     * Confirmation panel: shown once prices are ready, hidden when the order is confirmed, and
     * shown again when the pay panel is closed.
     */
    @BindView(R.id.ll_trip_pin_confirm_msg)
    LinearLayout mLlTripPinConfirm;
    @BindView(R.id.tv_trip_pin_cost)
    TextView mTvTripPinCost;
    @BindView(R.id.tv_trip_pin_behalf)
    TextView mTvTripPinBehalf;
    /**
     * Original price, drawn struck through until the delayed setup in initTripData clears it.
     */
    @BindView(R.id.tv_trip_pin_price)
    TextView mTvTripPinPrice;
    @BindView(R.id.tv_trip_pin_coupon_price)
    TextView mTvTripPinCouponPrice;
    @BindView(R.id.tv_trip_pin_coupon)
    TextView mTvTripPinCoupon;
    @BindView(R.id.tv_trip_pin_type_coupon)
    TextView mTvTripPinTypeCoupon;
    @BindView(R.id.tv_trip_pin_confirm_msg)
    TextView mTvTripPinConfirmMsg;
    @BindView(R.id.tv_trip_pin_pepole_num)
    TextView mTvTripPinPepoleNum;
    @BindView(R.id.tv_trip_pin_lug)
    TextView mTvTripPinLug;
    @BindView(R.id.tv_trip_pin_confirm_lug)
    TextView mTvTripPinConfirmLug;
    @BindView(R.id.tv_trip_pin_pay_time_down)
    TimerDown mTvTripPinPayTimeDown;

    /**
     * Pay-type panel, made visible only for non-company users after the order has been created.
     */
    @BindView(R.id.ll_trip_pin_pay_type)
    LinearLayout mLlTripPinPayType;
    @BindView(R.id.nls_trip_pay_type)
    NoScrollListView mNlsTripPayType;

    private AMap aMap;
    /**
     * Replaced by a new overlay each time a driving route result arrives.
     */
    private DrivingRouteNewOverlay routeOverlay;

    private AddressBean departAddress;
    private AddressBean arriveAddress;
    /**
     * Start and end points are set from the first stored behalf address, and only while they are
     * still null.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    private LatLonPoint centerPoint;
    private View markerView;
    private Viewholder markerHolder;

    /**
     * Holds the address text and icon of one marker layout; each marker view gets its own holder.
     */
    class Viewholder {
        @BindView(R.id.tv_amap_item_marker_place)
        TextView mTvMarkerAddress;
        @BindView(R.id.iv_amap_item_marker_icon)
        ImageView mIvMarkerIcon;

        public Viewholder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    private RoutePinPayAdapter payTypeAdapter;
    /**
     * The adapter shares this list, so checked flags changed here show up after
     * notifyDataSetChanged.
     */
    private List<PayTypeBean> payTypes = new ArrayList<>();
    /**
     * Pay-type code of the checked item; it starts as the first item's code.
     */
    private int selectedPayType;
    private SelectPayTypeUtil selectPayTypeUtil;

    private List<PinTripBean> tripList;

    private LatLonPoint getOnSitePoint;

    private InfoWinAdapter infoWinAdapter;
    private PinRequestBean requestBean;                   //拼车拼车请求对象
    private PinTripBean selectedTrip;                     //包车确认选择行程
    private CouponBean selectedCoupon;

    /**
     * Trip price before any coupon; payAmount is the coupon-adjusted amount and is never below
     * zero.
     */
    private double totalPrice;
    private double payAmount;
    /**
     * Kept so that onEventPay can query the payment status with the same request.
     */
    private PayRequestBean payRequest;

    /**
     * Built in getPinPieceSuc; the pay, cancel and success steps all read it.
     */
    private PinFtTripOrderBean tripOrder;
    private PinTripSiteBean getOnSite;

    /**
     * 0 places the arrival address as the end marker and each behalf start point as a start
     * marker; any other value swaps the roles. It is also the suffix of the preferences key.
     */
    private int behalfAddressType=0;
    /**
     * Replaced by the list parsed from preferences; initTripData reads its first entry, so at
     * least one stored address is needed.
     */
    private List<BehalfAddressBean> behalfAddresses=new ArrayList<>();

    /**
     * 构建首页的标记物
     */
    private View buildHomeMarker() {
        // The view is inflated once and its holder kept as the tag, so later calls only reset the
        // icon.
        if (markerView == null) {
            markerView = LayoutInflater.from(context).inflate(R.layout.item_amap_new_marker, null);
            markerHolder = new Viewholder(markerView);
            markerView.setTag(markerHolder);
        } else {
            markerHolder = (Viewholder) markerView.getTag();
        }
        markerHolder.mIvMarkerIcon.setImageResource(R.mipmap.icon_home_posi);
        return markerView;
    }

    /**
     * Derives payAmount from totalPrice and selectedCoupon, then refreshes both coupon labels and
     * both price labels.
     */
    private void updateCouponDisplay() {
        if (selectedCoupon != null) {
            double discount = totalPrice;

            // Types "1" and "3" take the voucher off once the total reaches the condition: total
            // 60, condition 50, voucher 10 gives 50.
            if (StringUtil.equals(selectedCoupon.getCouponType(), "1", "3")) {
                if (discount >= selectedCoupon.getFreeCondition()) {
                    discount = DoubleUtils.subtract(discount, selectedCoupon.getFreeVoucher());
                }
            } else if (StringUtil.equals(selectedCoupon.getCouponType(), "2")) {
                double temp = DoubleUtils.mul(discount, selectedCoupon.getFreeVoucher() / 10.0);
                temp = DoubleUtils.subtract(discount, temp);
                if (temp > selectedCoupon.getFreeCondition()) {
                    discount = DoubleUtils.subtract(discount, selectedCoupon.getFreeCondition());
                } else {
                    discount = DoubleUtils.mul(discount, selectedCoupon.getFreeVoucher() / 10.0);
                }
            }

            // Any other coupon type leaves the full total, and a voucher above the total is
            // clamped to 0.
            payAmount = discount > 0 ? discount : 0;


            if (StringUtil.equals(selectedCoupon.getCouponType(), "1", "3")) {
                mTvTripPinCoupon.setText("优惠" + selectedCoupon.getFreeVoucher() + getString(R.string.common_cost_yuan));
                mTvTripPinTypeCoupon.setText("优惠" + selectedCoupon.getFreeVoucher() + getString(R.string.common_cost_yuan));
            } else if (StringUtil.equals(selectedCoupon.getCouponType(), "2")) {
                mTvTripPinCoupon.setText("优惠" + selectedCoupon.getFreeVoucher() + getString(R.string.common_cost_zhe));
                mTvTripPinTypeCoupon.setText("优惠" + selectedCoupon.getFreeVoucher() + getString(R.string.common_cost_zhe));
            }
        } else {
            // With no coupon, the full total is paid.
            mTvTripPinCoupon.setText("优惠券");
            mTvTripPinTypeCoupon.setText("优惠券");
            payAmount = totalPrice;
        }
        mTvTripPinCouponPrice.setText("¥" + DoubleUtils.retain(payAmount));
        mTvTripPinCost.setText("¥" + DoubleUtils.retain(payAmount));
        mLlTripPinConfirm.setVisibility(View.VISIBLE);
    }

    private void initTripData() {
        // Reads the addresses, the candidate trips and the request passed in by the previous
        // screen.
        behalfAddressType=getIntent().getIntExtra("behalfAddressType",0);
        departAddress = getIntent().getParcelableExtra("departAddress");
        arriveAddress = getIntent().getParcelableExtra("arriveAddress");
        tripList = (List<PinTripBean>) getIntent().getSerializableExtra("routePinTripList");
        requestBean = getIntent().getParcelableExtra("routePinTrip");
        // Behalf addresses are stored as JSON under a key ending in behalfAddressType; an empty
        // value keeps the current list.
        String behalfAddressJson = SPUtils.getString("behalfAddressList"+behalfAddressType, "");
        if (StringUtil.isNotEmpty(behalfAddressJson)) {
            behalfAddresses = new Gson().fromJson(behalfAddressJson, new TypeToken<List<BehalfAddressBean>>() {
            }.getType());
        }

        if (startPoint==null){
            startPoint = new LatLonPoint(Double.parseDouble(behalfAddresses.get(0).getMemberStartPointLat()), Double.parseDouble(behalfAddresses.get(0).getMemberStartPointLon()));
        }
        if (endPoint==null){
            endPoint = new LatLonPoint(Double.parseDouble(behalfAddresses.get(0).getMemberEndPointLat()), Double.parseDouble(behalfAddresses.get(0).getMemberEndPointLon()));
        }

        // A single trip is taken directly; otherwise the loop below chooses one.
        if (tripList.size()==1) {
            selectedTrip = tripList.get(0);
        } else {
            for (int i = 0; i < tripList.size(); i++) {
                // The trip with the fewest idle seats is picked, the earliest of equals; for idle
                // seats 4,3,5 the second. An empty list leaves selectedTrip null.
                if (i>=1 &&tripList.get(i).getIdleSeat()<selectedTrip.getIdleSeat()) {
                    selectedTrip=tripList.get(i);
                } else if (i == 0) {
                    selectedTrip=tripList.get(0);
                }
            }
        }

        // For a non-chartered request ("0"), the seat price is multiplied by the number of
        // members: 30 per seat for 3 members gives 90. A chartered request pays the seat price
        // once.
        if (StringUtil.equals(requestBean.getIsChartered(), "0")){
            totalPrice = DoubleUtils.retain(selectedTrip.getFtTripOrderlistPriceList().get(0).getReSeatPrice()*requestBean.getMemberNum(),2);
        }else {
            totalPrice = DoubleUtils.retain(selectedTrip.getFtTripOrderlistPriceList().get(0).getReSeatPrice(),2);
        }
        // payAmount starts at the total, so paying without a coupon charges the full price.
        payAmount = totalPrice;

        selectPayTypeUtil = new SelectPayTypeUtil();
        // Only the first pay-type entry with code 2 is removed; the list must still hold one item,
        // because its first entry is checked as the default.
        payTypes.addAll(selectPayTypeUtil.getHistoryForBlueNewIcon());
        // pay type 2 is not offered on this page
        for (int i = 0; i < payTypes.size(); i++) {
            if (2 == payTypes.get(i).getPayType()) {
                payTypes.remove(i);
                break;
            }
        }
        payTypes.get(0).setChecked(true);
        selectedPayType = payTypes.get(0).getPayType();
        mTvTripPinPrice.setText("¥" + totalPrice);
        // Strikes through the original price text.
        mTvTripPinPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        showProgressForView();
        // After 200 ms, the coupon labels are hidden, the total is shown as the cost, the struck
        // price is cleared and the confirmation panel appears.
        new HandlerUtil().handlerForDelayed(200L, new HandlerUtil.MyHandlerListener() {
            @Override
            public void onHandler(int what) {
                hideProgressForView();
                mTvTripPinCoupon.setVisibility(View.GONE);
                mTvTripPinTypeCoupon.setVisibility(View.GONE);

                mTvTripPinCouponPrice.setText("¥" + DoubleUtils.retain(totalPrice));
                mTvTripPinCost.setText("¥" + DoubleUtils.retain(totalPrice));
                mTvTripPinPrice.setText("");
                mLlTripPinConfirm.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sets up the map, loads the custom style file from public external storage, and draws one
     * marker for the fixed address plus one marker for each behalf address.
     */
    private void initMap() {
        if (mMvRouteConfirm != null) {
            aMap = mMvRouteConfirm.getMap();
        }
        infoWinAdapter = new InfoWinAdapter();
        aMap.setInfoWindowAdapter(infoWinAdapter);

        UiSettings mUiSettings;//定义一个UiSettings对象
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setZoomControlsEnabled(false);//隐藏放大缩小按钮

        String directory = Environment.getExternalStoragePublicDirectory("data").getPath();
        String style = directory + "/" + "style.data";
        aMap.setCustomMapStylePath(style);
        aMap.setMapCustomEnable(true);

        // Returning true consumes marker clicks, so AMap's default reaction to a click does not
        // run.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
        // The overlay starts without a driving path and only carries the markers and the start and
        // end points.
        routeOverlay = new DrivingRouteNewOverlay(context, aMap, null, startPoint, endPoint);
        if (behalfAddressType==0){
            routeOverlay.addMarker(BitmapDescriptorFactory.fromView(
                    createEndMarker(arriveAddress.getAddress())),
                    new LatLng(Double.parseDouble(arriveAddress.getLatitude()), Double.parseDouble(arriveAddress.getLongitude())));
            for (int i=0;i<behalfAddresses.size();i++) {
                routeOverlay.addMarker(BitmapDescriptorFactory.fromView(
                        createStartMarker(behalfAddresses.get(i).getMemberStartPointName())),
                        new LatLng(Double.parseDouble(behalfAddresses.get(i).getMemberStartPointLat()), Double.parseDouble(behalfAddresses.get(i).getMemberStartPointLon())));
            }
        }
        else {
            routeOverlay.addMarker(BitmapDescriptorFactory.fromView(
                    createStartMarker(departAddress.getAddress())),
                    new LatLng(Double.parseDouble(departAddress.getLatitude()), Double.parseDouble(departAddress.getLongitude())));
            for (int i=0;i<behalfAddresses.size();i++) {
                routeOverlay.addMarker(BitmapDescriptorFactory.fromView(
                        createEndMarker(behalfAddresses.get(i).getMemberEndPointName())),
                        new LatLng(Double.parseDouble(behalfAddresses.get(i).getMemberEndPointLat()), Double.parseDouble(behalfAddresses.get(i).getMemberEndPointLon())));
            }
        }
        // Fits the camera to the markers that were added.
        routeOverlay.zoomToSpan();
    }

    /**
     * Binds the pay-type list and fills the departure or flight line and the free-seat count from
     * selectedTrip and requestBean.
     */
    private void initPayView() {
        payTypeAdapter = new RoutePinPayAdapter(context, R.layout.item_route_process_pin_pay, payTypes);
        mNlsTripPayType.setAdapter(payTypeAdapter);
        mNlsTripPayType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecks every item before checking the tapped one, so exactly one pay type
                // stays checked.
                for (int i = 0; i < payTypes.size(); i++) {
                    payTypes.get(i).setChecked(false);
                }
                payTypes.get(position).setChecked(true);
                selectedPayType = payTypes.get(position).getPayType();
                payTypeAdapter.notifyDataSetChanged();
            }
        });

        // Without a flight number, the text shows the expected departure from the trip's latest
        // time; otherwise it shows the flight number and planned arrival as a pickup.
        if (StringUtil.isEmpty(requestBean.getFlightNo())) {
            mTvTripPinConfirmMsg.setText("预计" + TimePickUtils.timeStamp2Date(selectedTrip.getLatestTime() + "", "MM月dd日 HH:mm") + "出发");
        } else {
            mTvTripPinConfirmMsg.setText("航班" + requestBean.getFlightNo() + " " + TimePickUtils.timeStamp2Date(requestBean.getFlightArrtimePlanDate(), "MM月dd日 HH:mm") + "接机");
        }
        mTvTripPinConfirmLug.setText("剩余" + selectedTrip.getIdleSeat() + "个座");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMvRouteConfirm.onCreate(savedInstanceState);
        initMapView(mMvRouteConfirm);

        setTitle("确认订单");
        initViews();
        // Setup waits 400 ms. initTripData must run first, because initPayView needs payTypes,
        // selectedTrip and requestBean, and initMap needs the points and the behalf addresses.
        new HandlerUtil().handlerForDelayed(400L, new HandlerUtil.MyHandlerListener() {
            @Override
            public void onHandler(int what) {
                initTripData();
                initPayView();
                initMap();
            }
        });
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * 1000 is the AMap search success code. The first path replaces the overlay, and the same
     * markers as in initMap are added before the camera zooms to fit.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == 1000) {
            if (result != null && CollectionUtil.isNotEmpty(result.getPaths())) {
                List<DrivePath> path = result.getPaths();
                DrivePath drivePath = path.get(0);
                routeOverlay = new DrivingRouteNewOverlay(context, aMap, drivePath, result.getStartPos(), result.getTargetPos());
                routeOverlay.removeFromMap();
                if (behalfAddressType==0){
                    routeOverlay.addMarker(BitmapDescriptorFactory.fromView(
                            createEndMarker(arriveAddress.getAddress())),
                            new LatLng(Double.parseDouble(arriveAddress.getLatitude()), Double.parseDouble(arriveAddress.getLongitude())));
                    for (int i=0;i<behalfAddresses.size();i++) {
                        routeOverlay.addMarker(BitmapDescriptorFactory.fromView(
                                createStartMarker(behalfAddresses.get(i).getMemberStartPointName())),
                                new LatLng(Double.parseDouble(behalfAddresses.get(i).getMemberStartPointLat()), Double.parseDouble(behalfAddresses.get(i).getMemberStartPointLon())));
                    }
                }
                else {
                    routeOverlay.addMarker(BitmapDescriptorFactory.fromView(
                            createStartMarker(departAddress.getAddress())),
                            new LatLng(Double.parseDouble(departAddress.getLatitude()), Double.parseDouble(departAddress.getLongitude())));
                    for (int i=0;i<behalfAddresses.size();i++) {
                        routeOverlay.addMarker(BitmapDescriptorFactory.fromView(
                                createEndMarker(behalfAddresses.get(i).getMemberEndPointName())),
                                new LatLng(Double.parseDouble(behalfAddresses.get(i).getMemberEndPointLat()), Double.parseDouble(behalfAddresses.get(i).getMemberEndPointLon())));
                    }
                }
                routeOverlay.zoomToSpan(true);
            }
        }
    }

    @Override
    public void result(AMapLocation result) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * A coupon without an id clears the selection. In both cases the amounts and labels are
     * recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCoupon(CouponBean couponBean) {
        if (couponBean != null && StringUtil.isNotEmpty(couponBean.getId())) {
            selectedCoupon = couponBean;
            updateCouponDisplay();
        } else {
            selectedCoupon = null;
            updateCouponDisplay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPay(PayResponseBean payBean) {
        // After a successful client payment, the server status is confirmed with the stored
        // payRequest; paySuc follows when it is paid.
        if (payBean.isPaySuc()) {
            presenter.searchPayStatus(payRequest);
        } else {
            toast(getString(R.string.common_pay_cancel));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPinTripCancel(final PinTripOrderBean pinTripOrderBean) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBehalf(final BehalfBean behalfBean) {

    }

    /**
     * Copies the created order into a PinFtTripOrderBean, turning counts and coordinates into
     * strings, for the screens that follow.
     */
    @Override
    public void getPinPieceSuc(final PinTripOrderBean pinTripOrderBean) {
        tripOrder = new PinFtTripOrderBean();
        tripOrder.setFtOrderAmount( pinTripOrderBean.getOrderAmount());
        tripOrder.setFtTripId( pinTripOrderBean.getTripId());
        tripOrder.setFtDriverId( pinTripOrderBean.getDriverId());
        tripOrder.setFtMemberNum( pinTripOrderBean.getMemberNum()+"");
        tripOrder.setFtLuggageNum( pinTripOrderBean.getLuggageNum()+"");
        tripOrder.setFtReSitesOfLine( pinTripOrderBean.getSiteIdList());
        tripOrder.setFtPieceId( pinTripOrderBean.getId());
        tripOrder.setFtGetOnType( pinTripOrderBean.getGetOnType());
        tripOrder.setFtLatestTime( pinTripOrderBean.getLatestTime());
        tripOrder.setFtEarliestTime( pinTripOrderBean.getEarliestTime());
        tripOrder.setFtGetOffType(pinTripOrderBean.getGetOffType());
        tripOrder.setFtGetOnLocationFtSiteId( pinTripOrderBean.getGetOnLocationFtSiteId());
        tripOrder.setFtGetOffLocationFtSiteId( pinTripOrderBean.getGetOffLocationFtSiteId());
        tripOrder.setFtMemberStartPointLat( pinTripOrderBean.getMemberStartPointLat()+"");
        tripOrder.setFtMemberStartPointLon( pinTripOrderBean.getMemberStartPointLon()+"");
        tripOrder.setFtMemberStartPointName(pinTripOrderBean.getMemberStartPointName());
        tripOrder.setFtMemberEndPointLat( pinTripOrderBean.getMemberEndPointLat()+"");
        tripOrder.setFtMemberEndPointLon( pinTripOrderBean.getMemberEndPointLon()+"");
        tripOrder.setFtMemberEndPointName( pinTripOrderBean.getMemberEndPointName());
        tripOrder.setIsWalkNavigation( pinTripOrderBean.getIsWalkNavigation());
        tripOrder.setFtIsChartered( pinTripOrderBean.getIsChartered());
        // A company user gets every sub-order copied in the same way. The page then refreshes the
        // order list, clears both stored behalf-address lists and charter flags so the next order
        // starts empty, and opens the success screen without paying.
        if (StringUtil.equals(UserManager.getInstance().getCurrentLoginUser().getIsCompany(),"1")) {
            List<PinFtTripOrderBean> pinFtTripOrderBeans =new ArrayList<>();
            for (int i = 0; i < pinTripOrderBean.getFtPieceOrderlists().size(); i++) {
                PinFtTripOrderBean pinFtTripOrderBean = new PinFtTripOrderBean();
                pinFtTripOrderBean.setFtOrderAmount(pinTripOrderBean.getFtPieceOrderlists().get(i).getOrderAmount());
                pinFtTripOrderBean.setFtTripId(pinTripOrderBean.getFtPieceOrderlists().get(i).getTripId());
                pinFtTripOrderBean.setFtDriverId(pinTripOrderBean.getFtPieceOrderlists().get(i).getDriverId());
                pinFtTripOrderBean.setFtMemberNum(pinTripOrderBean.getFtPieceOrderlists().get(i).getMemberNum()+"");
                pinFtTripOrderBean.setFtLuggageNum(pinTripOrderBean.getFtPieceOrderlists().get(i).getLuggageNum()+"");
                pinFtTripOrderBean.setFtReSitesOfLine(pinTripOrderBean.getFtPieceOrderlists().get(i).getSiteIdList());
                pinFtTripOrderBean.setFtPieceId(pinTripOrderBean.getFtPieceOrderlists().get(i).getId());
                pinFtTripOrderBean.setFtGetOnType(pinTripOrderBean.getFtPieceOrderlists().get(i).getGetOnType());
                pinFtTripOrderBean.setFtLatestTime(pinTripOrderBean.getFtPieceOrderlists().get(i).getLatestTime());
                pinFtTripOrderBean.setFtEarliestTime(pinTripOrderBean.getFtPieceOrderlists().get(i).getEarliestTime());
                pinFtTripOrderBean.setFtGetOffType(pinTripOrderBean.getFtPieceOrderlists().get(i).getGetOffType());
                pinFtTripOrderBean.setFtGetOnLocationFtSiteId(pinTripOrderBean.getFtPieceOrderlists().get(i).getGetOnLocationFtSiteId());
                pinFtTripOrderBean.setFtGetOffLocationFtSiteId(pinTripOrderBean.getFtPieceOrderlists().get(i).getGetOffLocationFtSiteId());
                pinFtTripOrderBean.setFtMemberStartPointLat(pinTripOrderBean.getFtPieceOrderlists().get(i).getMemberStartPointLat()+"");
                pinFtTripOrderBean.setFtMemberStartPointLon(pinTripOrderBean.getFtPieceOrderlists().get(i).getMemberStartPointLon()+"");
                pinFtTripOrderBean.setFtMemberStartPointName(pinTripOrderBean.getFtPieceOrderlists().get(i).getMemberStartPointName());
                pinFtTripOrderBean.setFtMemberEndPointLat(pinTripOrderBean.getFtPieceOrderlists().get(i).getMemberEndPointLat()+"");
                pinFtTripOrderBean.setFtMemberEndPointLon(pinTripOrderBean.getFtPieceOrderlists().get(i).getMemberEndPointLon()+"");
                pinFtTripOrderBean.setFtMemberEndPointName(pinTripOrderBean.getFtPieceOrderlists().get(i).getMemberEndPointName());
                pinFtTripOrderBean.setFtReservationTime(pinTripOrderBean.getFtPieceOrderlists().get(i).getReservationTime()+"");
                pinFtTripOrderBean.setFtOrderStatus(pinTripOrderBean.getFtPieceOrderlists().get(i).getOrderStatus());
                pinFtTripOrderBean.setFtPhoneNumber(pinTripOrderBean.getFtPieceOrderlists().get(i).getPassengerPhone());
                pinFtTripOrderBean.setFtIsChartered(pinTripOrderBean.getFtPieceOrderlists().get(i).getIsChartered());
                pinFtTripOrderBeans.add(pinFtTripOrderBean);
            }
            tripOrder.setFtPieceOrderlists(pinFtTripOrderBeans);

            EventBusUtil.post(new PinNeedRefreshBean());
            SPUtils.putString("behalfAddressList"+0, "");
            SPUtils.putString("behalfAddressList"+1, "");
            SPUtils.putInt("behalfAddressIsChared"+0, 0);
            SPUtils.putInt("behalfAddressIsChared"+1, 0);

            Intent intent = new Intent(context, RouteTripCompanyOrderSucActivity.class);
            intent.putExtra("routePinFtTripOrder", tripOrder);
            startActivity(intent);
            finish();
        }
        else {

            // Other users see the pay panel with the current payAmount and a cancel button that
            // passes the order id to the cancel screen.
            mLlTripPinPayType.setVisibility(View.VISIBLE);
            mTvTripPinCost.setText("¥" + DoubleUtils.retain(payAmount));
            setRightButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PinTripOrderCancelActivity.class);
                    intent.putExtra("routePinTripOrderId", tripOrder.getFtPieceId());
                    startActivity(intent);
                }
            });
            // The first site whose id equals the boarding site id becomes getOnSite, and its
            // coordinates give getOnSitePoint.
            if (CollectionUtil.isNotEmpty(tripOrder.getFtReSitesOfLine())) {
                for (int i = 0; i < tripOrder.getFtReSitesOfLine().size(); i++) {
                    if (StringUtil.equals(tripOrder.getFtReSitesOfLine().get(i).getSiteId(), tripOrder.getFtGetOnLocationFtSiteId())) {
                        getOnSite = tripOrder.getFtReSitesOfLine().get(i);
                        break;
                    }
                }
                getOnSitePoint = new LatLonPoint(getOnSite.getSiteLat(), getOnSite.getSiteLon());
            }
        }
    }

    /**
     * The people, behalf and luggage rows are bound here but fall to default and do nothing.
     */
    @OnClick({R.id.btn_trip_pin_confirm, R.id.btn_trip_pin_pay_confirm, R.id.tv_trip_pin_coupon, R.id.iv_trip_pin_pay_close, R.id.tv_trip_pin_type_coupon, R.id.ll_trip_pin_pepole_num, R.id.ll_trip_pin_behalf, R.id.ll_trip_pin_lug})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_trip_pin_confirm:
                // Hides the panel while the order is created, and tags the request with the chosen
                // trip's id.
                mLlTripPinConfirm.setVisibility(View.GONE);
                requestBean.setTripId(selectedTrip.getId());
                presenter.getCompnayPinPiece(requestBean);
                break;
            case R.id.btn_trip_pin_pay_confirm:
                // The amount is the coupon-adjusted payAmount, and the order number is the piece
                // id from getPinPieceSuc, so the order must exist before paying. Both discount
                // fields carry the coupon id.
                payRequest = new PayRequestBean();
                payRequest.setPayType(selectedPayType);
                payRequest.setAmount(DoubleUtils.retain(payAmount));
                payRequest.setAppType("tianjin");
                payRequest.setOrderNo(tripOrder.getFtPieceId());
                payRequest.setMemberId(UserManager.getInstance().getMemberId());
                payRequest.setBody("4");
                if (selectedCoupon != null) {
                    payRequest.setDiscountId(selectedCoupon.getId());
                    payRequest.setDiscountMemberId(selectedCoupon.getId());
                }
                presenter.onPay(payRequest);
                break;
            case R.id.iv_trip_pin_pay_close:
                mLlTripPinPayType.setVisibility(View.GONE);
                mLlTripPinConfirm.setVisibility(View.VISIBLE);
                break;
            // Opens the coupon list with the current coupon id, the pre-coupon total and call type
            // 7; the choice comes back through onEventCoupon. The other coupon label below does
            // the same.
            case R.id.tv_trip_pin_coupon:
            {
                Intent intent = new Intent(context, CouponListActivity.class);
                if (selectedCoupon != null) {
                    intent.putExtra("selectCouponId", selectedCoupon.getId());
                }
                intent.putExtra("needPayOrderAmount", totalPrice);
                intent.putExtra("couponCallType", 7);
                startActivity(intent);
                break;
            }
            case R.id.tv_trip_pin_type_coupon: {
                Intent intent = new Intent(context, CouponListActivity.class);
                if (selectedCoupon != null) {
                    intent.putExtra("selectCouponId", selectedCoupon.getId());
                }
                intent.putExtra("needPayOrderAmount", totalPrice);
                intent.putExtra("couponCallType", 7);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Drops coupons whose webappType is "2" from the given list itself; the iterator's remove
     * avoids a concurrent-modification error. With nothing left, or a null list, the display is
     * refreshed with the current selection.
     */
    @Override
    public void getCouponSuc(List<CouponBean> couponBeans) {
        if (CollectionUtil.isNotEmpty(couponBeans)) {
            for(Iterator<CouponBean> it = couponBeans.iterator(); it.hasNext();){
                CouponBean value = it.next();
                if(StringUtil.equals(value.getWebappType(),"2")){
                    it.remove();
                }
            }
            if (couponBeans.isEmpty()) {
                updateCouponDisplay();
                return;
            }
            // Starts from the first remaining coupon, which any qualifying one replaces if it does
            // not qualify itself. Among types "1" and "3" whose condition the total meets, the
            // largest voucher wins. With total 60, a type "1" coupon (condition 50, voucher 10) and
            // a type "3" coupon (condition 30, voucher 15), the second is chosen and 45 is paid.
            selectedCoupon = couponBeans.get(0);
            for (int i = 0; i < couponBeans.size(); i++) {
                if (StringUtil.equals(couponBeans.get(i).getCouponType(), "1", "3") && totalPrice >= couponBeans.get(i).getFreeCondition()) {
                    if (couponBeans.get(i).getFreeVoucher() > selectedCoupon.getFreeVoucher() || !StringUtil.equals(selectedCoupon.getCouponType(), "1", "3") || totalPrice < selectedCoupon.getFreeCondition()) {
                        selectedCoupon = couponBeans.get(i);
                    }
                }
            }
            // Only a type "1" or "3" coupon whose condition the total meets is kept; anything else
            // ends as no coupon.
            if (StringUtil.equals(selectedCoupon.getCouponType(), "1", "3")) {
                if (totalPrice < selectedCoupon.getFreeCondition()) {
                    selectedCoupon = null;
                }
            } else {
                selectedCoupon = null;
            }
        }
        updateCouponDisplay();
    }

    @Override
    public void paySuc() {
        toast(getString(R.string.common_pay_suc));
        //付完款退出此页面重新刷新我的订单
        EventBusUtil.post(new PinNeedRefreshBean());
        Intent intent = new Intent(context, RouteTripPinCodeActivity.class);
        intent.putExtra("routePinFtTripOrder", tripOrder);
        intent.putExtra("routePinFtIsNeedBackHome", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void getBankOrderSuc(BankPayOrderBean bankPayOrderBean) {
    }

    /**
     * Each call inflates a fresh view so that every marker keeps its own text; the start-marker
     * variant below differs only in its icon.
     */
    private View createEndMarker(String address) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_amap_new_marker, null);
        Viewholder holder = new Viewholder(view);
        holder.mTvMarkerAddress.setText(address);
        holder.mIvMarkerIcon.setImageResource(R.mipmap.amap_end_new);
        return view;
    }

    private View createStartMarker(String address) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_amap_new_marker, null);
        Viewholder holder = new Viewholder(view);
        holder.mTvMarkerAddress.setText(address);
        holder.mIvMarkerIcon.setImageResource(R.mipmap.amap_start_new);
        return view;
    }

    @Override
    protected void initPresenter() {
        // Supplies the presenter that creates orders, runs payments and queries payment status for
        // this view.
        setPresenter(new RouteTripPinPayPresenterImpl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_trip_pin_company_confrim_order;
    }
}
