/*
 * Shows walking guidance for a carpool trip order received through the intent. onCreate reads the
 * order first and then sets up the navigation view and manager, with this activity registered as
 * listener on both. The navigation-init callback reads the order to pick a destination. A
 * successful route calculation starts guidance, and cancelling guidance closes the screen. The
 * activity forwards its lifecycle calls to the view, and onDestroy stops and destroys the manager.
 * Most listener callbacks are left empty.
 */
package com.tt.travel_and.route.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.route.bean.PinFtTripOrderBean;

public class RoutePinNavActivity extends RootActivity implements AMapNaviViewListener, AMapNaviListener {

    /**
     * Read once in initThrowLayout; only onInitNaviSuccess uses it, and it does not check for
     * null, so callers must supply the extra.
     */
    private PinFtTripOrderBean tripOrder;

    AMapNaviView naviView;

    private AMapNavi naviManager;

    /**
     * The saved state is passed to the view's onCreate so the map view can restore itself; the
     * other lifecycle calls are forwarded from this activity's own.
     */
    private void initNaviView(@Nullable Bundle savedInstanceState) {
        //初始化
        naviView = findViewById(R.id.navi_view);
        naviView.getMap().showIndoorMap(true);
        naviView.setAMapNaviViewListener(this);
        naviView.onCreate(savedInstanceState);
        // Passing the application context keeps the navigation instance from holding a reference
        // to this activity.
        naviManager = AMapNavi.getInstance(getApplicationContext());
        naviManager.setUseInnerVoice(true);
        naviManager.addAMapNaviListener(this);
    }


    private void initThrowLayout() {
        // The cast throws if the extra holds another type; a missing extra leaves tripOrder null.
        tripOrder = (PinFtTripOrderBean) getIntent().getSerializableExtra("routePinFtTripOrder");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_pin_nav;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("路线导航");
        initBackButton();
        // The order must be loaded before navigation is set up, because the init-success callback
        // reads tripOrder.
        initThrowLayout();
        initNaviView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is destroyed first; any running guidance is then stopped before the manager is
        // released.
        naviView.onDestroy();
        naviManager.stopNavi();
        naviManager.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    public void onInitNaviFailure() {

    }

    /**
     * Picks the walking target. If the walk-navigation flag is "1", the target is the first site
     * of the line. Otherwise a get-on type of "1" selects the member's own start point and any
     * other type selects the first site. For example, flag "0", type "1", lat "39.1" and lon
     * "117.2" walk to (39.1, 117.2). The site cases need a non-empty site list.
     */
    @Override
    public void onInitNaviSuccess() {
        if (StringUtil.equals("1",tripOrder.getIsWalkNavigation())) {
            naviManager.calculateWalkRoute(new NaviLatLng(tripOrder.getFtReSitesOfLine().get(0).getSiteLat(), tripOrder.getFtReSitesOfLine().get(0).getSiteLon()));
        } else {
            if (StringUtil.equals(tripOrder.getFtGetOnType(), "1")) {//由用户现在的位置计算路线
                // The coordinates are stored as strings; Double.parseDouble throws on null or
                // non-numeric text.
                naviManager.calculateWalkRoute(new NaviLatLng(Double.parseDouble(tripOrder.getFtMemberStartPointLat()), Double.parseDouble(tripOrder.getFtMemberStartPointLon())));
            } else {//由用户当前位置去第一个站点
                naviManager.calculateWalkRoute(new NaviLatLng(tripOrder.getFtReSitesOfLine().get(0).getSiteLat(), tripOrder.getFtReSitesOfLine().get(0).getSiteLon()));
            }
        }
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Only this int[] overload starts guidance; the result-object overload below does nothing,
        // so guidance starts only when this one is called.
        naviManager.startNavi(1);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    /**
     * A failed calculation is ignored; the screen stays open with no guidance running.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    /**
     * Cancelling guidance from the navigation view closes the screen.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

}
