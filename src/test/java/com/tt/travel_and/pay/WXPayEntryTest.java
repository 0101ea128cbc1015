/*
 * Checks that WXPayEntryActivity turns a WeChat PayResp into a PayResponseBean posted on the
 * default EventBus and always finishes itself. The test subscribes itself around a loop over four
 * error codes, collects each posted bean through onPayResponse, and then checks how many arrived
 * and which count as paid.
 */
package com.tt.travel_and.pay;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tt.travel_and.AppTestBase;
import com.tt.travel_and.pay.bean.PayResponseBean;
import com.tt.travel_and.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WXPayEntryTest extends AppTestBase {
    /**
     * Filled by onPayResponse in posting order.
     */
    private final List<PayResponseBean> results = new ArrayList<>();

    @Subscribe
    public void onPayResponse(PayResponseBean bean) {
        results.add(bean);
    }

    /** WeChat's pay answer reaches the pay screens as a PayResponseBean (payType 1); only errCode 0 is paid. */
    @Test
    public void payResultIsPostedAndScreenCloses() {
        // Unregistering in finally keeps this instance off the shared default bus even if an
        // assertion in the loop fails.
        EventBus.getDefault().register(this);
        try {
            // Four codes yield only three posted beans; the first is paid and the other two are
            // not.
            int[] codes = {0, -1, -2, 5};
            for (int code : codes) {
                WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
                PayResp resp = new PayResp();
                resp.errCode = code;
                activity.onResp(resp);
                assertTrue(activity.isFinishing());
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(3, results.size());
        assertTrue(results.get(0).isPaySuc());
        assertFalse(results.get(1).isPaySuc());
        assertFalse(results.get(2).isPaySuc());
        // Every posted bean carries payType 1 whatever its code.
        for (PayResponseBean bean : results) {
            assertEquals(1, bean.getPayType());
        }
    }
}
