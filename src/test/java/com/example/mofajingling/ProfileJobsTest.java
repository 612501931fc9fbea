/*
 * Tests profile editing end to end. A guest login yields the home screen, and its 我的 tab opens
 * EditDataActivity. The avatar is set by answering the gallery pick intent with a file from the
 * backend's data folder, and the name and signature are changed in their own screens. The home and
 * edit controllers are paused, stopped and restarted by hand so each return reloads the shown
 * values. The last check reads the user record back from the server state. A second test checks
 * that a picked avatar replaces a stored URL.
 */
package com.example.mofajingling;

import static com.example.mofajingling.MyJobsTest.open;
import static com.example.mofajingling.MyJobsTest.start;
import static com.example.mofajingling.SearchJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.mofajingling.ui.activity.EditDataActivity;
import com.example.mofajingling.ui.activity.HomeActivity;
import com.example.mofajingling.ui.activity.LoginActivity;
import com.example.mofajingling.ui.activity.UpdateInfoActivity;
import com.example.mofajingling.ui.activity.UpdateSignActivity;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 25: 编辑资料 under 我的: pick an avatar, change the user name and the signature. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends BackendTest {

    @Test
    public void editProfileShowsInMine() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.re_you).performClick();
        // The guest login starts home asynchronously, so the test waits until an activity was
        // started before building it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<HomeActivity> home = start(login, HomeActivity.class);
        home.get().findViewById(R.id.rb_main_mine).performClick();
        waitFor(() -> home.get().findViewById(R.id.tv_edit_data) != null);
        assertEquals("游客", text(home.get().getWindow().getDecorView(), R.id.user_name));

        home.get().findViewById(R.id.tv_edit_data).performClick();
        // Home is paused and stopped before the edit screen is built, so restarting it at the end
        // must refresh its name and signature.
        ActivityController<EditDataActivity> edit = start(home.pause().stop().get(), EditDataActivity.class);
        ImageView head = edit.get().findViewById(R.id.img_head);
        Drawable before = head.getDrawable();
        edit.get().findViewById(R.id.re_head).performClick();
        // The avatar row must start a pick for result. The answer carries a file URI into the
        // backend data folder named by the mofajingling.server.data system property.
        ShadowActivity.IntentForResult pick = shadowOf(edit.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(System.getProperty("mofajingling.server.data"), "media/blue.png").getAbsoluteFile();
        shadowOf(edit.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The avatar counts as changed only once a different drawable object is set.
        waitFor(() -> head.getDrawable() != null && head.getDrawable() != before);

        edit.get().findViewById(R.id.re_username).performClick();
        UpdateInfoActivity name = open(edit, UpdateInfoActivity.class);
        ((EditText) name.findViewById(R.id.ed_name)).setText("小明");
        name.findViewById(R.id.tool_right).performClick();
        // The name screen finishes itself on success; only then is the toast checked and the edit
        // screen restarted.
        waitFor(name::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        edit.restart().start().resume();
        assertEquals("小明", text(edit.get().getWindow().getDecorView(), R.id.user_name));

        edit.get().findViewById(R.id.re_signature).performClick();
        UpdateSignActivity sign = open(edit, UpdateSignActivity.class);
        ((EditText) sign.findViewById(R.id.ed_name)).setText("天天开心");
        // Cleared so the wait below sees the toast from this save, not the 修改成功 left by the name
        // change.
        ShadowToast.reset();
        sign.findViewById(R.id.tool_right).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike the name screen, the signature screen is left through its back button after the
        // toast.
        sign.findViewById(R.id.im_back).performClick();
        edit.restart().start().resume();
        assertEquals("天天开心", text(edit.get().getWindow().getDecorView(), R.id.signature));

        edit.get().findViewById(R.id.im_back).performClick();
        home.restart().start().resume();
        assertEquals("小明", text(home.get().getWindow().getDecorView(), R.id.user_name));
        assertEquals("天天开心", text(home.get().getWindow().getDecorView(), R.id.signature));
        // Looks up the server's user record by the id stored at login, and checks that both edits
        // reached the backend.
        int id = SharedPreferencesUtil.getInstance(home.get()).getIntSP("id");
        JsonObject user = null;
        for (JsonElement e : serverState().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                user = e.getAsJsonObject();
            }
        }
        assertEquals("小明", user.get("userName").getAsString());
        assertEquals("天天开心", user.get("signature").getAsString());
    }

    /** A picked avatar replaces the stored one (a QQ user's) and stays when the screen comes back. */
    @Test
    public void pickedAvatarIsKept() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        // A stored URL, like the one a QQ login leaves, that the picked file must replace.
        sp.putSP("headimgurl", MyJobsTest.media("green.png"));
        ActivityController<EditDataActivity> edit = Robolectric.buildActivity(EditDataActivity.class).setup();
        edit.get().findViewById(R.id.re_head).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit.get()).getNextStartedActivityForResult();
        // Stopped before the result arrives, as when the gallery is in front; the result is
        // delivered and then the screen is restarted.
        edit.pause().stop();
        File picture = new File(System.getProperty("mofajingling.server.data"), "media/blue.png").getAbsoluteFile();
        shadowOf(edit.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        edit.restart().start().resume();
        // headimgurl now holds the picked file's local path instead of the URL.
        assertEquals(picture.getPath(), sp.getSP("headimgurl"));
    }
}
