/*
 * Starts the launcher activity under Robolectric and checks that it goes on to open the login
 * screen, using the follow helper from the backend test base.
 */
package com.example.mofajingling;

import com.example.mofajingling.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends BackendTest {

    @Test
    public void launcherOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        follow(main, LoginActivity.class);
    }
}
