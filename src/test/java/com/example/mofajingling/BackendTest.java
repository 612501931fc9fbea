package com.example.mofajingling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.widget.DBManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Server;

/**
 * Base of the tests: starts the backend replacement from stubs/ once for the JVM, points
 * Constants.BASEURL at it (the "mofajingling.baseurl" setting), and lets the main looper run.
 */
public abstract class BackendTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        if (System.getProperty("mofajingling.baseurl") == null) {
            System.setProperty("mofajingling.baseurl", Server.start(0).baseUrl());
        }
    }

    /**
     * The app keeps its preferences and databases in singletons that hold the first Application;
     * each test has an Application of its own, so they are dropped after each test.
     */
    @After
    public void dropSingletons() throws Exception {
        for (Class<?> type : new Class<?>[] {DBManager.class, SharedPreferencesUtil.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
