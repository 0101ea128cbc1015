/*
 * Checks three behaviours the base screens give the app's screens, each against the BackendStub
 * server set up by AppTestBase. The first is a trip confirmation screen that asks again for its
 * price when the network returns. The second is the home search panel with its list popup and
 * offline message. The third is the profile edit flow, which saves a new sex to the server.
 * Helpers read texts, click and then drain the main looper, and pick a row from the latest popup.
 * waitForNet waits for answers, and setNetwork sends the connectivity broadcast the screens react
 * to.
 */
package com.tt.travel_and.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.home.activity.HomeActivity;
import com.tt.travel_and.route.activity.RouteTripConfrimOrderActivity;
import com.tt.travel_and.route.bean.RouteRequestBean;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.user.activity.UserEditMessageActivity;
import com.tt.travel_and.user.activity.UserMessageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The base screens (RootActivity, BaseNetChangeReceiverActivity/Fragment) as the app's screens use them. */
public class BaseScreenTest extends FrameworkTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Draining the main looper runs whatever the click posted, so the next assertion sees its
     * effect.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a row of the list popup on screen. */
    private static PopupWindow pick(int position) {
        // Assumes the latest popup's content is a ListView. getView builds a fresh row, so
        // performItemClick has a view even if the list was never laid out.
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView list = (ListView) pop.getContentView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return pop;
    }

    @Test
    public void networkReturnRefetchesThePriceRule() throws Exception {
        // One hour from now; the remark text check at the end of this test formats it again.
        long callTime = System.currentTimeMillis() + 3600_000L;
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
        request.setOrderType("2");
        request.setOrderCalltime(callTime + "");
        Intent intent = new Intent(app(), RouteTripConfrimOrderActivity.class)
                .putExtra("departAddress", from).putExtra("arriveAddress", to).putExtra("routeFastTrip", request);
        // Stopped before the screen opens, so its first price request fails and the error dialog
        // shows.
        backend.stop();
        ActivityController<RouteTripConfrimOrderActivity> c = Robolectric.buildActivity(RouteTripConfrimOrderActivity.class, intent).setup();
        RouteTripConfrimOrderActivity a = c.get();
        // The screen must be on the default EventBus while alive; the final check proves destroy
        // removes it.
        assertTrue(EventBus.getDefault().isRegistered(a));
        // Lets delayed start-up work become due before waiting for the network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        waitForNet();
        assertEquals(app().getString(R.string.common_neterror_exc), dialogMessage(shownDialog()));
        assertEquals(View.GONE, a.findViewById(R.id.ll_trip_confirm_msg).getVisibility());

        // the connection drops and comes back: the screen closes the dialog and asks again
        backend.start();
        // Going down and then up gives the screen a return of the network. The error dialog is
        // still shown while offline.
        setNetwork(false);
        assertNotNull(shownDialog());
        setNetwork(true);
        waitForNet();
        assertNull(shownDialog());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_trip_confirm_msg).getVisibility());
        // Whole yuan or at most two decimals: 23元 and 23.5元 match, 23.456元 does not. The actual
        // text doubles as the failure message.
        assertTrue(text(a, R.id.tv_trip_coupon_price), text(a, R.id.tv_trip_coupon_price).matches("\\d+(\\.\\d{1,2})?元"));
        // Built with the same pattern in the JVM's default time zone and locale.
        assertEquals(new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(callTime)) + "从天津站出发", text(a, R.id.tv_trip_remark_msg));
        // After destroy, the EventBus must no longer hold the activity.
        c.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(a));
    }

    @Test
    public void searchPanelFindsPlacesAndFillsTheRow() throws Exception {
        locateAtTianjinStation();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForNet();
        // RootActivity's list popup: dims the window, the pick fills the row and closes it
        click(home, R.id.ll_home_menu_fast_line_lug);
        // The window is dimmed to 0.7 while the popup is open and restored to 1.0 once a row is
        // picked.
        assertEquals(0.7f, home.getWindow().getAttributes().alpha, 0.001);
        // Row 2 of the luggage list fills the row as 2件行李.
        PopupWindow pop = pick(2);
        assertFalse(pop.isShowing());
        assertEquals(1.0f, home.getWindow().getAttributes().alpha, 0.001);
        assertEquals("2件行李", text(home, R.id.tv_home_menu_fast_line_lug));

        click(home, R.id.ll_home_choose_end);
        waitForNet();
        ((EditText) home.findViewById(R.id.ed_search_place)).setText("南站");
        waitForNet();
        RecyclerView rows = home.findViewById(R.id.rv_search_address);
        // The stub is expected to return exactly one place for 南站.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("天津南站", ((TextView) row.findViewById(R.id.tv_search_address)).getText().toString());
        row.findViewById(R.id.rl_search_address_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the chosen place reaches the home screen through EventBus and the panel closes
        assertEquals("天津南站", text(home, R.id.et_home_choose_end));
        assertEquals(View.GONE, home.findViewById(R.id.vp_home_search).getVisibility());

        // offline: the panel says why nothing is found
        setNetwork(false);
        click(home, R.id.ll_home_choose_start);
        ((EditText) home.findViewById(R.id.ed_search_place)).setText("机场");
        // Offline, the no-data view shows at once, without waitForNet, with the no-network reason.
        assertEquals(View.VISIBLE, home.findViewById(R.id.vg_common_search_no_data).getVisibility());
        assertEquals(app().getString(R.string.search_no_data_msg_no_net), text(home, R.id.tv_common_search_no_data));
    }

    @Test
    public void sexPopupEditReachesProfileAndServer() throws Exception {
        // Member 1001's stored record reads as man on the profile.
        login("1001");
        Activity profile = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        waitForNet();
        assertEquals(app().getString(R.string.user_message_edit_sex_man), text(profile, R.id.tv_usermessage_sex));
        click(profile, R.id.btn_usermessage_edit);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserEditMessageActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the profile screen sent, so it gets the same extras.
        Activity edit = Robolectric.buildActivity(UserEditMessageActivity.class, next).setup().get();

        click(edit, R.id.rl_usermessage_edit_sex);
        // Row 1 is woman; choosing it closes the popup.
        assertFalse(pick(1).isShowing());
        assertEquals(app().getString(R.string.user_message_edit_sex_woman), text(edit, R.id.tv_usermessage_edit_sex));
        click(edit, R.id.btn_usermessage_complete_edit);
        waitForNet();
        assertEquals(app().getString(R.string.user_message_edit_info_suc), ShadowToast.getTextOfLatestToast());
        // A successful save toasts and finishes the edit screen. The profile screen, still alive
        // and not rebuilt, already shows the new sex.
        assertTrue(edit.isFinishing());
        assertEquals(app().getString(R.string.user_message_edit_sex_woman), text(profile, R.id.tv_usermessage_sex));
        // Fetched fresh from the server, which stores woman as "2".
        assertEquals("2", member("1001").getSex());
    }
}
