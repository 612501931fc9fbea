/*
 * Drives the login screen under Robolectric against the test backend. Each test taps views by id
 * through tap, which idles the main looper so the work the click queued runs before the next step.
 * It then checks the screen that was started, the toast shown, or the values the login wrote into
 * SharedPreferencesUtil. A new LoginActivity is built before every test, so the agreement tick
 * never carries over from one test to the next.
 */
package com.example.mofajingling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.mofajingling.ui.activity.HomeActivity;
import com.example.mofajingling.ui.activity.LoginActivity;
import com.example.mofajingling.ui.activity.WebViewActivity;
import com.example.mofajingling.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-4 (issue 10): the login screen's links and its three ways in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends BackendTest {

    /**
     * Rebuilt by openLogin before each test; every tap, follow and finishing check uses this
     * instance.
     */
    private LoginActivity login;

    @Before
    public void openLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** A user's tap; the main looper then runs, as ButterKnife lets the next tap through only after it. */
    private void tap(int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the toolbar title the web page screen was opened with, which the link tests compare
     * with each page's name.
     */
    private static String title(WebViewActivity page) {
        return ((TextView) page.findViewById(R.id.title_toolbar)).getText().toString();
    }

    /**
     * The last URL the shadowed WebView was told to load; the tests check only the file name at
     * its end.
     */
    private static String url(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** Job 1. */
    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        tap(R.id.user);
        WebViewActivity agreement = follow(login, WebViewActivity.class);
        assertEquals("使用协议", title(agreement));
        assertTrue(url(agreement).endsWith("/mfbz_yhxy.png"));

        // The privacy link is tapped only after the agreement page was followed, so each page is
        // checked right after its own tap.
        tap(R.id.privacy);
        WebViewActivity privacy = follow(login, WebViewActivity.class);
        assertEquals("隐私协议", title(privacy));
        assertTrue(url(privacy).endsWith("/ysxy.png"));
    }

    /** Job 2. */
    @Test
    public void guestLoginOpensHomeAndStoresTheUser() {
        tap(R.id.re_you);
        // The guest login answers asynchronously, so the test waits until the login screen
        // finishes before following home and reading the stored values.
        waitFor(login::isFinishing);
        follow(login, HomeActivity.class);

        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(login);
        assertEquals("游客", sp.getSP("nickname"));
        // A positive id plus non-empty user_id and token show that all three were written from the
        // login's answer.
        assertTrue(sp.getIntSP("id") > 0);
        assertFalse(sp.getSP("user_id").isEmpty());
        assertFalse(sp.getSP("token").isEmpty());
    }

    /** Job 3: the agreement must be ticked, then QQ's answer signs in. */
    @Test
    public void qqLoginAsksForTheTickThenOpensHome() {
        tap(R.id.re_qq);
        // Without the tick, the QQ tap only shows this toast and goes no further.
        assertEquals("同意用户协议，隐私协议后方可登录", ShadowToast.getTextOfLatestToast());

        // Ticking the check box is the precondition for the second QQ tap to sign in.
        tap(R.id.check);
        tap(R.id.re_qq);
        waitFor(login::isFinishing);
        follow(login, HomeActivity.class);

        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(login);
        assertEquals("QQ用户", sp.getSP("nickname"));
        assertFalse(sp.getSP("openid").isEmpty());
        assertTrue(sp.getIntSP("id") > 0);
    }

    /** Job 4: no WeChat client on this device. */
    @Test
    public void wechatLoginSaysWechatIsNotInstalled() {
        // The tick comes first so that the WeChat tap gets past the agreement check and reaches
        // the client check.
        tap(R.id.check);
        tap(R.id.re_wx);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // No way in was taken, so the login screen must still be open.
        assertFalse(login.isFinishing());
    }
}
