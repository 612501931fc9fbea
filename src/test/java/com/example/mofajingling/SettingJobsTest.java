package com.example.mofajingling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mofajingling.bean.BrowsingHistoryBean;
import com.example.mofajingling.bean.SearchHistoryBean;
import com.example.mofajingling.ui.activity.AboutActivity;
import com.example.mofajingling.ui.activity.FeedBackActivity;
import com.example.mofajingling.ui.activity.HomeActivity;
import com.example.mofajingling.ui.activity.NotificationActivity;
import com.example.mofajingling.ui.activity.SettingActivity;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.widget.DBManager;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Jobs 26-32 (issue 10): the settings screen and its pages, and leaving the app from Home. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends BackendTest {

    private SettingActivity setting;

    @Before
    public void openSetting() {
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** A user's tap; the main looper then runs, as ButterKnife lets the next tap through only after it. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.title_toolbar)).getText().toString();
    }

    /** Job 26. */
    @Test
    public void notificationSwitchesOpen() {
        tap(setting, R.id.re_notification);
        NotificationActivity notification = follow(setting, NotificationActivity.class);
        assertEquals("系统通知", title(notification));
        CheckBox system = notification.findViewById(R.id.system_ch);
        boolean before = system.isChecked();
        system.performClick();
        assertEquals(!before, system.isChecked());
    }

    /** Job 27. */
    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        File cached = new File(setting.getCacheDir(), "glide/picture.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});

        tap(setting, R.id.re_cache);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, setting.getCacheDir().listFiles().length);
    }

    /** Job 28: nothing is published here. */
    @Test
    public void checkForUpdateFindsNone() {
        tap(setting, R.id.re_update);
        assertEquals("未检测到新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Job 29: an empty text is refused; a text is stored by the server. */
    @Test
    public void feedbackIsRefusedEmptyAndSentWithText() throws Exception {
        tap(setting, R.id.re_feedback);
        FeedBackActivity feedback = follow(setting, FeedBackActivity.class);
        assertEquals("问题反馈", title(feedback));

        tap(feedback, R.id.submit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        String text = "壁纸设置后会模糊 " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.ed_text)).setText(text);
        assertEquals(text.length() + "/140", ((TextView) feedback.findViewById(R.id.num)).getText().toString());
        tap(feedback, R.id.submit);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        boolean stored = false;
        for (JsonElement f : serverState().getAsJsonArray("feedback")) {
            stored |= text.equals(f.getAsJsonObject().get("content").getAsString());
        }
        assertTrue(stored);
    }

    /** Job 30. */
    @Test
    public void aboutOpens() {
        tap(setting, R.id.re_about);
        AboutActivity about = follow(setting, AboutActivity.class);
        assertEquals("关于我们", title(about));
    }

    /** Job 31: a signed-in QQ user logs out and is a guest again, with both databases emptied. */
    @Test
    public void logoutMakesAGuestAndClearsHistory() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(setting);
        sp.putSP("id", 999);
        sp.putSP("nickname", "QQ用户");
        sp.putSP("openid", "QQ-OPENID");
        DBManager db = DBManager.getInstance(setting);
        db.insertSearchHistory(new SearchHistoryBean(null, "风景"));
        db.insertBrowsing(new BrowsingHistoryBean(null, "http://127.0.0.1/media/a.png", 2, false, 1, 0));

        tap(setting, R.id.exit_login);
        waitFor(setting::isFinishing);

        assertEquals("游客", sp.getSP("nickname"));
        assertEquals("", sp.getSP("openid"));
        assertTrue(sp.getIntSP("id") > 0);
        assertNotEquals(999, sp.getIntSP("id"));
        SharedPreferences file = setting.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        assertTrue(file.getBoolean("isFirst", false));
        assertTrue(db.queryAllSearchHistory().isEmpty());
        assertTrue(db.queryBrowsingHistory().isEmpty());
    }

    /** Job 32: the back key on Home asks first; confirming closes the app, the launcher screen long gone. */
    @Test
    public void backOnHomeConfirmsThenLeaves() throws Exception {
        HomeActivity home = launch(HomeActivity.class, null);
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.sftcyy_), shadowOf(dialog).getMessage().toString());
        assertFalse(home.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        leave(home);
        // MainActivity only opens the login screen: it keeps no place in the back stack.
        ActivityInfo launcher = home.getPackageManager().getActivityInfo(new ComponentName(home, MainActivity.class), 0);
        assertEquals(ActivityInfo.FLAG_NO_HISTORY, launcher.flags & ActivityInfo.FLAG_NO_HISTORY);
    }
}
