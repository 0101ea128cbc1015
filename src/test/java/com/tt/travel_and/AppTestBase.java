package com.tt.travel_and;

import android.os.Looper;

import com.tt.travel_and.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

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

    /** Lets network answers (posted from OkHttp's threads) reach the main looper and runs them. */
    protected static void waitForNet() {
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException ignored) {
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
