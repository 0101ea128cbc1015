/*
 * Drives the user-info, home route-menu and trip-confirm screens against a backend the test can
 * break, stop and restore, and checks how each failure reaches the screen. serveBroken makes the
 * backend answer with a given status and body, backend.stop leaves nothing listening, and
 * restoreBackend brings normal answers back; waitForNet lets the pending request finish before
 * anything is asserted. Each failure state is set up before the click that reissues the request,
 * so the order of steps inside each test matters. The helpers read the error layout by child
 * position: the tip text at index 2 and the retry button at index 3.
 */
package com.tt.travel_and.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.home.activity.HomeActivity;
import com.tt.travel_and.route.activity.RouteTripConfrimOrderActivity;
import com.tt.travel_and.route.bean.RouteRequestBean;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.user.activity.UserMessageActivity;
import com.tt.travel_and.user.bean.UserInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The net envelope mapping (BaseNetUnit) as the presenters hand it to RootActivity's states. */
public class NetLayerTest extends FrameworkTestBase {

    /**
     * Returns the first child of the throw layout only while that layout is visible, so null means
     * no error layout is showing; tests assert null to prove a retry recovered.
     */
    private static ViewGroup throwBox(Activity a) {
        ViewGroup layout = a.findViewById(R.id.throw_layout);
        return layout.getVisibility() == View.VISIBLE ? (ViewGroup) layout.getChildAt(0) : null;
    }

    /**
     * Valid only after a failure: with no error layout showing, throwBox returns null and this
     * throws a NullPointerException.
     */
    private static String throwTip(Activity a) {
        return ((TextView) throwBox(a).getChildAt(2)).getText().toString();
    }

    /**
     * Checks that the retry button is visible before clicking it, then waits so the answer to the
     * reissued request is handled before the caller asserts.
     */
    private static void retry(Activity a) {
        View button = throwBox(a).getChildAt(3);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        waitForNet();
    }

    @Test
    public void userInfoFailuresShowLayoutsAndRetryReissues() throws Exception {
        String netErr = app().getString(R.string.common_neterror_exc), sysErr = app().getString(R.string.common_syserror_exc);
        // code != 200 (member unknown to the server): the presenter shows the error layout, no profile
        UserManager.getInstance().saveUserInfo(new Gson().fromJson("{\"id\":\"9999\"}", UserInfoBean.class));
        // A stored member id the server does not know makes it answer with a code other than 200,
        // which the screen reports with the network-error tip while keeping the edit button
        // hidden.
        Activity ghost = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        waitForNet();
        assertEquals(netErr, throwTip(ghost));
        assertEquals(View.GONE, ghost.findViewById(R.id.btn_usermessage_edit).getVisibility());

        login("1001");
        serveBroken(500, "down");
        Activity a = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        waitForNet();
        assertEquals(sysErr, ShadowToast.getTextOfLatestToast());
        assertEquals(sysErr, throwTip(a));
        // retry re-issues the request: an unparsable 200 answer is a system error too
        serveBroken(200, "<html>maintenance</html>");
        // Clearing toasts first means the next assertion can only pass on a toast raised by this
        // retry, not the one left from the 500 answer.
        ShadowToast.reset();
        retry(a);
        assertEquals(sysErr, ShadowToast.getTextOfLatestToast());
        assertEquals(sysErr, throwTip(a));
        // nothing listening: network error layout
        restoreBackend();
        // Restoring before stopping removes the broken answer, so the failure seen next comes from
        // the refused connection alone and maps to the network-error tip.
        backend.stop();
        retry(a);
        assertEquals(netErr, throwTip(a));
        restoreBackend();
        retry(a);
        assertNull(throwBox(a));
        assertEquals("张三", ((TextView) a.findViewById(R.id.tv_usermessage_nickname)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_usermessage_edit).getVisibility());
    }

    @Test
    public void routeMenuErrorsOfferRetryDialogs() throws Exception {
        locateAtTianjinStation();
        // A 502 answer to the menu request at start shows a dialog with the system-error text
        // instead of filling the menu.
        serveBroken(502, "bad gateway");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForNet();
        Dialog d = shownDialog();
        assertEquals(app().getString(R.string.common_syserror_exc), dialogMessage(d));
        // back only closes the dialog
        d.findViewById(R.id.widget_btn_notice_neg).performClick();
        assertNull(shownDialog());
        RecyclerView menu = home.findViewById(R.id.rlv_home_menu);
        // The menu stays empty after the negative button, since that button only dismisses the
        // dialog.
        assertEquals(0, menu.getAdapter().getItemCount());

        // locating again asks for the menu again; now nothing answers
        restoreBackend();
        backend.stop();
        home.findViewById(R.id.iv_home_location).performClick();
        waitForNet();
        d = shownDialog();
        assertEquals(app().getString(R.string.common_neterror_exc), dialogMessage(d));
        // The backend is restored before the positive button is pressed, so the request that
        // button reissues gets the normal five-row menu.
        restoreBackend();
        d.findViewById(R.id.widget_btn_notice_posi).performClick();
        waitForNet();
        assertNull(shownDialog());
        assertEquals(5, menu.getAdapter().getItemCount());
    }

    @Test
    public void destroyedScreenGetsNoLateAnswer() throws Exception {
        AddressBean from = new AddressBean(), to = new AddressBean();
        from.setAddress("天津站");
        from.setLatitude("39.1365");
        from.setLongitude("117.2104");
        from.setCitycode("022");
        to.setAddress("天津南站");
        to.setLatitude("39.0558");
        to.setLongitude("117.0636");
        RouteRequestBean request = new RouteRequestBean();
        request.setMenuType("1");
        request.setDriverType("2");
        request.setOrderType("1");
        request.setOrderCalltime(System.currentTimeMillis() + "");
        Intent intent = new Intent(app(), RouteTripConfrimOrderActivity.class)
                .putExtra("departAddress", from).putExtra("arriveAddress", to).putExtra("routeFastTrip", request);
        ActivityController<RouteTripConfrimOrderActivity> c = Robolectric.buildActivity(RouteTripConfrimOrderActivity.class, intent).setup();
        // the price rule request leaves after 200 ms; the screen closes before the answer is handled
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // Idling 250 ms passes the 200 ms delay, so the price-rule request is already sent;
        // destroying the screen before waitForNet means its answer can only arrive after destroy.
        c.pause().stop().destroy();
        // an uncancelled answer would reach the price-rule callback with no view (NullPointerException)
        waitForNet();
        // No dialog and no toast afterwards show that the late answer was dropped rather than
        // handled by the destroyed screen.
        assertTrue(c.get().isDestroyed());
        assertNull(shownDialog());
        assertFalse(ShadowToast.shownToastCount() > 0);
    }
}
