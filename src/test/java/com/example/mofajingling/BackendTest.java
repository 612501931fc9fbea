package com.example.mofajingling;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.widget.DBManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Server;

/**
 * Base of the tests: starts the backend replacement from stubs/ once for the JVM, points
 * Constants.BASEURL at it (the "mofajingling.baseurl" setting), and lets the main looper run.
 */
@Config(shadows = RealSleepSystemClock.class)
public abstract class BackendTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        if (System.getProperty("mofajingling.baseurl") == null) {
            // The state directory is named here, so serverState() finds it from any test class.
            if (System.getProperty("mofajingling.server.state") == null) {
                System.setProperty("mofajingling.server.state",
                        Files.createTempDirectory("mofajingling-server").toString());
            }
            System.setProperty("mofajingling.baseurl", Server.start(0).baseUrl());
        }
    }

    /** The backend replacement's stored state (its state.json), for changes no screen shows. */
    public static JsonObject serverState() throws IOException {
        File state = new File(System.getProperty("mofajingling.server.state"), "state.json");
        return JsonParser.parseString(Files.readString(state.toPath())).getAsJsonObject();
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
        // ButterKnife takes a click only after the main looper ran its re-enable task; a test that
        // ends (or fails) before that would leave every later test's clicks ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        SCREENS.clear();
    }

    /**
     * A phone's shared storage is mounted, at one place for the whole run: Constants.SAVE_PIC_PATH
     * and FileProvider's roots are read once per JVM, so every test must see the same directory.
     */
    @Before
    public void mountStorage() throws IOException {
        Files.createDirectories(SDCARD);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(SDCARD);
    }

    private static final Path SDCARD = new File(System.getProperty("java.io.tmpdir"),
            "mofajingling-sdcard-" + ProcessHandle.current().pid()).toPath();

    /** Runs the main looper (and its delayed tasks) until the condition holds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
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
        return launch(expected, next);
    }

    /** The screens started by launch(), for leave(). */
    private static final Map<Activity, ActivityController<?>> SCREENS = new IdentityHashMap<>();

    /** Starts the activity with the intent, as the system would. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        SCREENS.put(screen.get(), screen);
        return screen.get();
    }

    /** The screen has finished (its back arrow, say): the system pauses, stops and destroys it. */
    public static void leave(Activity screen) {
        assertTrue(screen.isFinishing());
        SCREENS.remove(screen).pause().stop().destroy();
    }

    /**
     * A finger drag over the view from its middle by dy dp (positive: down), then lifted, as in
     * pull-to-refresh (down) or pull-up-to-load-more (up). The delayed tasks it starts stay queued.
     */
    public static void pull(View view, float dy) {
        dy *= view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Past the touch slop first, so the drag is taken over before it moves.
        float start = y + Math.signum(dy) * (ViewConfiguration.get(view.getContext()).getScaledTouchSlop() + 1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, start, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, start + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, start + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
