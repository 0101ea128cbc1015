/*
 * Exercises the company carpool confirm screen for both passenger layouts. start() writes the
 * passenger list into SPUtils, fetches trips sized to that list, and launches
 * RouteTripPinCompanyConfrimOrderActivity with matching extras. The tests click confirm, then read
 * the price text, reflected fields and the intents the screen starts. A member login walks through
 * trip choice, coupon pick, an unpaid Alipay attempt, the ride-code screen and cancellation. A
 * company login confirms and lands on a success screen, with the stored list cleared and the order
 * already counted as paid.
 */
package com.tt.travel_and.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tt.travel_and.R;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.home.activity.HomeActivity;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.route.activity.RoutePinNavActivity;
import com.tt.travel_and.route.activity.RouteTripCompanyOrderSucActivity;
import com.tt.travel_and.route.activity.RouteTripPinCodeActivity;
import com.tt.travel_and.route.activity.RouteTripPinCompanyConfrimOrderActivity;
import com.tt.travel_and.route.bean.BehalfAddressBean;
import com.tt.travel_and.route.bean.PinFtTripOrderBean;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.bean.PinTripBean;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.trip.activity.PinTripOrderCancelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteCompanyOrderTest extends RouteTestBase {
    /**
     * Shared route ends: type 0 lists all end at TO, type 1 lists all start at FROM.
     */
    private static final AddressBean FROM = RouteOrderTest.NANKAI, TO = RouteOrderTest.AIRPORT;

    /**
     * What HomeActivity does for the company line: the passenger list "behalfAddressList"+type in SPUtils
     * (type 0: own starts, one end; type 1: one start, own ends), trips for memberNum = list size, then the screen.
     */
    private static RouteTripPinCompanyConfrimOrderActivity start(int type, AddressBean... members) throws Exception {
        return start(type, null, members);
    }

    /** With idleSeats the trip list is copies of the first trip holding those idle seats. */
    private static RouteTripPinCompanyConfrimOrderActivity start(int type, int[] idleSeats, AddressBean... members) throws Exception {
        List<BehalfAddressBean> list = new ArrayList<>();
        for (AddressBean m : members) {
            // Type 0: each member gives the start and all share TO; any other type: all start at
            // FROM and each member gives the end.
            AddressBean s = type == 0 ? m : FROM, e = type == 0 ? TO : m;
            BehalfAddressBean b = new BehalfAddressBean();
            b.setStartPoint(s.getLatitude(), s.getLongitude(), s.getAddress());
            b.setEndPoint(e.getLatitude(), e.getLongitude(), e.getAddress());
            list.add(b);
        }
        // The key ends with the type, so the two layouts are stored apart; the intent itself
        // carries no passenger list.
        SPUtils.putString("behalfAddressList" + type, new Gson().toJson(list));
        // Line "3" with memberNum equal to the number of passengers, not chartered.
        PinRequestBean req = pinRequest("3", list.size(), FROM, TO);
        req.setIsChartered("0");
        List<PinTripBean> trips = trips(req, true);
        if (idleSeats != null) {
            Gson gson = new Gson();
            // The first trip becomes a JSON tree once and idleSeat is overwritten before each
            // copy, so {4, 2, 3} gives three copies of trip 0 with 4, 2 and 3 free seats.
            JsonObject first = gson.toJsonTree(trips.get(0)).getAsJsonObject();
            trips = new ArrayList<>();
            for (int seats : idleSeats) {
                first.addProperty("idleSeat", seats);
                trips.add(gson.fromJson(first, PinTripBean.class));
            }
        }
        // Trips are wrapped in an ArrayList so the list extra is Serializable; routePinTrip
        // carries the request used to find them.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RouteTripPinCompanyConfrimOrderActivity.class)
                .putExtra("behalfAddressType", type).putExtra("departAddress", FROM).putExtra("arriveAddress", TO)
                .putExtra("routePinTripList", new ArrayList<>(trips)).putExtra("routePinTrip", req);
        RouteTripPinCompanyConfrimOrderActivity a = Robolectric.buildActivity(RouteTripPinCompanyConfrimOrderActivity.class, i).setup().get();
        idle(700);
        return a;
    }

    private static String cost(RouteTripPinCompanyConfrimOrderActivity a) {
        return ((TextView) a.findViewById(R.id.tv_trip_pin_cost)).getText().toString();
    }

    private static void confirm(RouteTripPinCompanyConfrimOrderActivity a, int id) {
        // As in RoutePinPayTest.click, pending posts run first so the button accepts the click.
        idle(0);
        a.findViewById(id).performClick();
        waitForNet();
    }

    @Test
    public void memberOrdersForTwoPaysWithCouponOrCancels() throws Exception {
        login("1001");
        RouteTripPinCompanyConfrimOrderActivity a = start(0, new int[]{4, 2, 3}, FROM, RouteOrderTest.STATION);
        // Of 4, 2 and 3 free seats the screen settles on 2, which exactly fits the two passengers.
        assertEquals(2, ((PinTripBean) ReflectionHelpers.getField(a, "selectedTrip")).getIdleSeat()); // the fullest trip
        assertEquals("¥40.0", cost(a)); // 20 a seat × 2 passengers
        confirm(a, R.id.btn_trip_pin_confirm);
        // piece created: pay panel; coupons "7": 满30减10 is taken (the 8折 coupon is never auto-picked)
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_trip_pin_pay_type).getVisibility());
        // ¥40 meets the 30 condition, so 10 off leaves ¥30.0.
        assertEquals("¥30.0", cost(a));
        assertEquals("优惠10.0元", ((TextView) a.findViewById(R.id.tv_trip_pin_type_coupon)).getText().toString());
        PinFtTripOrderBean order = ReflectionHelpers.getField(a, "tripOrder");
        // ftMemberNum is a string equal to the number of entries in the stored list.
        assertEquals("2", order.getFtMemberNum());
        // an unmet 满50减15 listed first gives way to 满30减10
        a.getCouponSuc(new ArrayList<>(Arrays.asList(new Gson().fromJson("{couponType:'3',freeCondition:50,freeVoucher:15}", CouponBean.class),
                new Gson().fromJson("{couponType:'1',freeCondition:30,freeVoucher:10}", CouponBean.class))));
        // getCouponSuc is fed the list directly, skipping the coupon request; ¥40 misses 50, so
        // the 15 voucher is passed over and 10 off leaves ¥30.0 again.
        assertEquals("¥30.0", cost(a));

        confirm(a, R.id.btn_trip_pin_pay_confirm); // Alipay: unpaid
        // Retries waitForNet up to ten times until a toast appears, since the Alipay answer may
        // need more than one wait.
        for (int k = 0; k < 10 && ShadowToast.getTextOfLatestToast() == null; k++) {
            waitForNet();
        }
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // An unpaid answer opens no further screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        // the code screen paySuc would open: walk navigation, back goes home
        Intent code = new Intent(a, RouteTripPinCodeActivity.class).putExtra("routePinFtTripOrder", order).putExtra("routePinFtIsNeedBackHome", true);
        RouteTripPinCodeActivity c = Robolectric.buildActivity(RouteTripPinCodeActivity.class, code).setup().get();
        // The ride code is the piece id, the boarding site is the first member's start, and the
        // count is 2.
        assertEquals("乘车码：" + order.getFtPieceId() + "\n上车点：南开大学\n乘车人数：2", info(c));
        c.findViewById(R.id.btn_screen_action).performClick();
        assertEquals(order.getFtPieceId(), ((PinFtTripOrderBean) next(c, RoutePinNavActivity.class)
                .getSerializableExtra("routePinFtTripOrder")).getFtPieceId());
        c.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());

        // tv_common_btn opens the cancel screen for this piece; confirming there finishes both the
        // cancel screen and the confirm screen.
        a.findViewById(R.id.tv_common_btn).performClick();
        Intent i = next(a, PinTripOrderCancelActivity.class);
        assertEquals(order.getFtPieceId(), i.getStringExtra("routePinTripOrderId"));
        PinTripOrderCancelActivity cancel = Robolectric.buildActivity(PinTripOrderCancelActivity.class, i).setup().get();
        cancel.findViewById(R.id.btn_screen_action).performClick();
        waitForNet();
        assertTrue(cancel.isFinishing());
        assertTrue(a.isFinishing());
        assertFalse(backend.markPaid(order.getFtPieceId())); // cancelled
    }

    @Test
    public void companyUserOrdersWithoutPaying() throws Exception {
        login("1002");
        // Type 1: both passengers start at FROM and end at TO and STATION respectively.
        RouteTripPinCompanyConfrimOrderActivity a = start(1, TO, RouteOrderTest.STATION);
        confirm(a, R.id.btn_trip_pin_confirm);
        // A company order skips the pay panel: confirm goes straight to the success screen and
        // closes this one.
        Intent i = next(a, RouteTripCompanyOrderSucActivity.class);
        assertTrue(a.isFinishing());
        PinFtTripOrderBean order = (PinFtTripOrderBean) i.getSerializableExtra("routePinFtTripOrder");
        assertEquals("订单" + order.getFtPieceId() + "已提交，共2位乘客",
                info(Robolectric.buildActivity(RouteTripCompanyOrderSucActivity.class, i).setup().get()));
        // After the order the type 1 list reads back as empty, not as the "x" fallback.
        assertEquals("", SPUtils.getString("behalfAddressList1", "x"));
        assertFalse(backend.markPaid(order.getFtPieceId())); // already counted as paid
    }
}
