/*
 * Static helpers shared by the route tests. fetch runs a Retrofit call synchronously, asserts that
 * the JSON envelope's code is 200 and decodes its data member with Gson; login and trips are both
 * built on it. address and pinRequest build the beans a pin request needs. idle advances
 * Robolectric's paused main looper by a span of time, next checks which activity was started, and
 * info reads the screen's info text.
 */
package com.tt.travel_and.route;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tt.travel_and.AppTestBase;
import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.bean.PinTripBean;
import com.tt.travel_and.route.callmanager.RoutePlayCallManager;
import com.tt.travel_and.search.bean.AddressBean;
import com.tt.travel_and.user.bean.UserInfoBean;
import com.tt.travel_and.user.callmanager.UserMessageCallManager;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the route tests: stand-in answers the home screen would have fetched before. */
abstract class RouteTestBase extends AppTestBase {

    /** Synchronous stand-in call; returns "data" as the given type. */
    @SuppressWarnings("unchecked")
    static <T> T fetch(Call call, Type type) throws Exception {
        // execute() blocks until the answer arrives, and the body is read once as a string; a body
        // that is not a JSON object makes getAsJsonObject throw.
        JsonObject body = JsonParser.parseString(((Call<ResponseBody>) call).execute().body().string()).getAsJsonObject();
        // The whole body is the assertion message, so a failing code shows the backend's full
        // answer.
        assertEquals(body.toString(), 200, body.get("code").getAsInt());
        // type may be a plain Class or a TypeToken type, which is how trips asks for a generic
        // List.
        return new Gson().fromJson(body.get("data"), type);
    }

    /** Saves the member the stand-in returns, as LoginActivity does after login. */
    static void login(String memberId) throws Exception {
        UserManager.getInstance().saveUserInfo(fetch(UserMessageCallManager.userInfoCall(memberId), UserInfoBean.class));
    }

    static AddressBean address(String name, String lat, String lon) {
        AddressBean a = new AddressBean();
        a.setAddress(name);
        a.setLatitude(lat);
        a.setLongitude(lon);
        // Every address gets city code 022, whatever its coordinates.
        a.setCitycode("022");
        return a;
    }

    /** The request HomeActivity.clickBtnPinOrder builds. */
    static PinRequestBean pinRequest(String lineId, int memberNum, AddressBean from, AddressBean to) {
        PinRequestBean r = new PinRequestBean();
        r.setLineId(lineId);
        r.setMemberNum(memberNum);
        // The reservation time is the current epoch milliseconds as a string, so the trip is
        // booked for now.
        r.setReservationTime(System.currentTimeMillis() + "");
        r.setStartPoint(from.getLatitude(), from.getLongitude(), from.getAddress());
        r.setEndPoint(to.getLatitude(), to.getLongitude(), to.getAddress());
        return r;
    }

    static List<PinTripBean> trips(PinRequestBean r, boolean company) throws Exception {
        // company picks the company list call instead of the plain pin list call; both take the
        // same request and decode to the same list type.
        return fetch(company ? RoutePlayCallManager.getPinCompanyListCall(r) : RoutePlayCallManager.getPinListCall(r),
                new TypeToken<List<PinTripBean>>() {}.getType());
    }

    static void idle(long ms) {
        // Runs every main-looper task that falls due within ms milliseconds, so delayed posts fire
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity consumes the intent, so a second call sees the one started after
        // it; when nothing was started it is null and getComponent throws.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static String info(Activity a) {
        // Throws ClassCastException if tv_screen_info is not a TextView on the given screen.
        return ((TextView) a.findViewById(R.id.tv_screen_info)).getText().toString();
    }
}
