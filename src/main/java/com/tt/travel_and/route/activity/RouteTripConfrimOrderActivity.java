/*
 * Shows a trip confirmation screen. It reads the depart and arrive addresses and a
 * RouteRequestBean from the launching intent, then puts start and end markers on an AMap map.
 * Unless menuType is "2", it loads a price rule through the presenter. When the rule arrives, a
 * driving route search between the two points supplies the distance and duration from which a fare
 * is computed and shown. Pressing the confirm button sends the request to the presenter as an
 * immediate or appointment order, and a successful order opens the next screen and closes this
 * one.
 */
package com.tt.travel_and.route.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.BaseNetChangeReceiverActivity;
import com.tt.travel_and.base.utils.DoubleUtils;
import com.tt.travel_and.base.utils.GDRouteSearchUtil;
import com.tt.travel_and.base.utils.HandlerUtil;
import com.tt.travel_and.base.utils.TimePickUtils;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.route.bean.BehalfBean;
import com.tt.travel_and.route.bean.PinTripBean;
import com.tt.travel_and.route.bean.PriceRuleBean;
import com.tt.travel_and.route.bean.RouteBean;
import com.tt.travel_and.route.bean.RouteRequestBean;
import com.tt.travel_and.route.overlay.DrivingRouteNewOverlay;
import com.tt.travel_and.route.presenter.impl.RoutePlayPresenterImpl;
import com.tt.travel_and.route.view.RoutePlayView;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.trip.bean.OrderBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单页面
 */
public class RouteTripConfrimOrderActivity extends BaseNetChangeReceiverActivity<RoutePlayView, RoutePlayPresenterImpl> implements RoutePlayView, RouteSearch.OnRouteSearchListener {


    /**
     * onCreate calls methods on this view right after super.onCreate, so the binding has to be in
     * place by then.
     */
    @BindView(R.id.mv_route_confirm)
    MapView mMvRouteConfirm;

    private AddressBean departAddress;
    private AddressBean arriveAddress;
    /**
     * Taken from the address bean, or built from its latitude and longitude strings when the bean
     * has no point. Both initMap and the price request read it.
     */
    private LatLonPoint departPoint;
    private LatLonPoint arrivePoint;
    private BehalfBean behalf;
    private RouteRequestBean routeRequest;
    /**
     * Null until getPriceRuleSuc sets it. onDriveRouteSearched reads its fees, and fetchPriceRule
     * stops requesting once it is set.
     */
    private PriceRuleBean priceRule;
    private AMap aMap;
    private DrivingRouteNewOverlay drivingOverlay;
    /**
     * Reassigned on every call to getStartMarkerView, always to the holder kept in the start
     * marker view's tag.
     */
    private Viewholder startViewHolder;
    private Viewholder endViewHolder;
    @BindView(R.id.tv_trip_coupon_price)
    TextView mTvTripCouponPrice;
    @BindView(R.id.tv_trip_coupon_price_title)
    TextView mTvTripCouponPriceTitle;
    @BindView(R.id.tv_trip_pepole_num)
    TextView mTvTripPepoleNum;
    @BindView(R.id.tv_trip_behalf)
    TextView mTvTripBehalf;
    @BindView(R.id.tv_trip_lug)
    TextView mTvTripLug;
    @BindView(R.id.ll_trip_confirm_msg)
    LinearLayout mLlTripConfirm;
    @BindView(R.id.tv_trip_remark_msg)
    TextView mTvTripRemarkMsg;
    /**
     * Copied from the route request in initData. It is compared with "2" to decide whether to
     * fetch a price rule, and with "6" to choose the screen opened after an immediate order.
     */
    private String menuType;//标签类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_trip_confrim_order;
    }

    @Override
    protected void initPresenter() {
        setPresenter(new RoutePlayPresenterImpl());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AMap MapView needs onCreate with the saved state before initMap fetches its map.
        mMvRouteConfirm.onCreate(savedInstanceState);
        initMapView(mMvRouteConfirm);
        setTitle("确认订单");
        initViews();
        // initData must run before initMap, because the overlay and the marker views read the
        // points and addresses it fills in.
        initData();
        initEvents();
        initMap();
    }

    private void initData() {
        // Both addresses and the "routeFastTrip" request must be in the intent, since the lines
        // below call methods on them without a null check.
        departAddress = getIntent().getParcelableExtra("departAddress");
        arriveAddress = getIntent().getParcelableExtra("arriveAddress");
        behalf = (BehalfBean) getIntent().getSerializableExtra("behalf");
        routeRequest = (RouteRequestBean) getIntent().getSerializableExtra("routeFastTrip");
        menuType = routeRequest.getMenuType();
        departPoint = departAddress.getLatLonPoint();
        arrivePoint = arriveAddress.getLatLonPoint();
        // This fallback applies when the bean carries no LatLonPoint. The latitude and longitude
        // strings must then parse as doubles, or Double.parseDouble throws NumberFormatException.
        if (departPoint == null) {
            departPoint = new LatLonPoint(Double.parseDouble(departAddress.getLatitude()), Double.parseDouble(departAddress.getLongitude()));
        }
        if (arrivePoint == null) {
            arrivePoint = new LatLonPoint(Double.parseDouble(arriveAddress.getLatitude()), Double.parseDouble(arriveAddress.getLongitude()));
        }
        if (!StringUtil.equals(menuType, "2")) {//menuType 为 2 时不获取价格规则
            // The fetch is posted to run after 200 ms rather than inside onCreate.
            new HandlerUtil().handlerForDelayed(200, new HandlerUtil.MyHandlerListener() {
                @Override
                public void onHandler(int what) {
                    fetchPriceRule();
                }
            });
        } else {
            // In this branch no price is requested. After the same 200 ms delay, the progress
            // indicator is hidden, the departure time and address are written, and the fare title
            // and value are hidden. The info panel then appears without any network call, whereas
            // in the other branch it becomes visible in getPriceRuleSuc.
            showProgressForView();
            new HandlerUtil().handlerForDelayed(200, new HandlerUtil.MyHandlerListener() {
                @Override
                public void onHandler(int what) {
                    hideProgressForView();
                    mTvTripRemarkMsg.setText(TimePickUtils.timeStamp2Date(routeRequest.getOrderCalltime(), "MM月dd日 HH:mm") + "从" + departAddress.getAddress() + "出发");
                    mTvTripCouponPriceTitle.setVisibility(View.GONE);
                    mTvTripCouponPrice.setVisibility(View.GONE);
                    mLlTripConfirm.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void initEvents() {

    }

    private void initMap() {
        if (mMvRouteConfirm != null) {
            aMap = mMvRouteConfirm.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // The custom map style is read from a file named style.data in the public external-storage
        // "data" directory.
        String path = Environment.getExternalStoragePublicDirectory("data").getPath() + "/style.data";
        aMap.setCustomMapStylePath(path);
        aMap.setMapCustomEnable(true);
        // Returning true consumes the marker click, so AMap's default reaction, such as showing an
        // info window, does not happen.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
        // The two marker views are turned into bitmaps with BitmapDescriptorFactory.fromView and
        // handed to the overlay, which already holds the depart and arrive points.
        drivingOverlay = new DrivingRouteNewOverlay(context, aMap, null, departPoint, arrivePoint);
        drivingOverlay.addOnlyStartAndEnd(BitmapDescriptorFactory.fromView(getStartMarkerView()), BitmapDescriptorFactory.fromView(getEndMarkerView()));
        drivingOverlay.zoomToSpan();
    }


    private View startMarkerView;//起点
    private View endMarkerView;//终点

    //起点地图覆盖物
    private View getStartMarkerView() {
        // The view is inflated once and its holder is kept in the view's tag. Later calls reuse
        // both and only refresh the address text and the icon.
        if (startMarkerView == null) {
            startMarkerView = LayoutInflater.from(context).inflate(R.layout.item_amap_new_marker, null);
            startViewHolder = new Viewholder(startMarkerView);
            startMarkerView.setTag(startViewHolder);
        } else {
            startViewHolder = (Viewholder) startMarkerView.getTag();
        }
        startViewHolder.mTvMarkerAddress.setText(departAddress.getAddress());
        startViewHolder.mIvMarkerIcon.setImageResource(R.mipmap.amap_start_new);
        return startMarkerView;
    }

    //终点地图覆盖物
    private View getEndMarkerView() {
        // Uses the same reuse scheme as getStartMarkerView, with the arrival address and the end
        // icon.
        if (endMarkerView == null) {
            endMarkerView = LayoutInflater.from(context).inflate(R.layout.item_amap_new_marker, null);
            endViewHolder = new Viewholder(endMarkerView);
            endMarkerView.setTag(endViewHolder);
        } else {
            endViewHolder = (Viewholder) endMarkerView.getTag();
        }
        endViewHolder.mTvMarkerAddress.setText(arriveAddress.getAddress());
        endViewHolder.mIvMarkerIcon.setImageResource(R.mipmap.amap_end_new);
        return endMarkerView;
    }

    /**
     * 拿到路线价格规则
     */
    private void fetchPriceRule() {
        // Once a rule is loaded, later calls (for example from onNetConnected) do nothing.
        if (priceRule == null) {//只有在还没有价格规则的时候获取
            // Checked again here because onNetConnected calls this method whatever the menu type is.
            if (!StringUtil.equals(menuType, "2")) {
                presenter.getPriceRule(departAddress.getCitycode(), routeRequest.getDriverType(), departPoint.getLatitude() + "", departPoint.getLongitude() + "");
            }
        }
    }

    @Override
    public void getPriceRuleSuc(PriceRuleBean priceRule) {
        // The rule must be stored before the search starts, because onDriveRouteSearched reads its
        // fees when the result comes back.
        this.priceRule = priceRule;
        mLlTripConfirm.setVisibility(View.VISIBLE);
        // This activity is the OnRouteSearchListener, so the result arrives in
        // onDriveRouteSearched.
        GDRouteSearchUtil.doRouteSearch(departPoint, arrivePoint, this);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // 1000 is the AMap success code. Any other code, a null result or an empty path list
        // leaves the fare field as it was. Only the first path is priced.
        if (1000 == rCode && result != null && CollectionUtil.isNotEmpty(result.getPaths())) {
            DrivePath drivePath = result.getPaths().get(0);
            final double dis = drivePath.getDistance();
            final double dur = drivePath.getDuration();
            // AMap reports distance in metres and duration in seconds, so these become kilometres
            // and minutes.
            double distance = DoubleUtils.retain(dis / 1000);
            double time = DoubleUtils.retain(dur / 60);
            // This is the number of kilometres beyond the rule's longMile. Only a positive excess
            // adds the distance surcharge.
            double overMile = DoubleUtils.retain(distance - priceRule.getLongMile());
            double orderPrice = 0;
            // Example: 12.5 km in 20 min, with mileFee 2, longMile 10, distanceFee 1 and timeFee
            // 0.5, gives overMile 2.5 and a fare of 25 + 2.5 + 10 = 37.5. Each term is passed
            // through DoubleUtils.retain before being added.
            if (overMile > 0) {
                orderPrice = DoubleUtils.retain(priceRule.getMileFee() * distance) + DoubleUtils.retain(priceRule.getDistanceFee() * overMile) + DoubleUtils.retain(priceRule.getTimeFee() * time);
            } else {
                orderPrice = DoubleUtils.retain(priceRule.getMileFee() * distance) + DoubleUtils.retain(priceRule.getTimeFee() * time);
            }
            // lowFee acts as a floor: with lowFee 40, the 37.5 above would be shown as 40.
            if (orderPrice < priceRule.getLowFee()) {
                orderPrice = priceRule.getLowFee();
            }
            showPriceInfo(orderPrice, distance, time, overMile);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {

    }

    /**
     * 显示费用信息
     */
    private void showPriceInfo(double orderPrice, double distance, double time, double overMile) {
        mTvTripCouponPrice.setText(DoubleUtils.retain(orderPrice, 2) + "元");
        // Writes the same departure text that the menuType "2" branch of initData sets, so both
        // paths end with the same remark line.
        mTvTripRemarkMsg.setText(TimePickUtils.timeStamp2Date(routeRequest.getOrderCalltime(), "MM月dd日 HH:mm") + "从" + departAddress.getAddress() + "出发");
    }

    /**
     * Four views are bound to this handler, but only the confirm button has a case in the switch.
     */
    @OnClick({R.id.ll_trip_pepole_num, R.id.ll_trip_behalf, R.id.ll_trip_lug, R.id.btn_trip_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_trip_confirm:
                // A driverType of "6" places an immediate order whatever the order type is. Any
                // other driverType is routed by the order type in submitOrder.
                if (StringUtil.equals(routeRequest.getDriverType(), "6")) {
                    promptlyOrder();
                    return;
                }
                submitOrder();
                break;
        }
    }

    /**
     * 下单
     */
    private void promptlyOrder() {
        presenter.doPromptlyOrder(routeRequest);
    }

    /**
     * 订单订车
     */
    private void submitOrder() {
        // Order type "1" places an immediate order and "2" an appointment. Any other value,
        // including null, sends nothing.
        if (TextUtils.equals(routeRequest.getOrderType(), "1")) {
            presenter.doPromptlyOrder(routeRequest);
        } else if (TextUtils.equals(routeRequest.getOrderType(), "2")) {
            presenter.doAppointmentOrder(routeRequest);
        }
    }

    @Override
    public void doPromptlyOrderSuc(OrderBean order) {
        // Both branches pass the created order as "routeOrder" and finish this activity, so going
        // back does not return to the confirmation screen. Only the screen that opens depends on
        // menuType.
        if (StringUtil.equals(menuType,"6")) {//选中刷脸的订单
            Intent intent = new Intent(context, RouteFaceActivty.class);
            intent.putExtra("routeOrder", order);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(context, RouteProcessFastTrainActivity.class);
            intent.putExtra("routeOrder", order);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void doAppointmentOrderSuc(OrderBean order) {
        // Unlike doPromptlyOrderSuc, this always opens RouteProcessFastTrainActivity, with no
        // menuType check.
        Intent intent = new Intent(context, RouteProcessFastTrainActivity.class);
        intent.putExtra("routeOrder", order);
        startActivity(intent);
        finish();
    }

    /**
     * 公共地址覆盖物类
     */
    class Viewholder {
        /**
         * ButterKnife.bind in the constructor binds these fields to views inside the given marker
         * view, so each holder refers to its own inflated layout.
         */
        @BindView(R.id.iv_amap_item_marker_icon)
        ImageView mIvMarkerIcon;
        @BindView(R.id.tv_amap_item_marker_place)
        TextView mTvMarkerAddress;

        public Viewholder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 重新监听网络状态
     */
    @Override
    protected void onNetConnected() {
        super.onNetConnected();
        hideDialog();
        // If the first fetch could not complete for lack of network, this is the retry path that
        // leads on to getPriceRuleSuc and the fare calculation.
        fetchPriceRule();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBehalf(BehalfBean behalf) {
    }

    @Override
    public void onGetavailabletripSuc(List<PinTripBean> trips) {

    }

    @Override
    public void onGetRouteListSuc(List<RouteBean> data) {

    }

    @Override
    public void onGetOrderListSuc(List<OrderBean> list) {

    }
}
