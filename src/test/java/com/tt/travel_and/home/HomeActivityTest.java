package com.tt.travel_and.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tt.travel_and.AppTestBase;
import com.tt.travel_and.R;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.home.activity.HomeActivity;
import com.tt.travel_and.home.activity.ScanActivity;
import com.tt.travel_and.news.activity.NewsActivity;
import com.tt.travel_and.route.activity.RouteFaceActivty;
import com.tt.travel_and.route.activity.RoutePinConfirmOrderActivity;
import com.tt.travel_and.route.activity.RouteTripConfrimOrderActivity;
import com.tt.travel_and.route.activity.RouteTripPinCompanyConfrimOrderActivity;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.bean.PinTripBean;
import com.tt.travel_and.route.bean.RouteRequestBean;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.user.activity.LoginActivity;
import com.tt.travel_and.user.bean.UserInfoBean;
import com.tt.travel_and.user.callmanager.UserMessageCallManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.ResponseBody;

public class HomeActivityTest extends AppTestBase {
    /**
     * Set by startHome and read by every helper, so helpers fail with a NullPointerException if
     * called first.
     */
    private HomeActivity home;

    /** Device at 天津站 with location permission, home started and its first answers in. */
    private void startHome() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.1366);
        l.setLongitude(117.2105);
        l.setTime(System.currentTimeMillis());
        // The fix lies a few ten-thousandths of a degree from the station, close enough for the
        // position text to name 天津站.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForNet();
    }

    private void login(String memberId) throws Exception {
        String body = ((ResponseBody) UserMessageCallManager.userInfoCall(memberId).execute().body()).string();
        Gson gson = new Gson();
        // Only the "data" member of the user-info envelope becomes the UserInfoBean that is saved.
        UserManager.getInstance().saveUserInfo(gson.fromJson(gson.fromJson(body, JsonObject.class).get("data"), UserInfoBean.class));
    }

    /** Clicks a view (ButterKnife re-enables clicks on the next looper turn) and lets answers arrive. */
    private void click(int id) {
        home.findViewById(id).performClick();
        // Waiting after the click lets the next looper turn run and any request the click sent be
        // answered before assertions.
        waitForNet();
    }

    private void selectMenu(int position) {
        RecyclerView menu = home.findViewById(R.id.rlv_home_menu);
        // Scrolling and then idling 50 ms lets the list lay the row out, since
        // findViewHolderForAdapterPosition returns null for a row not laid out; the final idle
        // runs the click's effects.
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private Intent started() {
        // Each call pops the next started intent; with none pending it returns null and the
        // callers' getComponent throws.
        return shadowOf(home).getNextStartedActivity();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void locationMenuAndAds() {
        startHome();
        // City name, city code and province id are filled from the fix once startHome's answers
        // are in.
        assertEquals("天津市", BaseVariable.cityName);
        assertEquals("022", BaseVariable.cityCode);
        assertEquals("120000", BaseVariable.provinceId);
        assertTrue(text(R.id.tv_home_position).contains("天津站"));
        assertEquals(text(R.id.tv_home_position), text(R.id.et_home_choose_start));
        // route menu: fast line first and selected
        RecyclerView menu = home.findViewById(R.id.rlv_home_menu);
        assertEquals(5, menu.getAdapter().getItemCount());
        // Five routes arrive from the backend, and position 2 is the company fast line whose
        // selection swaps the form and order buttons.
        assertEquals("企业快线", ((TextView) menu.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_top_menu_name)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_menu_form).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_home_order).getVisibility());
        selectMenu(2);
        assertEquals(View.GONE, home.findViewById(R.id.ll_home_menu_form).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_menu_company_form).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_home_pin_order).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_home_order).getVisibility());
        // Going back to position 1 restores the general form, while the pin order button remains,
        // unlike the fast line at start.
        selectMenu(1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_menu_form).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_home_pin_order).getVisibility());
        // ads: the two pictures of the stand-in's ad, as absolute URLs
        DialogFragment adv = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("adv");
        // The ad dialog is found by its "adv" tag; its "advMsg" argument holds two picture URLs
        // made absolute against the backend host.
        List<?> urls = (List<?>) adv.getArguments().getSerializable("advMsg");
        assertEquals(2, urls.size());
        assertTrue(urls.get(0).toString().startsWith("http://127.0.0.1:18080/") && urls.get(0).toString().endsWith("ad1.png"));
        assertTrue(adv.getDialog().isShowing());
        // no location known: the fail toast, city untouched
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        BaseVariable.cityName = null;
        click(R.id.iv_home_location);
        assertEquals(home.getString(R.string.home_location_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(BaseVariable.cityName == null);
    }

    @Test
    public void formRowsAndFastLineOrder() throws Exception {
        startHome();
        // passengers from the stand-in's list
        click(R.id.ll_home_menu_fast_line_pepole_num);
        ListView list = (ListView) latestPopup().getContentView();
        // The passenger popup is a ListView of four choices; position 1 gives "2人", which later
        // reaches the order request as memberNum 2.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(list, 1, 1);
        assertEquals("2人", text(R.id.tv_home_menu_fast_line_pepole_num));
        // flight number: known flight fills the rows, unknown one toasts the stand-in's message
        click(R.id.ll_home_choose_air);
        PopupWindow flightPop = latestPopup();
        ((TextView) flightPop.getContentView().findViewById(R.id.et_flight_num)).setText("XX999");
        // An unknown flight number gets the backend's message as a toast; a known one fills the
        // number row and a message mentioning 北京.
        flightPop.getContentView().findViewById(R.id.btn_flight_num_ok).performClick();
        waitForNet();
        assertEquals("未查询到该航班", ShadowToast.getTextOfLatestToast());
        click(R.id.ll_home_choose_air);
        flightPop = latestPopup();
        ((TextView) flightPop.getContentView().findViewById(R.id.et_flight_num)).setText("CA1301");
        flightPop.getContentView().findViewById(R.id.btn_flight_num_ok).performClick();
        waitForNet();
        assertEquals("CA1301", text(R.id.et_home_choose_air));
        assertTrue(text(R.id.et_home_choose_air_msg).contains("北京"));
        // end row: search panel, keyword, pick the first place
        click(R.id.ll_home_choose_end);
        assertEquals(View.VISIBLE, home.findViewById(R.id.vp_home_search).getVisibility());
        ((TextView) home.findViewById(R.id.ed_search_place)).setText("南开大学");
        waitForNet();
        RecyclerView rows = home.findViewById(R.id.rv_search_address);
        assertEquals("南开大学", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_search_address)).getText().toString());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_search_address_main).performClick();
        waitForNet();
        assertEquals(View.GONE, home.findViewById(R.id.vp_home_search).getVisibility());
        assertEquals("南开大学", text(R.id.et_home_choose_end));
        // logged out: ordering asks for login
        click(R.id.btn_home_order);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        login("1001");
        click(R.id.btn_home_order);
        Intent order = started();
        assertEquals(RouteTripConfrimOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("南开大学", ((AddressBean) order.getParcelableExtra("arriveAddress")).getAddress());
        assertTrue(((AddressBean) order.getParcelableExtra("departAddress")).getAddress().contains("天津站"));
        RouteRequestBean request = (RouteRequestBean) order.getSerializableExtra("routeFastTrip");
        assertEquals(2, request.getMemberNum());
        assertEquals("1", request.getRouteId());
        assertEquals("南开大学", request.getEndName());
    }

    @Test
    public void faceRouteOrderOpensTheFaceScreen() throws Exception {
        startHome();
        login("1001");
        click(R.id.ll_home_choose_end);
        // The end row is filled from the member's home address in the search panel, since the
        // route at position 4 is ordered without typing a place.
        click(R.id.rl_choose_home);
        selectMenu(4);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_home_order).getVisibility());
        click(R.id.btn_home_order);
        RouteTripConfrimOrderActivity confirm = Robolectric.buildActivity(RouteTripConfrimOrderActivity.class, started()).setup().get();
        // The confirm screen sends its price-rule request after 200 ms, so 250 ms of looper time
        // plus waitForNet let it complete before confirming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        waitForNet();
        confirm.findViewById(R.id.btn_trip_confirm).performClick();
        waitForNet();
        Intent face = shadowOf(confirm).getNextStartedActivity();
        assertEquals(RouteFaceActivty.class.getName(), face.getComponent().getClassName());
        TextView info = Robolectric.buildActivity(RouteFaceActivty.class, face).setup().get().findViewById(R.id.tv_screen_info);
        assertTrue(info.getText().toString().contains("南开大学"));
    }

    @Test
    public void pinOrdersScanAndDrawer() throws Exception {
        startHome();
        // drawer, logged out: trips ask for login, messages open
        click(R.id.iv_home_menu);
        DrawerLayout drawer = home.findViewById(R.id.dl_home);
        // The drawer only moves as it is drawn, so 30 steps of 20 ms, 600 ms in all, each with
        // computeScroll, let it finish opening.
        for (int i = 0; i < 30; i++) { // the drawer slides in as it is drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // Logged out, trips open login while messages and the scan icon open their screens
        // directly.
        click(R.id.ll_home_menu_trip);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.ll_home_menu_msg);
        assertEquals(NewsActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.iv_home_sao);
        assertEquals(ScanActivity.class.getName(), started().getComponent().getClassName());
        // logged in: the end row takes the member's home address from the search panel
        login("1001");
        // After login the search panel shows the member's home address, and tapping it fills the
        // end row.
        click(R.id.ll_home_choose_end);
        assertEquals("南开大学", text(R.id.tv_choose_home));
        click(R.id.rl_choose_home);
        assertEquals("南开大学", text(R.id.et_home_choose_end));
        // site carpool: trips of line 2
        selectMenu(1);
        click(R.id.btn_home_pin_order);
        Intent pin = started();
        assertEquals(RoutePinConfirmOrderActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals("2", ((PinTripBean) ((List<?>) pin.getSerializableExtra("routePinTripList")).get(0)).getLineId());
        assertEquals("2", ((PinRequestBean) pin.getParcelableExtra("routePinTrip")).getLineId());
        // company fast line: company trips of line 3, passengers' addresses stored for the next screen
        selectMenu(2);
        click(R.id.btn_home_pin_order);
        Intent company = started();
        assertEquals(RouteTripPinCompanyConfrimOrderActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("3", ((PinTripBean) ((List<?>) company.getSerializableExtra("routePinTripList")).get(0)).getLineId());
        // The company order stores the passengers' addresses under "behalfAddressList0" as a JSON
        // list, one entry here, for the next screen to read.
        assertEquals(1, new Gson().fromJson(SPUtils.getString("behalfAddressList0", ""), List.class).size());
    }
}
