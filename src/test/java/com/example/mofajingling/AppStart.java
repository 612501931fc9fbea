/*
 * Drives the app to the screen it settles on after launch. MainActivity is built and set up. Then
 * each activity started by the screen just built is built from that intent, until a screen starts
 * nothing more. The main looper is drained, the visible texts of the front screen are printed
 * depth-first, and its decor view is drawn into a PNG.
 */
package com.example.mofajingling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): launches the launcher activity under Robolectric, lets the app's own intents
 * run, prints the screen in front with its visible texts and writes target/start-screen.png.
 * Not a test of its own: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends BackendTest {

    @Test
    public void start() throws Exception {
        System.out.println("Backend replacement: " + System.getProperty("mofajingling.baseurl"));
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            // The intent's component names the target class, which is loaded by name and built
            // with that same intent, so it gets the same extras.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen in front: " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        printTexts(decor);
        // Relies on setup and the idle above having laid out the decor view; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor, and returning here skips the whole hidden subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
