package com.tt.travel_and;

import android.os.Looper;

import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Runs the app under Robolectric against the backend stand-in, on the port of R.string.base_url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendStub backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStub();
        backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // Activities a test leaves alive stay subscribed to the default EventBus, which outlives the test:
        // the next test gets a fresh one.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    /**
     * Lets network answers (posted from OkHttp's threads) reach the main looper and runs them: at least one second,
     * longer while the app's HTTP calls are still running (a slow machine), at most ten.
     */
    protected static void waitForNet() {
        for (int i = 0; i < 400 && (i < 40 || runningCalls() > 0); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException ignored) {
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static int runningCalls() {
        try {
            Field retrofit = HttpManager.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            return ((OkHttpClient) ((Retrofit) retrofit.get(HttpManager.getInstance())).callFactory()).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
