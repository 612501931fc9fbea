/*
 * Tests the 我的 screens against the test backend. Favourites are posted straight to the server by
 * favourite, while history and download rows go into the local DBManager. Each list is then opened
 * from the home screen, and the test waits for its row count on each tab. Screens run under
 * ActivityController so they can be paused, stopped and restarted the way going to a child screen
 * and back does. start, open and back wrap those steps, and dotted, waitUndotted and waitSeen
 * check the unseen dot both on screen and in the server state. SearchJobsTest supplies list, tab,
 * item, count and text.
 */
package com.example.mofajingling;

import static com.example.mofajingling.SearchJobsTest.count;
import static com.example.mofajingling.SearchJobsTest.item;
import static com.example.mofajingling.SearchJobsTest.list;
import static com.example.mofajingling.SearchJobsTest.tab;
import static com.example.mofajingling.SearchJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.mofajingling.app.Constants;
import com.example.mofajingling.bean.BrowsingHistoryBean;
import com.example.mofajingling.ui.activity.GroupDetailWallpaperActivity;
import com.example.mofajingling.ui.activity.GroupPicturesActivity;
import com.example.mofajingling.ui.activity.HomeActivity;
import com.example.mofajingling.ui.activity.MyAvatarActivity;
import com.example.mofajingling.ui.activity.MyCollectionActivity;
import com.example.mofajingling.ui.activity.MyHistoryActivity;
import com.example.mofajingling.ui.activity.MyVideoWallpaperActivity;
import com.example.mofajingling.ui.activity.MyWallpaperActivity;
import com.example.mofajingling.ui.activity.PhotoViewActivity;
import com.example.mofajingling.ui.activity.SettingWallPagerActivity;
import com.example.mofajingling.utils.SharedPreferencesUtil;
import com.example.mofajingling.widget.DBManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Jobs 22, 23 and 24: under 我的, the favourites, the history and downloads, the "my" lists. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest extends BackendTest {

    /** Job 22 (and F18): each tab of 我的收藏 lists the favourites of its kind; a video opens as a video. */
    @Test
    public void collectionListsFavouritesByKind() throws IOException {
        // mine builds home with the 我的 tab showing, so the tv_collection entry used below exists.
        HomeActivity home = mine();
        // Five favourites: one video, two wallpapers (ids 7 and 8), one group and one avatar, so
        // each tab below waits for its own count.
        favourite(home, 1, 5);
        favourite(home, 2, 7);
        favourite(home, 2, 8);
        favourite(home, 3, 2);
        favourite(home, 4, 3);
        home.findViewById(R.id.tv_collection).performClick();
        MyCollectionActivity collection = follow(home, MyCollectionActivity.class);
        // The tab shown first holds the one video, and tapping it must open the setter screen in
        // its video form.
        waitFor(() -> count(collection) == 1);
        item(list(collection), 0).performClick();
        SettingWallPagerActivity video = follow(collection, SettingWallPagerActivity.class);
        assertEquals(View.GONE, video.findViewById(R.id.set_wallpaper).getVisibility()); // F18: no "set as wallpaper" for a video

        tab(collection, R.id.wallpager);
        // The wallpaper tab holds the two wallpaper favourites, ids 7 and 8.
        waitFor(() -> count(collection) == 2);
        tab(collection, R.id.group_pic);
        waitFor(() -> count(collection) == 1);
        // Group id 2 is the only group favourite, and its row shows the name 风景组图 2.
        assertEquals("风景组图 2", text(item(list(collection), 0), R.id.name));
        tab(collection, R.id.head_pic);
        waitFor(() -> count(collection) == 1);
        collection.findViewById(R.id.im_back).performClick();
        leave(collection);
    }

    /** Job 23 (and F3, F4): 我的历史 lists the viewed rows per kind, 我的下载 the downloaded ones. */
    @Test
    public void historyAndDownloadsListTheirRows() {
        HomeActivity home = mine();
        DBManager db = DBManager.getInstance(home);
        // The tab counts below show the third argument picks the tab (1 video, 2 wallpaper, 3
        // group, 4 avatar, 5 emoji). Rows with false are counted under 我的历史 and rows with true
        // under 我的下载.
        db.insertBrowsing(new BrowsingHistoryBean(null, media("video_blue.mp4"), 1, false, 1, 0));
        db.insertBrowsing(new BrowsingHistoryBean(null, media("blue.png"), 2, false, 1, 0));
        db.insertBrowsing(new BrowsingHistoryBean(null, media("green.png"), 2, false, 2, 0));
        // The last argument 3 on this group row is the value its num view shows on the group tab.
        db.insertBrowsing(new BrowsingHistoryBean(null, media("orange.png"), 3, false, 2, 3));
        db.insertBrowsing(new BrowsingHistoryBean(null, media("yellow.png"), 4, false, 1, 0));
        db.insertBrowsing(new BrowsingHistoryBean(null, media("purple.png"), 4, false, 2, 0));
        db.insertBrowsing(new BrowsingHistoryBean(null, media("teal.png"), 5, false, 4, 0));
        db.insertBrowsing(new BrowsingHistoryBean(null, media("grey.png"), 5, false, 5, 0));
        // The two true rows, one video and one wallpaper, are the only rows the downloads screen
        // lists.
        db.insertBrowsing(new BrowsingHistoryBean(null, media("video_red.mp4"), 1, true, 2, 0));
        db.insertBrowsing(new BrowsingHistoryBean(null, media("red.png"), 2, true, 3, 0));

        home.findViewById(R.id.tv_history).performClick();
        MyHistoryActivity history = follow(home, MyHistoryActivity.class);
        assertEquals("我的历史", text(history.getWindow().getDecorView(), R.id.title_toolbar));
        waitFor(() -> count(history) == 1);
        tab(history, R.id.wallpager);
        waitFor(() -> count(history) == 2);
        tab(history, R.id.group_pic);
        waitFor(() -> count(history) == 1);
        assertEquals("3", text(item(list(history), 0), R.id.num));
        tab(history, R.id.head_pic);
        waitFor(() -> count(history) == 2);
        // Taps the second of the two rows, so the viewer must open on index 1 rather than the
        // first picture.
        item(list(history), 1).performClick();
        PhotoViewActivity avatar = follow(history, PhotoViewActivity.class);
        assertEquals(1, ((ViewPager) avatar.findViewById(R.id.view_pager_photo)).getCurrentItem()); // F4
        tab(history, R.id.emoji);
        waitFor(() -> count(history) == 2);
        item(list(history), 1).performClick();
        PhotoViewActivity emoji = follow(history, PhotoViewActivity.class);
        assertEquals(1, ((ViewPager) emoji.findViewById(R.id.view_pager_photo)).getCurrentItem()); // F4
        assertEquals(View.GONE, emoji.findViewById(R.id.img_coll).getVisibility()); // F3: no avatar favourite on an emoji

        // Downloads reuse MyHistoryActivity with another title, the avatar and emoji tabs hidden,
        // and one row per remaining tab.
        home.findViewById(R.id.tv_down).performClick();
        MyHistoryActivity downloads = follow(home, MyHistoryActivity.class);
        assertEquals("我的下载", text(downloads.getWindow().getDecorView(), R.id.title_toolbar));
        assertEquals(View.GONE, downloads.findViewById(R.id.head_pic).getVisibility());
        assertEquals(View.GONE, downloads.findViewById(R.id.emoji).getVisibility());
        waitFor(() -> count(downloads) == 1);
        tab(downloads, R.id.wallpager);
        waitFor(() -> count(downloads) == 1);
        downloads.findViewById(R.id.im_back).performClick();
        leave(downloads);
    }

    /** Job 24: the "my" lists dot what was not seen yet; opening an item clears its dot for good. */
    @Test
    public void myListsClearTheDotOnceSeen() throws IOException {
        HomeActivity home = mine();
        // One favourite of each kind, so every list below has exactly the single row that dotted
        // and waitUndotted expect.
        favourite(home, 4, 3);
        favourite(home, 2, 7);
        favourite(home, 1, 5);
        favourite(home, 3, 2);

        home.findViewById(R.id.tv_avatar).performClick();
        // Built from the intent home started, so this screen can later be stopped and restarted by
        // hand.
        ActivityController<MyAvatarActivity> avatars = start(home, MyAvatarActivity.class);
        View avatar = dotted(avatars.get());
        avatar.findViewById(R.id.avater_img).performClick();
        Activity photo = open(avatars, PhotoViewActivity.class);
        // Waits for the server to record the avatar as seen before returning, so the reload on
        // return reads the updated flag.
        waitSeen(home, 4);
        back(avatars, photo);
        // The same row view is checked right after the return, so its dot must already be gone.
        assertEquals(View.GONE, avatar.findViewById(R.id.red_circle).getVisibility());
        home.findViewById(R.id.tv_avatar).performClick();
        waitUndotted(start(home, MyAvatarActivity.class).get()); // the next visit too

        home.findViewById(R.id.tv_wallpaper).performClick();
        ActivityController<MyWallpaperActivity> wallpapers = start(home, MyWallpaperActivity.class);
        dotted(wallpapers.get()).findViewById(R.id.my_wallpaper_img).performClick();
        Activity wallpaper = open(wallpapers, SettingWallPagerActivity.class);
        waitSeen(home, 2);
        back(wallpapers, wallpaper);
        waitUndotted(wallpapers.get());

        home.findViewById(R.id.tv_video_wallpaper).performClick();
        ActivityController<MyVideoWallpaperActivity> videos = start(home, MyVideoWallpaperActivity.class);
        // The video row itself takes the click, unlike the other lists, where an inner image is
        // tapped.
        dotted(videos.get()).performClick();
        Activity video = open(videos, SettingWallPagerActivity.class);
        waitSeen(home, 1);
        back(videos, video);
        waitUndotted(videos.get());

        home.findViewById(R.id.tv_group).performClick();
        ActivityController<GroupPicturesActivity> groups = start(home, GroupPicturesActivity.class);
        dotted(groups.get()).findViewById(R.id.re_group).performClick();
        // A group counts as seen only once a picture inside it is opened, so the test goes one
        // screen deeper.
        Activity group = open(groups, GroupDetailWallpaperActivity.class);
        RecyclerView pictures = group.findViewById(R.id.wallpager_recycleview);
        item(pictures, 0).findViewById(R.id.my_wallpaper_img).performClick();
        Activity picture = follow(group, SettingWallPagerActivity.class);
        waitSeen(home, 3);
        // The picture screen sits above the group detail, so it is finished before back closes the
        // detail and restarts the groups list.
        picture.finish();
        back(groups, group);
        waitUndotted(groups.get());
    }

    /** Job 24: 我的壁纸 with none yet shows its placeholder; one kept meanwhile shows on return. */
    @Test
    public void myWallpapersShowOnceThereIsOne() throws IOException {
        HomeActivity home = mine();
        home.findViewById(R.id.tv_wallpaper).performClick();
        ActivityController<MyWallpaperActivity> wallpapers = start(home, MyWallpaperActivity.class);
        // With no favourites yet, the placeholder no_lin is what the screen shows.
        waitFor(() -> wallpapers.get().findViewById(R.id.no_lin).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the refresh indicator closes
        // Stopped as if another screen were on top, so the favourite added meanwhile must be
        // picked up by the restart.
        wallpapers.pause().stop();
        favourite(home, 2, 7);
        wallpapers.restart().start().resume();
        RecyclerView rows = wallpapers.get().findViewById(R.id.wallpager_recycleview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The list container must be visible again once there is a row to show.
        assertEquals(View.VISIBLE, wallpapers.get().findViewById(R.id.smartRefresh).getVisibility());
    }

    /** Rule: a failed load-more in 我的壁纸 and 我的视频壁纸 keeps the rows shown; the next pull brings the rest. */
    @Test
    public void failedLoadMoreKeepsMyLists() throws Exception {
        HomeActivity home = mine();
        // 21 favourites of each kind; the same 21 is passed to failedLoadMoreKeepsTheGrid as the
        // total it expects.
        for (int id = 1; id <= 21; id++) {
            favourite(home, 2, id);
            favourite(home, 1, id);
        }
        home.findViewById(R.id.tv_wallpaper).performClick();
        BrowseJobsTest.failedLoadMoreKeepsTheGrid(start(home, MyWallpaperActivity.class).get().findViewById(R.id.wallpager_recycleview), 21);
        home.findViewById(R.id.tv_video_wallpaper).performClick();
        BrowseJobsTest.failedLoadMoreKeepsTheGrid(start(home, MyVideoWallpaperActivity.class).get().findViewById(R.id.wallpager_recycleview), 21);
    }

    // ------------------------------------------------------------------ helpers

    /** Home with the 我的 tab on show. */
    static HomeActivity mine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The 我的 page's views appear only after the tab click, so mine waits until tv_collection
        // exists.
        home.findViewById(R.id.rb_main_mine).performClick();
        waitFor(() -> home.findViewById(R.id.tv_collection) != null);
        return home;
    }

    /** Favourites content id of the kind (1 video, 2 wallpaper, 3 group, 4 avatar) as the app does. */
    static void favourite(Context context, int type, int id) throws IOException {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(context);
        // Same form fields as the app: content id, kind, and this device's deviceid and user_id
        // read from SharedPreferencesUtil.
        FormBody form = new FormBody.Builder().add("id", id + "").add("type", type + "")
                .add("deviceid", sp.getSP("deviceid")).add("userid", sp.getSP("user_id")).build();
        Request request = new Request.Builder().url(Constants.BASEURL + "favorites/favorite").post(form).build();
        // A synchronous call on the test thread; try-with-resources closes the response, and the
        // test fails unless the body contains SUCCESS.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("SUCCESS"));
        }
    }

    static String media(String name) {
        // Absolute URL of a file in the backend's media folder; for example, media("blue.png")
        // gives BASEURL followed by media/blue.png.
        return Constants.BASEURL + "media/" + name;
    }

    /** The activity the given one started, built with its controller. */
    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        // getNextStartedActivity takes the started intent off the shadow, so each started screen
        // can be built from it once; setup runs create, start and resume.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
    }

    /** Follows what the screen started, the screen going to the back. */
    static <T extends Activity> T open(ActivityController<?> screen, Class<T> type) {
        // Pausing and stopping first mirrors the screen going behind the new one, so the later
        // restart in back runs its return path.
        screen.pause().stop();
        return follow(screen.get(), type);
    }

    /** Leaves the activity on top and comes back to the screen. */
    static void back(ActivityController<?> screen, Activity top) {
        // The controller, not the finish, drives the screen's return here, through restart, start
        // and resume in that order.
        top.finish();
        screen.restart().start().resume();
    }

    /** The list's single row, once loaded with its unseen dot. */
    static View dotted(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.wallpager_recycleview);
        // Waits for exactly one row, then asserts its red_circle is visible before handing the row
        // back for a tap.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View row = item(rows, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_circle).getVisibility());
        return row;
    }

    /** Waits for the list's single row to show without the dot. */
    static void waitUndotted(Activity screen) {
        RecyclerView rows = screen.findViewById(R.id.wallpager_recycleview);
        // Reads the view holder at position 0 on every poll, so a row rebound after a reload is
        // what gets checked.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1
                && rows.findViewHolderForAdapterPosition(0) != null
                && rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.red_circle).getVisibility() == View.GONE);
    }

    /** Waits until the server holds this device's favourites of the kind as seen. */
    static void waitSeen(Context context, int type) {
        // The server keys these favourites by "device:" followed by the deviceid, so the match is
        // built the same way.
        String user = "device:" + SharedPreferencesUtil.getInstance(context).getSP("deviceid");
        waitFor(() -> {
            try {
                for (JsonElement e : serverState().getAsJsonArray("favorites")) {
                    JsonObject f = e.getAsJsonObject();
                    if (user.equals(f.get("user").getAsString()) && f.get("type").getAsInt() == type) {
                        // Returns the see flag of the first favourite matching user and kind,
                        // which is the only one of that kind in these tests.
                        return f.get("see").getAsBoolean();
                    }
                }
                // No matching favourite yet counts as not seen, so the wait goes on.
                return false;
            } catch (IOException ex) {
                // A failed read of the server state fails the test at once instead of being polled
                // again.
                throw new AssertionError(ex);
            }
        });
    }
}
