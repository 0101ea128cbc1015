/*
 * Drives the app's start-up from the splash screen. On a first run an agreement popup shows; its
 * link opens the privacy page and its agree button clears the first-run flag. An update dialog
 * then starts an APK download, and the splash moves to the guide pager, whose last page opens
 * HomeActivity. A later run has the flag and stored version preset in SPUtils, shows no popup and
 * goes straight to HomeActivity, with an update dialog when the installed version is older than
 * the update record. Waiting mixes real sleeps, for the splash's Timer thread and the download,
 * with idling the paused main looper.
 */
package com.tt.travel_and.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.azhon.appupdate.manager.DownloadManager;
import com.tt.travel_and.AppTestBase;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.CommonWebActivity;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.home.activity.GuideActivity;
import com.tt.travel_and.home.activity.HomeActivity;
import com.tt.travel_and.home.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class StartFlowTest extends AppTestBase {

    /**
     * Writes versionName straight into the PackageInfo that the shadow package manager keeps for
     * the app's own package, so the version the app reads is the one set here; it has to be called
     * before startSplash.
     */
    private static void setAppVersion(String version) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
    }

    /** Starts the splash and waits out its 1.5 s timer (a real Timer thread). */
    private static Activity startSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1700 ms of real sleep covers the 1.5 s timer with 200 ms to spare; idling the looper
        // alone would not advance a Timer thread.
        Thread.sleep(1700);
        waitForNet();
        return splash;
    }

    /** Lets the splash's 1 s navigation delay pass and returns where it went. */
    private static Intent navigated(Activity splash) {
        // Robolectric's paused main looper runs delayed posts only when its clock is moved; 1100
        // ms passes the 1000 ms delay by 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(splash.isFinishing());
        // Each call consumes one recorded started intent, so intents read earlier (the privacy
        // page in the first test) are no longer returned here.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunAgreesUpdatesAndGuidesToHome() throws Exception {
        setAppVersion("1.5.0");
        Activity splash = startSplash();
        // style.data under the external storage's data folder must already exist before any popup
        // is answered.
        assertTrue(new File(Environment.getExternalStorageDirectory() + "/data", "style.data").exists());
        // The agreement popup is the application's most recent PopupWindow; the later-run test
        // asserts there is none.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        TextView message = pop.getContentView().findViewById(R.id.tv_pop_agreement_message);
        Spanned text = (Spanned) message.getText();
        // The agreement link is taken as the first ClickableSpan, and its exact start and end must
        // cover the bracketed title, so changing the message wording or span range fails here.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议与隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calling onClick with the message view as the widget is what a tap on the link triggers.
        links[0].onClick(message);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("file:///android_asset/privacy.txt", web.getStringExtra("urlPath"));
        // Building CommonWebActivity from the captured intent checks that it starts with the asset
        // url extra.
        Robolectric.buildActivity(CommonWebActivity.class, web).setup();

        pop.getContentView().findViewById(R.id.tv_pop_agreement_agree).performClick();
        assertFalse(pop.isShowing());
        // isFirst is read with a true default, so false proves agreeing wrote it.
        assertFalse(SPUtils.getBoolean("isFirst", true));
        waitForNet();
        // the stand-in's record (2.0.0) is newer than 1.5.0: update dialog, update starts the download
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.findViewById(R.id.widget_btn_notice_posi).performClick();
        assertFalse(update.isShowing());
        DownloadManager manager = DownloadManager.getInstance(splash);
        // apkUrl is private in DownloadManager, so it is read reflectively to check that the
        // update button handed over the served file's URL.
        assertEquals(backend.baseUrl() + "files/travel_2.0.0.apk", ReflectionHelpers.getField(manager, "apkUrl"));
        // the stand-in's update file lands in the download path
        long served = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "files/travel_2.0.0.apk").build()).execute().body().bytes().length;
        File apk = new File(Environment.getExternalStorageDirectory() + "/TripCus", "Trip.apk");
        // Polls at most 100 × 50 ms, about 5 s, until the file reaches the served size, leaving
        // early once the lengths match.
        for (int i = 0; i < 100 && apk.length() != served; i++) {
            Thread.sleep(50);
        }
        assertEquals(served, apk.length());

        // The splash's navigation delay is run only after the download check; on a first run it
        // leads to GuideActivity.
        Intent guide = navigated(splash);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = guideActivity.findViewById(R.id.vp_guide);
        // Jumps without animation to index 2, treated as the last page; idling lays out the pager
        // so its last child holds the button.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        TextView last = (TextView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.btn_guide_item);
        last.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guideActivity).getNextStartedActivity().getComponent().getClassName());
        // When the guide opens HomeActivity, app_version holds the installed 1.5.0 rather than the
        // 1.0.0 fallback.
        assertEquals("1.5.0", SPUtils.getAllString("app_version", "1.0.0"));
    }

    @Test
    public void laterRunSkipsAgreementAndGuide() throws Exception {
        // Presetting isFirst to false and a stored app_version makes this a later run: no
        // agreement popup and no guide.
        SPUtils.putBoolean("isFirst", false);
        SPUtils.putAllString("app_version", "1.5.0");
        // older than the record: dialog, "cancel" goes on to home without downloading
        setAppVersion("1.9.0");
        Activity splash = startSplash();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        waitForNet();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The negative button dismisses the update without starting a download, and navigation
        // still goes to HomeActivity.
        update.findViewById(R.id.widget_btn_notice_neg).performClick();
        assertEquals(HomeActivity.class.getName(), navigated(splash).getComponent().getClassName());

        // same version as the record: no dialog
        ShadowDialog.reset();
        setAppVersion("2.0.0");
        splash = startSplash();
        waitForNet();
        // Null holds because the reset just before dropped the dialog from the first start.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(), navigated(splash).getComponent().getClassName());
    }
}
