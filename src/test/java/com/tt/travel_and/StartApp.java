/*
 * Drives a full cold start of the app under Robolectric with native graphics. It starts
 * BackendStub, places the device at a fixed GPS fix with permission, and launches the manifest's
 * launcher activity. It then answers the first-run popups and follows started activities toward
 * HomeActivity. Between steps, settle lets real time pass so network answers and timers run on the
 * main looper. show prints each screen reached with its visible texts and saves it as a PNG; it
 * first measures and lays out views that were never attached to a window.
 */
package com.tt.travel_and;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tt.travel_and.home.activity.HomeActivity;
import com.tt.travel_and.server.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the backend stand-in, launches SplashActivity in its host (Robolectric),
 * follows the app to HomeActivity, and prints each screen reached with its visible texts, writing a PNG of
 * each under target/screens/. Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStub backend = new BackendStub();
        backend.start();
        // The finally block stops the backend even when a step throws, so the server does not
        // outlive the test.
        try {
            // A last known GPS fix plus both location permissions, so anything that reads the
            // location at start finds one.
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(39.0842);
            here.setLongitude(117.2009);
            here.setTime(System.currentTimeMillis());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

            // The launcher activity as the manifest declares it, as a device's home screen starts it.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // setup() drives the activity through create, start, resume and visible, as a launched
            // screen would be.
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Two seconds of real and looper time let splash timers and start-up requests finish
            // before the popups are checked.
            settle(2000);
            show(splash);
            // Each popup is optional: it is handled only if it is showing, and skipped otherwise.
            PopupWindow agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (agreement != null && agreement.isShowing()) {
                show("agreement", agreement.getContentView());
                agreement.getContentView().findViewById(R.id.tv_pop_agreement_agree).performClick();
            }
            settle(1000);
            Dialog update = ShadowDialog.getLatestDialog();
            if (update != null && update.isShowing()) {
                show("update", update.getWindow().getDecorView());
                // Clicking the negative button closes the notice so start-up can go on.
                update.findViewById(R.id.widget_btn_notice_neg).performClick();
            }
            settle(1500);
            Activity current = splash;
            // At most three hops, for example splash to a guide screen to home. The loop stops
            // early at HomeActivity, or when no further activity was started.
            for (int i = 0; i < 3 && !(current instanceof HomeActivity); i++) {
                // Robolectric records started activities but does not launch them, so the intent
                // is read from the shadow and built by hand.
                Intent next = shadowOf(current).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                settle(500);
                show(current);
                ViewPager guide = current.findViewById(R.id.vp_guide);
                if (guide != null) {
                    // Jumps to the last page. The button is then searched for by visibility,
                    // because ViewPager children also include neighbouring pages and are not in
                    // page order.
                    guide.setCurrentItem(guide.getAdapter().getCount() - 1);
                    settle(200);
                    for (int c = 0; c < guide.getChildCount(); c++) {
                        View enter = guide.getChildAt(c).findViewById(R.id.btn_guide_item);
                        if (enter.getVisibility() == View.VISIBLE) {
                            enter.performClick();
                            break;
                        }
                    }
                }
            }
        } finally {
            backend.stop();
        }
    }

    /** Waits for real time (timers, network) and runs the main looper's due work. */
    private static void settle(long ms) throws InterruptedException {
        // Each 50 ms step sleeps in real time so OkHttp threads can answer, then advances the main
        // looper's clock by the same 50 ms so scheduled posts become due. For ms = 2000 that is 40
        // steps.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void show(Activity activity) throws Exception {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
        // Attached views keep their own size. A view never laid out has width 0, so it is measured
        // at 480 wide with height at most 800, then laid out to its measured height.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            // Height is at least 1, because createBitmap rejects a zero size.
            root.layout(0, 0, w, Math.max(1, root.getMeasuredHeight()));
            h = Math.max(1, root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first in child order. A hidden view is skipped together with its whole subtree, and
     * each non-empty text is appended as " [text]".
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
