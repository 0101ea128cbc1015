package com.tt.travel_and.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.pay.activity.BankPayWebViewActivity;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.route.activity.RoutePinPayActivity;
import com.tt.travel_and.route.activity.RoutePinTicketCodeActivity;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.callmanager.RoutePlayCallManager;
import com.tt.travel_and.route.callmanager.RouteTripPinPayCallManager;
import com.tt.travel_and.trip.activity.PinOrderCancelActivity;
import com.tt.travel_and.user.activity.CouponListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePinPayTest extends RouteTestBase {

    /** A site carpool order as RoutePinConfirmOrderActivity creates it (line 1 costs 30 a seat, line 2 25). */
    private static PinOrderBean order(String lineId, int memberNum) throws Exception {
        PinRequestBean req = pinRequest(lineId, memberNum, RouteOrderTest.STATION, RouteOrderTest.AIRPORT);
        req.setTripId(trips(req, false).get(0).getId());
        // Books the first trip found for the line.
        return fetch(RoutePlayCallManager.createPinOrderCall(req), PinOrderBean.class);
    }

    private static ActivityController<RoutePinPayActivity> pay(PinOrderBean order) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RoutePinPayActivity.class).putExtra("routePinOrder", order);
        // The controller is returned so the bank-pay test can pause and resume the same activity.
        ActivityController<RoutePinPayActivity> c = Robolectric.buildActivity(RoutePinPayActivity.class, i).setup();
        waitForNet();
        return c;
    }

    private static String price(RoutePinPayActivity a) {
        // A fixed voucher prints with 元, a discount rate with 折, and no coupon as 0元.
        return ((TextView) a.findViewById(R.id.tv_route_pay_pin_price)).getText() + " / "
                + ((TextView) a.findViewById(R.id.tv_route_pay_pin_coupon_money)).getText();
    }

    private static void click(RoutePinPayActivity a, int id) {
        idle(0); // ButterKnife re-enables clicks by a post
        a.findViewById(id).performClick();
        waitForNet();
    }

    @Test
    public void payScreenTakesBestCouponLetsPickAnotherAndStaysUnpaid() throws Exception {
        login("1001");
        PinOrderBean order = order("2", 2);
        RoutePinPayActivity a = pay(order).get();
        // 50: of 满30减10 and 满50减15 the larger voucher wins (the web-only coupon is left out)
        assertEquals("35.0 / 15.0元", price(a));

        click(a, R.id.rl_route_pay_pin_coupon);
        Intent i = next(a, CouponListActivity.class);
        // The list screen gets couponCallType 4, the amount before discount (50.0) and the current
        // coupon id C3.
        assertEquals(4, i.getIntExtra("couponCallType", 0));
        assertEquals(50.0, i.getDoubleExtra("needPayOrderAmount", 0), 0);
        assertEquals("C3", i.getStringExtra("selectCouponId"));
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, i).setup().get();
        waitForNet();
        idle(100);
        RecyclerView rv = list.findViewById(R.id.rv_coupon_list);
        // The list shows two rows; tapping row 0 selects it and closes the list, and the pay
        // screen switches to 10 off: 50 − 10 = 40.0.
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(list.isFinishing());
        assertEquals("40.0 / 10.0元", price(a));

        // Alipay (first pay type): the SDK answers unpaid
        click(a, R.id.bt_site_carpool_wait_pay);
        for (int k = 0; k < 10 && ShadowToast.getTextOfLatestToast() == null; k++) {
            waitForNet();
        }
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // WeChat: not installed
        ListView types = a.findViewById(R.id.nls_route_pay_pin_type);
        // Position 1 in the pay-type list selects WeChat.
        types.performItemClick(null, 1, 1);
        click(a, R.id.bt_site_carpool_wait_pay);
        assertEquals("没有安装微信,请先安装微信!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertTrue(backend.markPaid(order.getPieceId())); // still unpaid until now
    }

    @Test
    public void couponArithmetic() throws Exception {
        login("1001");
        // Fetched directly to get the coupon beans to post; they come back in the order named on
        // the next line.
        List<CouponBean> all = fetch(RouteTripPinPayCallManager.getCouponListCall("1001", "1"), new TypeToken<List<CouponBean>>() {}.getType());
        CouponBean c1 = all.get(0), c2 = all.get(1), c3 = all.get(2); // 满30减10, 8折（最高减20）, 满50减15
        assertEquals("C2", c2.getId());
        RoutePinPayActivity a = pay(order("2", 1)).get();
        // 25: no fixed voucher reaches its condition, none is taken
        assertEquals("25.0 / 0元", price(a));
        // A posted coupon is applied even when its condition is not met: the discount text shows
        // 10.0元 while the price stays 25.0.
        EventBusUtil.post(c1);
        assertEquals("25.0 / 10.0元", price(a)); // below 30: full price
        EventBusUtil.post(c2);
        // 25 × 0.8 = 20.0.
        assertEquals("20.0 / 8.0折", price(a)); // saves 5, under the cap
        a = pay(order("1", 5)).get();
        // 5 seats × 30 = 150, and 15 off is picked automatically.
        assertEquals("135.0 / 15.0元", price(a)); // 150 − 15
        EventBusUtil.post(c2);
        // 150 × 0.8 = 120 would save 30; capped at 20 it leaves 130.0.
        assertEquals("130.0 / 8.0折", price(a)); // 30 off is capped at 20
        // An empty CouponBean clears the discount: full 150.0 and 0元.
        EventBusUtil.post(new CouponBean());
        assertEquals("150.0 / 0元", price(a));
        EventBusUtil.post(c3);
        assertEquals("135.0 / 15.0元", price(a));
        // 30: the unmet 满50减15 listed first gives way to the smaller 满30减10
        a = pay(order("1", 1)).get();
        // With C3 listed first, 30 misses its 50 condition, so C1's 10 off gives 20.0.
        a.getCouponSuc(new ArrayList<>(Arrays.asList(c3, c1)));
        assertEquals("20.0 / 10.0元", price(a));
    }

    @Test
    public void cancelClosesThePayScreenAndFreesTheSeats() throws Exception {
        login("1001");
        PinOrderBean order = order("2", 3);
        RoutePinPayActivity a = pay(order).get();
        click(a, R.id.bt_site_carpool_wait_pay_cancel);
        Intent i = next(a, PinOrderCancelActivity.class);
        // The extra defaults to true here, so false shows that the screen sets no refund for an
        // unpaid order.
        assertFalse(i.getBooleanExtra("routePinNeedReturnMoney", true));
        PinOrderCancelActivity cancel = Robolectric.buildActivity(PinOrderCancelActivity.class, i).setup().get();
        cancel.findViewById(R.id.btn_screen_action).performClick();
        waitForNet();
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
        assertTrue(a.isFinishing());
        PinRequestBean req = pinRequest("2", 1, RouteOrderTest.STATION, RouteOrderTest.AIRPORT);
        assertEquals(4, trips(req, false).get(0).getIdleSeat());
        assertFalse(backend.markPaid(order.getPieceId()));
    }

    @Test
    public void bankPayOpensTheBankPageAndChecksTheOrderOnReturn() throws Exception {
        login("1001");
        PinOrderBean order = order("2", 2);
        ActivityController<RoutePinPayActivity> c = pay(order);
        RoutePinPayActivity a = c.get();
        // no pay list offers the bank (every screen drops type 2), so it is chosen here directly
        ReflectionHelpers.setField(a, "payType", 2);
        click(a, R.id.bt_site_carpool_wait_pay);
        Intent bank = next(a, BankPayWebViewActivity.class);
        String page = bank.getStringExtra("bankPage");
        assertTrue(page, page.startsWith(backend.baseUrl() + "bank/page?orderNo=" + order.getPieceId() + "&amount=35.00&returnUrl=http%3A%2F%2Fpaytype%2Fh5"));
        BankPayWebViewActivity web = Robolectric.buildActivity(BankPayWebViewActivity.class, bank).setup().get();
        WebView view = web.findViewById(R.id.wv_bank_pay);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // the bank page returns to the app's address: the page closes, the backend alone decides
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://paytype/h5?orderNo=" + order.getPieceId()));
        // shouldOverrideUrlLoading returned true for the return address and the web screen
        // finished.
        assertTrue(web.isFinishing());

        c.pause().resume(); // back from the bank: still unpaid
        waitForNet();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        c.pause().resume(); // nothing asked when no bank pay is under way
        // A second bank attempt is started so that the next resume has a pay to check.
        click(a, R.id.bt_site_carpool_wait_pay);
        next(a, BankPayWebViewActivity.class);
        // The order is marked paid on the backend before resuming, so the check on return reports
        // success.
        backend.markPaid(order.getPieceId());
        c.pause().resume();
        waitForNet();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent ticket = next(a, RoutePinTicketCodeActivity.class);
        assertTrue(a.isFinishing());
        PinOrderBean paid = (PinOrderBean) ticket.getSerializableExtra("routePinOrder");
        assertEquals("乘车码：" + order.getTicketCode() + "\n天津西站-滨海机场 2人",
                info(Robolectric.buildActivity(RoutePinTicketCodeActivity.class, ticket).setup().get()));
        // The ticket screen's order has a pieceId equal to the created order's id.
        assertEquals(order.getId(), paid.getPieceId());
    }
}
