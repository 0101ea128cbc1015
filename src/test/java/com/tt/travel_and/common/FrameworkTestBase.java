package com.tt.travel_and.common;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.tt.travel_and.AppTestBase;
import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.user.bean.UserInfoBean;
import com.tt.travel_and.user.callmanager.UserMessageCallManager;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;
import retrofit2.Call;

/** Device and server conditions the framework tests put the app in. */
public abstract class FrameworkTestBase extends AppTestBase {
    /**
     * Non-null only while the server started by serveBroken is running.
     */
    private HttpServer broken;

    @After
    public void stopBroken() {
        if (broken != null) {
            broken.stop(0);
            broken = null;
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The member record the stand-in answers for the id. */
    @SuppressWarnings("unchecked")
    protected static UserInfoBean member(String id) throws IOException {
        // Runs synchronously on the test thread, bypassing the app's listeners, and maps only the
        // object under "data".
        Call<ResponseBody> call = UserMessageCallManager.userInfoCall(id);
        String body = call.execute().body().string();
        return new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), UserInfoBean.class);
    }

    protected static void login(String id) throws IOException {
        // The record comes from the server, so the saved user matches what later requests return
        // for that id.
        UserManager.getInstance().saveUserInfo(member(id));
    }

    /** Puts a server in the stand-in's place that answers every request with this status and body. */
    protected void serveBroken(final int status, String body) throws IOException {
        // Any earlier replacement and the stub are both stopped first, so the address is free to
        // bind.
        stopBroken();
        backend.stop();
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A backlog of 0 makes HttpServer use the system default.
        broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        broken.createContext("/", ex -> {
            // The length is the byte count, so multi-byte text is sized right: "错误" is 6 UTF-8
            // bytes, not 2 characters.
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        broken.start();
    }

    /**
     * Reverses serveBroken: frees the address first, then starts the stub again.
     */
    protected void restoreBackend() throws IOException {
        stopBroken();
        backend.start();
    }

    /** The device at 天津站 with location permission. */
    protected static void locateAtTianjinStation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(39.1365);
        l.setLongitude(117.2104);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Switches the active network and sends the system's connectivity broadcast. */
    protected static void setNetwork(boolean up) {
        // Always a WIFI network marked available; only the detailed and simple states differ
        // between up and down.
        NetworkInfo info = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        // Screens react to the broadcast, not to the shadow state alone. Idling the looper
        // delivers the broadcast before this method returns.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The CommonNoticeDialog on screen, or null. */
    protected static Dialog shownDialog() {
        // Robolectric keeps the latest dialog even after it is dismissed, so isShowing filters out
        // closed ones.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    protected static String dialogMessage(Dialog d) {
        // Assumes the dialog contains the notice message view.
        return ((TextView) d.findViewById(R.id.widget_tv_notice_message)).getText().toString();
    }
}
