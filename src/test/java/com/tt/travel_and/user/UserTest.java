/*
 * Robolectric tests that drive the user screens through their views: SMS-code login, viewing and
 * editing the profile with a head-picture upload, and the home menu, wallet, orders, saved
 * addresses, city choice and coupon choice. Each step clicks a view, runs the main looper, waits
 * for network answers and then checks toasts, view text, started intents, stored preferences or
 * the backend's kept data. Results that screens post on EventBus are caught by Recorder, which
 * must be registered before the posting screen acts and unregistered afterwards.
 */
package com.tt.travel_and.user;

import static com.tt.travel_and.face.ScanShuttleTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tt.travel_and.AppTestBase;
import com.tt.travel_and.R;
import com.tt.travel_and.base.config.BaseVariable;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.face.ScanShuttleTest;
import com.tt.travel_and.home.activity.HomeActivity;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.route.bean.RouteRequestBean;
import com.tt.travel_and.route.callmanager.RoutePlayCallManager;
import com.tt.travel_and.search.activity.CityChooseActivity;
import com.tt.travel_and.search.bean.CityBean;
import com.tt.travel_and.trip.activity.MyOrderActivity;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.trip.bean.PinNeedRefreshBean;
import com.tt.travel_and.user.activity.CouponListActivity;
import com.tt.travel_and.user.activity.LoginActivity;
import com.tt.travel_and.user.activity.UserAddressActivity;
import com.tt.travel_and.user.activity.UserCouponListActivity;
import com.tt.travel_and.user.activity.UserEditMessageActivity;
import com.tt.travel_and.user.activity.UserMessageActivity;
import com.tt.travel_and.user.activity.UserRecommendActivity;
import com.tt.travel_and.user.activity.UserWalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class UserTest extends AppTestBase {

    /**
     * EventBus matches subscribers by the event's class hierarchy by default, so a method taking
     * Object receives every posted event, kept here in posting order.
     */
    public static class Recorder {
        public final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(Object event) {
            events.add(event);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        // performClick only queues work on the main looper; idle runs it, so the click's effects
        // are visible before the next assertion.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity a) {
        // Consumes the next started intent and gives only its target class name.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Picks row i of the list popup the activity shows. */
    private static void popRow(int i) {
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, i, i);
    }

    @Test
    public void loginWithTheSentCode() {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // listeners are attached.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView phone = login.findViewById(R.id.et_login_phone), code = login.findViewById(R.id.et_login_code);
        phone.setText("13800000009");
        click(login, R.id.tv_login_get_code);
        waitForNet();
        // An unregistered number is refused with a toast, and no code is issued.
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000001");
        click(login, R.id.tv_login_get_code);
        waitForNet();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // lastCode gives the code the backend issued to this number, so the test can type the real
        // one.
        String sent = backend.lastCode("13800000001");
        // Picks a code sure to differ from the sent one: 0001 when the sent code is 0000,
        // otherwise 0000.
        code.setText("0000".equals(sent) ? "0001" : "0000");
        click(login, R.id.btn_login);
        waitForNet();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code leaves no user saved and keeps the login screen open.
        assertFalse(UserManager.getInstance().isUserLogin());
        assertFalse(login.isFinishing());

        code.setText(sent);
        click(login, R.id.btn_login);
        waitForNet();
        // On success the member tied to 13800000001, id 1001, is saved and the screen finishes.
        assertEquals("1001", UserManager.getInstance().getMemberId());
        assertEquals("张三", UserManager.getInstance().getCurrentLoginUser().getNickName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void profileShownEditedAndHeadUploaded() throws Exception {
        // Saves member 1001 through ScanShuttleTest.login before the profile screen opens, so the
        // screen loads this member's data.
        login("1001");
        UserMessageActivity message = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        waitForNet();
        assertEquals("张三", text(message, R.id.tv_usermessage_nickname));
        assertEquals("男", text(message, R.id.tv_usermessage_sex));
        assertEquals("1990-05-01", text(message, R.id.tv_usermessage_birthday));
        click(message, R.id.btn_usermessage_edit);
        Intent editIntent = shadowOf(message).getNextStartedActivity();
        assertEquals(UserEditMessageActivity.class.getName(), editIntent.getComponent().getClassName());
        // The edit screen is built from the intent the edit button started, so it receives
        // whatever extras that intent carries.
        UserEditMessageActivity edit = Robolectric.buildActivity(UserEditMessageActivity.class, editIntent).setup().get();

        // head picture from the gallery, cropped, uploaded at once
        click(edit, R.id.rl_usermessage_edit_head);
        // popRow clicks row 1 of the list in the latest popup window.
        popRow(1);
        ScanShuttleTest.pick(edit, ScanShuttleTest.png("head"));
        String picture = UserManager.getInstance().getCurrentLoginUser().getUserPicture();
        // After the upload, the logged-in user must hold a server path beginning files/header.
        assertTrue(picture, picture.startsWith("files/header"));
        // Fetching that path from the backend's base URL checks that the file is really stored
        // there; any status but 200 fails.
        assertEquals(200, new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + picture).build()).execute().code());

        TextView nickname = edit.findViewById(R.id.et_usermessage_edit_nickname);
        nickname.setText("");
        click(edit, R.id.btn_usermessage_complete_edit);
        // An empty nickname is refused with a toast, and the later assertions show the screen
        // stays usable.
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        nickname.setText("小明");
        click(edit, R.id.rl_usermessage_edit_sex);
        // Row 1 of the sex popup is the choice later shown as 女 and stored as sex "2".
        popRow(1);
        click(edit, R.id.rl_usermessage_edit_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Android date pickers count months from 0, so updateDate(1995, 2, 8) is 8 March, shown as
        // 1995-03-08.
        picker.updateDate(1995, 2, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date listener's queued work before the birthday text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1995-03-08", text(edit, R.id.tv_usermessage_edit_birthday));
        click(edit, R.id.btn_usermessage_complete_edit);
        waitForNet();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // the profile page took the posted UserInfoBean
        assertEquals("小明", text(message, R.id.tv_usermessage_nickname));
        assertEquals("女", text(message, R.id.tv_usermessage_sex));
        assertEquals("1995-03-08", text(message, R.id.tv_usermessage_birthday));
        login("1001"); // the stand-in kept it all
        assertEquals("小明", UserManager.getInstance().getCurrentLoginUser().getNickName());
        // The sex comes back from the backend as the code "2", though the screen shows 女.
        assertEquals("2", UserManager.getInstance().getCurrentLoginUser().getSex());
        assertEquals(picture, UserManager.getInstance().getCurrentLoginUser().getUserPicture());
    }

    @Test
    public void menuWalletOrdersAddressesCityAndCouponChoice() throws Exception {
        login("1001");
        // Location permissions are granted before the home screen starts; without them the
        // location client answers error 12.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitForNet();
        // The side menu shows the logged-in member's name and phone.
        assertEquals("张三", text(home, R.id.tv_home_menu_name));
        assertEquals("13800000001", text(home, R.id.tv_home_menu_phone));
        click(home, R.id.ll_home_menu_trip);
        assertEquals(MyOrderActivity.class.getName(), started(home));
        click(home, R.id.ll_home_menu_wallet);
        assertEquals(UserWalletActivity.class.getName(), started(home));
        click(home, R.id.civ_home_menu_head);
        assertEquals(UserMessageActivity.class.getName(), started(home));
        click(home, R.id.ll_home_menu_recommend);
        assertEquals(UserRecommendActivity.class.getName(), started(home));
        // Blanking the saved userInfo makes the wallet entry send the user to LoginActivity
        // instead of the wallet.
        SPUtils.putString("userInfo", "");
        click(home, R.id.ll_home_menu_wallet);
        assertEquals(LoginActivity.class.getName(), started(home));
        // Logs member 1001 in again, so the screens after this see a logged-in user.
        login("1001");

        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().get();
        click(wallet, R.id.btn_screen_action);
        // The wallet's action button starts the coupon list, and that intent builds the list
        // screen.
        UserCouponListActivity list = Robolectric.buildActivity(UserCouponListActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        waitForNet();
        // all of the member's usable coupons but the web-only one
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.rv_coupon_list)).getAdapter().getItemCount());

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        waitForNet();
        ListView rows = orders.findViewById(R.id.lv_screen_list);
        assertEquals(1, rows.getAdapter().getCount());
        // Each order row reads as the order number, then start → end on a second line.
        assertEquals("订单号：O0\n天津站 → 南开大学", rows.getAdapter().getItem(0));
        RouteRequestBean order = new RouteRequestBean();
        order.setRouteId("1");
        order.setDriverType("1");
        order.setOrderType("1");
        order.setCityCode("022");
        order.setMemberNum(1);
        order.setStartPoint("39.1365", "117.2104", "天津站");
        order.setEndPoint("39.0842", "117.2009", "文化中心");
        // Places an immediate order straight through RoutePlayCallManager, without any screen, so
        // the order list has something new to show.
        assertEquals(200, RoutePlayCallManager.doPromptlyOrder(order).execute().code());
        // Posting PinNeedRefreshBean makes the open order list reload; the new order takes row 0
        // and pushes O0 down to row 1.
        EventBusUtil.post(new PinNeedRefreshBean());
        waitForNet();
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().contains("天津站 → 文化中心"));
        rows.performItemClick(null, 1, 1);
        // Clicking a row passes its OrderBean to the next screen as the serializable extra
        // routeOrder.
        assertEquals("O0", ((OrderBean) shadowOf(orders).getNextStartedActivity().getSerializableExtra("routeOrder")).getId());

        // Sets the shared city code to 022 before the address screen opens and searches.
        BaseVariable.cityCode = "022";
        UserAddressActivity address = Robolectric.buildActivity(UserAddressActivity.class).setup().get();
        // Tapping the company line chooses which saved address the next search result fills.
        click(address, R.id.tv_address_company);
        ((TextView) address.findViewById(R.id.et_address_search)).setText("南开大学");
        waitForNet();
        ListView found = address.findViewById(R.id.lv_address_result);
        assertEquals("南开大学", found.getAdapter().getItem(0));
        found.performItemClick(null, 0, 0);
        assertEquals("公司：南开大学", text(address, R.id.tv_address_company));
        assertEquals("家：", text(address, R.id.tv_address_home));
        // Only the company address is saved, as JSON under userAddressCompany; the home key stays
        // empty.
        assertTrue(SPUtils.getString("userAddressCompany", "").contains("\"address\":\"南开大学\""));
        assertEquals("", SPUtils.getString("userAddressHome", ""));

        Recorder recorder = new Recorder();
        // Registered before the city screen opens, so the CityBean it posts is caught.
        EventBus.getDefault().register(recorder);
        CityChooseActivity city = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        ((ListView) city.findViewById(R.id.lv_screen_list)).performItemClick(null, 1, 1);
        // The city choice is the first recorded event: row 1 of the city list is 重庆 with code 023.
        CityBean chosen = (CityBean) recorder.events.get(0);
        assertEquals("重庆", chosen.getName());
        assertEquals("023", chosen.getCityCode());
        assertTrue(city.isFinishing());

        // order of 20: the 满30 coupon is left out; "不使用" posts a coupon without id
        Intent pickCoupon = new Intent(home, CouponListActivity.class).putExtra("couponCallType", 7).putExtra("needPayOrderAmount", 20d);
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, pickCoupon).setup().get();
        waitForNet();
        assertEquals(1, ((RecyclerView) coupons.findViewById(R.id.rv_coupon_list)).getAdapter().getItemCount());
        // tv_common_btn is the 不使用 button.
        click(coupons, R.id.tv_common_btn);
        // Index 1 is the coupon event, since the CityBean came first.
        assertNull(((CouponBean) recorder.events.get(1)).getId());
        assertTrue(coupons.isFinishing());
        // Unregistering stops the recorder from catching events posted by later tests on the
        // shared default bus.
        EventBus.getDefault().unregister(recorder);
    }
}
