/*
 * Covers the fast-line confirm screen, the site carpool confirm screen, and a carpool trip in
 * progress from the order list through walking navigation. startFast builds the RouteRequestBean
 * extras and starts RouteTripConfrimOrderActivity. confirmFast clicks confirm and returns the
 * OrderBean handed to the next screen. startPin and choosePassengers drive
 * RoutePinConfirmOrderActivity and its passenger-count popup. The four AddressBean constants are
 * shared with the other route tests; STATION's city code is changed in one test and restored in a
 * finally block.
 */
package com.tt.travel_and.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.navi.AMapNaviView;
import com.google.gson.reflect.TypeToken;
import com.tt.travel_and.R;
import com.tt.travel_and.route.activity.RouteFaceActivty;
import com.tt.travel_and.route.activity.RoutePinConfirmOrderActivity;
import com.tt.travel_and.route.activity.RoutePinNavActivity;
import com.tt.travel_and.route.activity.RoutePinPayActivity;
import com.tt.travel_and.route.activity.RouteProcessFastTrainActivity;
import com.tt.travel_and.route.activity.RouteProcessPinTrainActivity;
import com.tt.travel_and.route.activity.RouteTripConfrimOrderActivity;
import com.tt.travel_and.route.bean.PinFtTripOrderBean;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.bean.PinTripBean;
import com.tt.travel_and.route.bean.PinTripOrderBean;
import com.tt.travel_and.route.bean.RouteRequestBean;
import com.tt.travel_and.route.callmanager.RouteTripPinPayCallManager;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.trip.activity.MyOrderActivity;
import com.tt.travel_and.trip.bean.OrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class RouteOrderTest extends RouteTestBase {
    /**
     * Package-visible so the other route tests reuse them; they are shared mutable objects, so any
     * change to one (as fastLineBranches does to STATION's city code) must be undone.
     */
    static final AddressBean STATION = address("天津站", "39.1365", "117.2104");
    static final AddressBean YUJIAPU = address("于家堡", "39.0132", "117.7091");
    static final AddressBean NANKAI = address("南开大学", "39.1050", "117.1695");
    static final AddressBean AIRPORT = address("滨海国际机场", "39.1244", "117.3463");

    /** Starts the confirm screen with the extras HomeActivity.clickBtnOrder puts, and lets pricing run. */
    private static RouteTripConfrimOrderActivity startFast(String menuType, String driverType, String orderType, long callTime, AddressBean to) {
        // Route 1, one member, STATION's city code, start at STATION and end at to; orderCalltime
        // goes in as a string of milliseconds.
        RouteRequestBean r = new RouteRequestBean();
        r.setRouteId("1");
        r.setMenuType(menuType);
        r.setDriverType(driverType);
        r.setOrderType(orderType);
        r.setOrderCalltime(callTime + "");
        r.setCityCode(STATION.getCitycode());
        r.setMemberNum(1);
        r.setStartPoint(STATION.getLatitude(), STATION.getLongitude(), STATION.getAddress());
        r.setEndPoint(to.getLatitude(), to.getLongitude(), to.getAddress());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RouteTripConfrimOrderActivity.class)
                .putExtra("departAddress", STATION).putExtra("arriveAddress", to).putExtra("routeFastTrip", r);
        RouteTripConfrimOrderActivity a = Robolectric.buildActivity(RouteTripConfrimOrderActivity.class, i).setup().get();
        // Both waits happen before returning, so callers read the screen after its pricing has
        // run.
        idle(250);
        waitForNet();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static OrderBean confirmFast(Activity a, Class<?> next) {
        a.findViewById(R.id.btn_trip_confirm).performClick();
        waitForNet();
        assertTrue(a.isFinishing());
        // Reads routeOrder from the intent started for the given screen class.
        return (OrderBean) next(a, next).getSerializableExtra("routeOrder");
    }

    @Test
    public void fastLineIsPricedOverTheDriveRouteAndOrdered() throws Exception {
        login("1001");
        long now = System.currentTimeMillis();
        RouteTripConfrimOrderActivity a = startFast("1", "2", "1", now, YUJIAPU);
        // 022/driverType 2: 45.18 km × 1.8 + (45.18 − 30) × 0.8 + 90.37 min × 0.3
        assertEquals("120.57元", text(a, R.id.tv_trip_coupon_price));
        assertTrue(text(a, R.id.tv_trip_remark_msg).endsWith("从天津站出发"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_trip_confirm_msg).getVisibility());
        // The intent is built before confirming and gets the returned order afterwards, recreating
        // the process screen's launch to check its info text.
        Intent next = new Intent(a, RouteProcessFastTrainActivity.class);
        OrderBean order = confirmFast(a, RouteProcessFastTrainActivity.class);
        assertEquals("1", order.getOrderType());
        next.putExtra("routeOrder", order);
        assertEquals("订单号：" + order.getId() + "\n天津站 → 于家堡",
                info(Robolectric.buildActivity(RouteProcessFastTrainActivity.class, next).setup().get()));
    }

    @Test
    public void fastLineBranches() throws Exception {
        login("1001");
        long now = System.currentTimeMillis();
        // short trip: the rule's lowFee (20) is the floor; menuType 6 sends the order to the face screen
        RouteTripConfrimOrderActivity a = startFast("6", "2", "1", now, NANKAI);
        // The floor prints as 20.0, unlike the two-decimal computed price.
        assertEquals("20.0元", text(a, R.id.tv_trip_coupon_price));
        assertEquals("南开大学", confirmFast(a, RouteFaceActivty.class).getEndName());
        // appointment: placed as orderType 2 at the chosen time, shown on the process screen
        a = startFast("1", "2", "2", now + 3600000, AIRPORT);
        OrderBean order = confirmFast(a, RouteProcessFastTrainActivity.class);
        assertEquals("2", order.getOrderType());
        // orderCalltime comes back as the same millisecond string the request carried.
        assertEquals(now + 3600000 + "", order.getOrderCalltime());
        // an appointment in the past is refused by the backend: toast, screen stays
        a = startFast("1", "2", "2", now - 60000, AIRPORT);
        // Clicked directly rather than through confirmFast, which would assert that the screen
        // finishes.
        a.findViewById(R.id.btn_trip_confirm).performClick();
        waitForNet();
        assertEquals("预约时间需晚于当前时间", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // menuType 2 asks no price: time and place only
        a = startFast("2", "2", "1", now, AIRPORT);
        // The price view is hidden and left empty, yet the confirm panel still shows.
        assertEquals(View.GONE, a.findViewById(R.id.tv_trip_coupon_price).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_trip_confirm_msg).getVisibility());
        assertEquals("", text(a, R.id.tv_trip_coupon_price));
        // no rule for the city: the reason is shown, the confirm panel stays hidden
        STATION.setCitycode("010");
        // The finally restores 022 even if startFast throws, since STATION is shared with the
        // other route tests.
        try {
            a = startFast("1", "2", "1", now, AIRPORT);
        } finally {
            STATION.setCitycode("022");
        }
        assertEquals("该城市暂未开通此服务", ShadowToast.getTextOfLatestToast());
        // The screen checked here is the one built with code 010.
        assertEquals(View.GONE, a.findViewById(R.id.ll_trip_confirm_msg).getVisibility());
    }

    private static RoutePinConfirmOrderActivity startPin(PinRequestBean req, List<PinTripBean> trips) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RoutePinConfirmOrderActivity.class)
                .putExtra("routePinTripList", new ArrayList<>(trips)).putExtra("routePinTrip", req);
        return Robolectric.buildActivity(RoutePinConfirmOrderActivity.class, i).setup().get();
    }

    private static void choosePassengers(Activity a, int count, int pick) {
        // The passenger row opens a PopupWindow whose content view is the ListView itself; idle(0)
        // lets it show.
        a.findViewById(R.id.rl_site_carpool_confirm_order_passenger_number).performClick();
        idle(0);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) pop.getContentView();
        // The number of options equals the trip's free seats.
        assertEquals(count, list.getCount());
        // pick is 1-based: the option for n passengers sits at position n − 1.
        list.performItemClick(null, pick - 1, pick - 1);
        assertFalse(pop.isShowing());
    }

    @Test
    public void siteCarpoolChargesPriceTimesPassengersAndOrders() throws Exception {
        login("1001");
        PinRequestBean req = pinRequest("2", 1, STATION, AIRPORT);
        List<PinTripBean> trips = trips(req, false);
        RoutePinConfirmOrderActivity a = startPin(req, trips);
        assertEquals("¥25.0", text(a, R.id.tv_site_carpool_confirm_order_unit_price));
        assertEquals("1人", text(a, R.id.tv_site_carpool_confirm_order_passenger_number));
        assertEquals("¥25.0", text(a, R.id.tv_site_carpool_confirm_order_money));
        choosePassengers(a, 4, 3); // line 2 has 4 free seats
        assertEquals("3人", text(a, R.id.tv_site_carpool_confirm_order_passenger_number));
        // 3 × 25 = 75.
        assertEquals("¥75.0", text(a, R.id.tv_site_carpool_confirm_order_money));
        a.findViewById(R.id.bt_site_carpool_confirm_order).performClick();
        waitForNet();
        // The created order reaches RoutePinPayActivity as routePinOrder: amount 75.0, three
        // members, the first trip, status "0".
        PinOrderBean order = (PinOrderBean) next(a, RoutePinPayActivity.class).getSerializableExtra("routePinOrder");
        assertEquals(75.0, order.getOrderAmount(), 0);
        assertEquals(3, order.getMemberNum());
        assertEquals(trips.get(0).getId(), order.getTripId());
        assertEquals("0", order.getOrderStatus());
        assertTrue(a.isFinishing());
        // the same (now stale) trip list: only one seat is left, two are refused
        a = startPin(req, trips);
        // The popup still offers 4 options because it counts from the stale list; 2 passengers
        // exceed the 1 seat left after the 3 booked.
        choosePassengers(a, 4, 2);
        a.findViewById(R.id.bt_site_carpool_confirm_order).performClick();
        waitForNet();
        assertEquals("该班次余座不足", ShadowToast.getTextOfLatestToast());
        // A refused order starts no pay screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void tripInProgressWalksToTheSite() throws Exception {
        login("1001");
        PinRequestBean req = pinRequest("1", 1, NANKAI, YUJIAPU);
        req.setTripId(trips(req, false).get(0).getId());
        PinTripOrderBean piece = fetch(RouteTripPinPayCallManager.getPinPieceCall(req), new TypeToken<PinTripOrderBean>() {}.getType());
        // Location permission and a GPS fix at NANKAI's coordinates give the navigation screen a
        // current position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.1050);
        here.setLongitude(117.1695);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);

        // 我的订单: the trip order follows the member's car order, and its row opens the trip
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitForNet();
        ListView rows = orders.findViewById(R.id.lv_screen_list);
        // Row 0 is the car order and row 1 the trip order, whose text is its id and its start and
        // end names.
        assertEquals("订单号：" + piece.getId() + "\n南开大学 → 于家堡", rows.getAdapter().getItem(1));
        rows.performItemClick(null, 1, 1);
        Intent i = next(orders, RouteProcessPinTrainActivity.class);
        RouteProcessPinTrainActivity a = Robolectric.buildActivity(RouteProcessPinTrainActivity.class, i).setup().get();
        waitForNet();
        assertEquals("乘车码：" + piece.getId() + "\n上车点：南开大学\n乘车人数：1", info(a));
        a.findViewById(R.id.btn_screen_action).performClick();
        Intent nav = next(a, RoutePinNavActivity.class);
        // isWalkNavigation "1" marks the order handed to navigation as a walking route.
        assertEquals("1", ((PinFtTripOrderBean) nav.getSerializableExtra("routePinFtTripOrder")).getIsWalkNavigation());

        RoutePinNavActivity n = Robolectric.buildActivity(RoutePinNavActivity.class, nav).setup().get();
        waitForNet();
        // the start is more than 50 m from the line's first site (天津站): walk there, 4972 m
        TextView bar = null;
        // The distance bar is the last TextView child of navi_view; the loop keeps the last match,
        // and bar stays null if there is none.
        ViewGroup view = n.findViewById(R.id.navi_view);
        for (int k = 0; k < view.getChildCount(); k++) {
            if (view.getChildAt(k) instanceof TextView) {
                bar = (TextView) view.getChildAt(k);
            }
        }
        // The bar text is the failure message, so a different distance shows up in the report.
        assertTrue(bar.getText().toString(), bar.getText().toString().startsWith("剩余4972米"));
        // Clicking the bar finishes the navigation screen.
        bar.performClick();
        assertTrue(n.isFinishing());
    }
}
