package com.example.mofajingling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.mofajingling.ui.activity.GroupDetailWallpaperActivity;
import com.example.mofajingling.ui.activity.GroupPicturesActivity;
import com.example.mofajingling.ui.activity.HomeActivity;
import com.example.mofajingling.ui.activity.PopularRecommendActivity;
import com.example.mofajingling.ui.activity.TrendMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5, 6, 7, 11 and 12: the Home tab and what it opens, picture groups and their favourites. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends BackendTest {

    /** Job 5: banner, video picks and the recommended grid; scrolling to its end brings page 2. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeTabShowsBannerVideosAndRecommendedWithLoadMore() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.bannerPager) != null);
        ViewPager banner = home.findViewById(R.id.bannerPager);
        RecyclerView videos = home.findViewById(R.id.video_recycleview);
        RecyclerView grid = home.findViewById(R.id.recommend_recycleview);
        waitFor(() -> banner.getAdapter() != null && videos.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getCount()); // the carousel: groups 1, 2 and 29
        assertEquals(6, videos.getAdapter().getItemCount());
        assertEquals("自然动态壁纸 1", text(item(videos, 0), R.id.vide_name));
        // The grid holds the header, the recommended images and the load-more footer.
        waitFor(() -> grid.getAdapter().getItemCount() == 1 + 20 + 1);
        // The tab opens at its top, the banner and the four entries in view (in touch mode, as on a phone).
        assertTrue(grid.isInTouchMode());
        Rect shown = new Rect();
        assertTrue(banner.getGlobalVisibleRect(shown));
        assertEquals(banner.getHeight(), shown.height());
        assertEquals("14", text(item(grid, 20), R.id.vide_name)); // last of page 1: 风景壁纸 22, 14 likes

        item(grid, 21); // the footer comes into view
        waitFor(() -> grid.getAdapter().getItemCount() == 1 + 40 + 1);
        assertEquals("51", text(item(grid, 21), R.id.vide_name)); // first of page 2: 动漫壁纸 1, 51 likes
    }

    /** Job 6: the banner picture shown opens its group's pictures. */
    @Test
    public void bannerOpensItsPictureGroup() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.bannerPager) != null);
        ViewPager banner = home.findViewById(R.id.bannerPager);
        waitFor(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        int[][] groups = {{1, 20}, {2, 3}, {29, 4}}; // group id, pictures on its first page (group 1 has 25)
        int shown = banner.getCurrentItem(); // the banner turns every 2 s
        View picture = banner.getChildAt(0);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                picture = banner.getChildAt(i);
            }
        }
        picture.performClick();

        GroupDetailWallpaperActivity group = follow(home, GroupDetailWallpaperActivity.class);
        assertEquals(groups[shown][0], group.getIntent().getIntExtra("detailId", 0));
        assertEquals("精美组图", ((TextView) group.findViewById(R.id.title_toolbar)).getText().toString());
        RecyclerView grid = group.findViewById(R.id.wallpager_recycleview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(groups[shown][1], grid.getAdapter().getItemCount());
    }

    /** Job 5: a banner held by hand for a while and let go turns on by itself again. */
    @Test
    public void bannerTurnsOnAfterAHeldDrag() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.bannerPager) != null);
        ViewPager banner = home.findViewById(R.id.bannerPager);
        RecyclerView grid = home.findViewById(R.id.recommend_recycleview);
        waitFor(() -> banner.getAdapter() != null && grid.getAdapter().getItemCount() == 1 + 20 + 1);
        int first = banner.getCurrentItem();
        waitFor(() -> banner.getCurrentItem() != first); // all loaded and the banner turning
        float x = banner.getWidth() / 2f;
        float y = banner.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 40, y, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 60, y, 0));
        long until = System.currentTimeMillis() + 2500; // longer than one turn of the banner
        waitFor(() -> System.currentTimeMillis() > until);
        long up = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, x - 60, y, 0));
        int shown = banner.getCurrentItem();
        waitFor(() -> banner.getCurrentItem() != shown);
    }

    /** Job 7: 更多 opens the popular videos; a pull refreshes them in place; the other tab recommends. */
    @Test
    public void popularAndRecommendedLists() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.export_more) != null);
        home.findViewById(R.id.export_more).performClick();
        PopularRecommendActivity lists = follow(home, PopularRecommendActivity.class);
        ViewPager pager = lists.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView popular = grid(pager, 1);
        assertEquals(20, popular.getAdapter().getItemCount()); // page 1 of the 26 videos

        pull((View) popular.getParent(), 300);
        waitFor(() -> popular.getTranslationY() == 0); // the refresh header has gone
        assertEquals(20, popular.getAdapter().getItemCount()); // page 1 again, not twice

        lists.findViewById(R.id.static_wallpager).performClick();
        assertEquals(20, grid(pager, 0).getAdapter().getItemCount()); // page 1 of the 42 recommended
    }

    /** Job 11: Home · 精美组图 → the 动漫 tab → a group's pictures. */
    @Test
    public void pictureGroupsByTypeOpenOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.lin_group) != null);
        home.findViewById(R.id.lin_group).performClick();
        TrendMapActivity trend = follow(home, TrendMapActivity.class);
        ViewPager pager = trend.findViewById(R.id.meme_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) trend.findViewById(R.id.meme_tablayout)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("动漫", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();

        RecyclerView groups = grid(pager, 1);
        assertEquals(6, groups.getAdapter().getItemCount());
        View first = item(groups, 0);
        assertEquals("动漫组图 1", text(first, R.id.name));
        assertEquals("4", text(first, R.id.num));
        first.findViewById(R.id.trent_img).performClick();
        GroupDetailWallpaperActivity group = follow(trend, GroupDetailWallpaperActivity.class);
        RecyclerView pictures = group.findViewById(R.id.wallpager_recycleview);
        waitFor(() -> pictures.getAdapter() != null);
        assertEquals(4, pictures.getAdapter().getItemCount());
        trend.findViewById(R.id.im_back).performClick();
        leave(trend);
    }

    /** Job 12: the star favourites a group, 我的 · 我的组图 lists it, its star there takes it out. */
    @Test
    public void favouriteGroupThenUnfavouriteFromMyGroups() {
        Intent fromBanner = new Intent(RuntimeEnvironment.getApplication(), GroupDetailWallpaperActivity.class)
                .putExtra("detailId", 2); // 风景组图 2, 3 pictures
        GroupDetailWallpaperActivity group = Robolectric.buildActivity(GroupDetailWallpaperActivity.class, fromBanner).setup().get();
        RecyclerView pictures = group.findViewById(R.id.wallpager_recycleview);
        waitFor(() -> pictures.getAdapter() != null);
        View star = group.findViewById(R.id.commit);
        star.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.float_pre, shadowOf(star.getBackground()).getCreatedFromResId());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_main_mine).performClick();
        waitFor(() -> home.findViewById(R.id.tv_group) != null);
        home.findViewById(R.id.tv_group).performClick();
        GroupPicturesActivity mine = follow(home, GroupPicturesActivity.class);
        RecyclerView rows = mine.findViewById(R.id.wallpager_recycleview);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = item(rows, 0);
        assertEquals("风景组图 2", text(row, R.id.gropu_name));
        assertEquals("共3张", text(row, R.id.group_num));

        row.findViewById(R.id.re_group).performClick();
        GroupDetailWallpaperActivity again = follow(mine, GroupDetailWallpaperActivity.class);
        View starAgain = again.findViewById(R.id.commit);
        waitFor(() -> shadowOf(starAgain.getBackground()).getCreatedFromResId() == R.drawable.float_pre);
        starAgain.performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.float_nor, shadowOf(starAgain.getBackground()).getCreatedFromResId());

        home.findViewById(R.id.tv_group).performClick();
        GroupPicturesActivity after = follow(home, GroupPicturesActivity.class);
        waitFor(() -> after.findViewById(R.id.no_lin).getVisibility() == View.VISIBLE); // 暂无更多内容~
    }

    // ------------------------------------------------------------------ helpers

    /** The list on the pager's page at index, once it has items. */
    static RecyclerView grid(ViewPager pager, int index) {
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.wallpager_recycleview)).getAdapter() != null);
        return page.getView().findViewById(R.id.wallpager_recycleview);
    }

    /** The list's item at position, scrolled into view. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
