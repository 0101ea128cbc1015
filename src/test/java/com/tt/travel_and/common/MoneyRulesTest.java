package com.tt.travel_and.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.home.activity.ScanActivity;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.route.activity.RoutePinPayActivity;
import com.tt.travel_and.route.bean.PinOrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Money arithmetic and string rules as the screens apply them. */
public class MoneyRulesTest extends FrameworkTestBase {

    private static Activity payScreen(String amount) {
        PinOrderBean order = new Gson().fromJson("{\"id\":\"9\",\"pieceId\":\"9\",\"orderAmount\":" + amount + "}", PinOrderBean.class);
        Activity a = Robolectric.buildActivity(RoutePinPayActivity.class,
                new Intent(app(), RoutePinPayActivity.class).putExtra("routePinOrder", order)).setup().get();
        waitForNet();
        return a;
    }

    /** Chooses a coupon as the coupon list screen does and returns the price shown. */
    private static String choose(Activity pay, String id, String type, double condition, double voucher) {
        EventBusUtil.post(new Gson().fromJson("{\"id\":\"" + id + "\",\"couponType\":\"" + type + "\",\"freeCondition\":"
                + condition + ",\"freeVoucher\":" + voucher + "}", CouponBean.class));
        return ((TextView) pay.findViewById(R.id.tv_route_pay_pin_price)).getText().toString();
    }

    @Test
    public void pinPayAmountFollowsCouponRules() {
        Activity pay = payScreen("10.0");
        assertEquals("10.0", ((TextView) pay.findViewById(R.id.tv_route_pay_pin_price)).getText().toString());
        // 8折 of 10.0 (saving 2 under the cap 20)
        assertEquals("8.0", choose(pay, "C2", "2", 20, 8));
        assertEquals("8.0折", ((TextView) pay.findViewById(R.id.tv_route_pay_pin_coupon_money)).getText().toString());
        // 满30减10 not reached: full price; a voucher above the order: nothing to pay
        assertEquals("10.0", choose(pay, "C1", "1", 30, 10));
        assertEquals("0.0", choose(pay, "C9", "3", 0, 15));
        // empty id = no coupon
        assertEquals("10.0", choose(pay, "", "1", 0, 5));
        assertEquals("0元", ((TextView) pay.findViewById(R.id.tv_route_pay_pin_coupon_money)).getText().toString());

        // decimal exactness: 1.005 shows half up as 1.01; 1.005 - 0.01 = 0.995 (binary doubles: 0.99499..) → 1.0;
        // 7折 of 1.15: 1.15 × 7 = 8.05 (binary doubles: 8.04999..) → 0.805 → 0.81
        pay = payScreen("1.005");
        assertEquals("1.01", ((TextView) pay.findViewById(R.id.tv_route_pay_pin_price)).getText().toString());
        assertEquals("1.0", choose(pay, "C8", "1", 0, 0.01));
        assertEquals("0.81", choose(payScreen("1.15"), "C6", "2", 20, 7));
        // the cap: 8折 of 50 would save 10, the coupon saves at most 5
        assertEquals("45.0", choose(payScreen("50"), "C5", "2", 5, 8));
    }

    @Test
    public void scanChecksRecommendLinkParametersNullSafely() throws Exception {
        login("1003");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // no distType/appType in the link: rejected, scanning goes on
        scan.onScanQRCodeSuccess("https://t.example/r?recommendId=1001");
        assertEquals(app().getString(R.string.scan_error), ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        scan.onScanQRCodeSuccess("https://t.example/r?recommendId=1001&distType=member&appType=tianjin");
        waitForNet();
        assertTrue(scan.isFinishing());
    }
}
