package com.example.mofajingling;

import static com.example.mofajingling.HomeJobsTest.grid;
import static com.example.mofajingling.HomeJobsTest.item;
import static com.example.mofajingling.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ansen.http.net.HTTPCaller;
import com.ansen.http.net.Header;
import com.ansen.http.net.NameValuePair;
import com.ansen.http.net.RequestDataCallback;
import com.example.mofajingling.ui.activity.ClassifyActivity;
import com.example.mofajingling.ui.activity.GroupDetailWallpaperActivity;
import com.example.mofajingling.ui.activity.HomeActivity;
import com.example.mofajingling.ui.activity.SettingWallPagerActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Jobs 8, 9 and 10: wallpapers by category, all categories; the rule that paging ends at the total. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest extends BackendTest {

    /** Job 8: 静态壁纸 · tab by tab through its categories, each with its grid; an item opens the wallpaper. */
    @Test
    public void staticWallpapersByCategory() {
        HomeActivity home = tab(R.id.rb_main_mall);
        SlidingTabLayout tabs = home.findViewById(R.id.img_tab);
        assertEquals("热门", tabs.getTitleView(0).getText().toString());
        // 热门: the 20 most liked of 48; 风景 the first page of its 22; 动漫, 萌宠, 简约 whole.
        RecyclerView last = walk(home, 20, 20, 10, 8, 8);
        item(last, 0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingWallPagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(41, open.getIntExtra("id", 0)); // 简约壁纸 1
        assertEquals("image/detail", open.getStringExtra("detailAddress"));
    }

    /** Job 9: 动态壁纸 · tab by tab through its categories, each with its grid; an item opens the video wallpaper. */
    @Test
    public void videoWallpapersByCategory() {
        HomeActivity home = tab(R.id.rb_main_course);
        SlidingTabLayout tabs = home.findViewById(R.id.img_tab);
        assertEquals("城市", tabs.getTitleView(3).getText().toString());
        RecyclerView city = walk(home, 20, 12, 8, 6); // 热门: the 20 most liked of 26
        item(city, 0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingWallPagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(21, open.getIntExtra("id", 0)); // 城市动态壁纸 1
        assertEquals("voice/detail", open.getStringExtra("detailAddress"));
        assertEquals(2, open.getIntExtra("type", 0));
    }

    /** Taps the category tabs one after another, each showing its count of items; the last grid. */
    private static RecyclerView walk(HomeActivity home, int... counts) {
        SlidingTabLayout tabs = home.findViewById(R.id.img_tab);
        ViewPager pager = home.findViewById(R.id.pager);
        assertEquals(counts.length, tabs.getTabCount());
        RecyclerView grid = null;
        for (int i = 0; i < counts.length; i++) {
            ((View) tabs.getTitleView(i).getParent()).performClick();
            grid = grid(pager, i);
            assertEquals(counts[i], grid.getAdapter().getItemCount());
        }
        return grid;
    }

    /** Job 10: 静态壁纸 · the category icon → 分类 (image and video categories) → one category opened. */
    @Test
    public void allCategoriesAndOneOpened() {
        HomeActivity home = tab(R.id.rb_main_mall);
        home.findViewById(R.id.img_type).performClick();
        ClassifyActivity classify = follow(home, ClassifyActivity.class);
        ViewPager pager = classify.findViewById(R.id.viewpager);
        RecyclerView images = grid(pager, 0);
        assertEquals(4, images.getAdapter().getItemCount()); // 热门 is left out
        assertEquals("风景", text(item(images, 0), R.id.name));
        assertEquals("Scenery", text(item(images, 0), R.id.english_name));

        classify.findViewById(R.id.dynamic_wallpager).performClick();
        RecyclerView videos = grid(pager, 1);
        assertEquals(3, videos.getAdapter().getItemCount());
        assertEquals("自然", text(item(videos, 0), R.id.name));

        classify.findViewById(R.id.static_wallpager).performClick();
        item(images, 0).performClick();
        GroupDetailWallpaperActivity category = follow(classify, GroupDetailWallpaperActivity.class);
        assertEquals("风景", ((TextView) category.findViewById(R.id.title_toolbar)).getText().toString());
        assertEquals(View.GONE, category.findViewById(R.id.commit).getVisibility());
        RecyclerView grid = category.findViewById(R.id.wallpager_recycleview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(20, grid.getAdapter().getItemCount()); // page 1 of its 22
    }

    /** Rule: once a grid holds the total, a pull at its end asks for no more (GroupDetail's check). */
    @Test
    public void loadMoreEndsAtTheTotal() {
        Intent fromClassify = new Intent(RuntimeEnvironment.getApplication(), GroupDetailWallpaperActivity.class)
                .putExtra("colltype", 2).putExtra("detailId", 2).putExtra("name", "风景"); // 22 images
        GroupDetailWallpaperActivity category = Robolectric.buildActivity(GroupDetailWallpaperActivity.class, fromClassify).setup().get();
        RecyclerView grid = category.findViewById(R.id.wallpager_recycleview);
        View refresh = category.findViewById(R.id.smartRefresh);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(20, grid.getAdapter().getItemCount());

        item(grid, 19);
        pull(refresh, -300);
        assertTrue(grid.getTranslationY() < 0); // the load-more footer shows
        waitFor(() -> grid.getAdapter().getItemCount() == 22 && grid.getTranslationY() == 0);

        item(grid, 21);
        pull(refresh, -300);
        assertEquals(0f, grid.getTranslationY(), 0f); // no footer: nothing more is asked for
        assertEquals(22, grid.getAdapter().getItemCount());
    }

    /** Rule: a failed load-more keeps the grid on show, and the next pull asks for that page again. */
    @Test
    public void failedLoadMoreKeepsTheWallpapers() throws Exception {
        HomeActivity home = tab(R.id.rb_main_mall);
        ((View) ((SlidingTabLayout) home.findViewById(R.id.img_tab)).getTitleView(1).getParent()).performClick();
        failedLoadMoreKeepsTheGrid(grid(home.findViewById(R.id.pager), 1), 22); // 风景: 20 of its 22
    }

    /** The grid at its end: a pull that fails leaves its 20 items shown, the next pull brings the rest. */
    static void failedLoadMoreKeepsTheGrid(RecyclerView grid, int all) throws Exception {
        View refresh = (View) grid.getParent();
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the refresh indicator closes
        Field caller = HTTPCaller.class.getDeclaredField("instance");
        caller.setAccessible(true);
        Object connected = caller.get(null);
        caller.set(null, new HTTPCaller() { // the connection is gone: every request fails
            @Override
            public <T> void post(Class<T> type, String url, Header[] header, List<NameValuePair> params, RequestDataCallback<T> callback) {
                new Handler(Looper.getMainLooper()).post(() -> callback.dataCallback(null));
            }
        });
        try {
            item(grid, 19);
            grid.scrollBy(0, grid.getHeight()); // to its very end, where it may load more by itself
            pull(refresh, -300);
        } finally {
            caller.set(null, connected);
        }
        waitFor(() -> grid.getTranslationY() == 0);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(20, grid.getAdapter().getItemCount());

        pull(refresh, -300);
        waitFor(() -> grid.getAdapter().getItemCount() == all);
    }

    /** HomeActivity with the bottom tab tapped, once its category tabs have loaded. */
    private static HomeActivity tab(int button) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(button).performClick();
        waitFor(() -> home.findViewById(R.id.img_tab) != null
                && ((SlidingTabLayout) home.findViewById(R.id.img_tab)).getTabCount() > 0);
        return home;
    }
}
