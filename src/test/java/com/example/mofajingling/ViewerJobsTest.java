/*
 * Robolectric tests that open the full-screen viewer from the home grids. The picture test opens a
 * recommended picture and pages to the next one. It then sets that picture as the wallpaper and
 * checks that the wallpaper history lists both pictures. The video test grants storage permission
 * and opens a home video. It then downloads and favourites the video and checks that the downloads
 * list and the favourites list each hold one entry. The helpers item, shown and visible use
 * waitFor until a list or fragment is ready, because the grids fill only after the backend
 * answers.
 */
package com.example.mofajingling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mofajingling.app.Constants;
import com.example.mofajingling.ui.activity.HomeActivity;
import com.example.mofajingling.ui.activity.MyCollectionActivity;
import com.example.mofajingling.ui.activity.MyHistoryActivity;
import com.example.mofajingling.ui.activity.SettingWallPagerActivity;
import com.example.mofajingling.ui.fragment.MyHistoryFragment;
import com.example.mofajingling.ui.fragment.MyTwoHistoryFragment;
import com.example.mofajingling.ui.fragment.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 13: a wallpaper or video full screen (SettingWallPagerActivity), from the home grids. */
@RunWith(RobolectricTestRunner.class)
public class ViewerJobsTest extends BackendTest {

    /** A recommended picture: page to the next one, make it the wallpaper; both are in the history. */
    @Test
    public void pictureIsPagedSetAsWallpaperAndInHistory() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recommend_recycleview);
        item(grid, 1).findViewById(R.id.rela).performClick(); // the first picture, under the header
        SettingWallPagerActivity viewer = follow(home, SettingWallPagerActivity.class);

        RecyclerView pages = viewer.findViewById(R.id.wall_recycleview);
        LinearLayoutManager layout = (LinearLayoutManager) pages.getLayoutManager();
        // Wait until the first page sits whole on screen, so that the scroll below starts from
        // position 0.
        waitFor(() -> layout.findFirstCompletelyVisibleItemPosition() == 0);
        pages.smoothScrollToPosition(1);
        // Both conditions are needed: the list can report idle before the smooth scroll has
        // started, so position 1 must also be fully visible.
        waitFor(() -> pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && layout.findFirstCompletelyVisibleItemPosition() == 1);

        viewer.findViewById(R.id.set_wallpaper).performClick();
        // The toast is the sign that setting the wallpaper has finished, so the bitmap is checked
        // only after it appears.
        waitFor(() -> "设置壁纸成功".equals(ShadowToast.getTextOfLatestToast()));
        WallpaperManager wallpapers = WallpaperManager.getInstance(viewer);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        MyHistoryActivity history = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        history.findViewById(R.id.wallpager).performClick();
        // Two entries: the picture first opened and the one paged to.
        assertEquals(2, shown(history, MyTwoHistoryFragment.class).getAdapter().getItemCount());
    }

    /** A video of the home picks: downloaded and favourited, it is in my downloads and my favourites. */
    @Test
    public void videoIsDownloadedAndFavourited() {
        // Granted before the activity is built, so that the download is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.video_recycleview) != null);
        item(home.findViewById(R.id.video_recycleview), 1).performClick(); // 自然动态壁纸 2, video_red.mp4
        SettingWallPagerActivity viewer = follow(home, SettingWallPagerActivity.class);
        assertEquals(View.GONE, viewer.findViewById(R.id.set_wallpaper).getVisibility()); // videos: no wallpaper
        File saved = new File(Constants.SAVE_REAL_PATH, "video_red.mp4");
        // Any earlier copy is removed, so that a non-empty file afterwards can only come from this
        // download.
        saved.delete();

        viewer.findViewById(R.id.download).performClick();
        // The toast names the absolute path of the saved file, so matching it also confirms where
        // the file went.
        waitFor(() -> ("已保存至" + saved.getAbsolutePath()).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.length() > 0);
        viewer.findViewById(R.id.img_coll).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // The isdown extra opens the activity on the downloads list.
        Intent downloads = new Intent(RuntimeEnvironment.getApplication(), MyHistoryActivity.class).putExtra("isdown", true);
        MyHistoryActivity mine = Robolectric.buildActivity(MyHistoryActivity.class, downloads).setup().get();
        assertEquals(1, shown(mine, MyHistoryFragment.class).getAdapter().getItemCount());
        MyCollectionActivity favourites = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        assertEquals(1, shown(favourites, SearchFragment.class).getAdapter().getItemCount());
    }

    /** The item view at the adapter position, scrolled into view. */
    private static View item(RecyclerView list, int position) {
        // The adapter must already hold more than position items, or there is nothing for the
        // scroll to reach.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // scrollToPosition takes effect on the next layout pass, so the holder can still be null
        // right after the call.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of the tab shown, once it has its items. */
    private static RecyclerView shown(FragmentActivity screen, Class<? extends Fragment> tab) {
        // The list may exist before it gets its adapter, so both the visible fragment and the
        // adapter are awaited.
        waitFor(() -> visible(screen, tab) != null
                && ((RecyclerView) visible(screen, tab).getView().findViewById(R.id.wallpager_recycleview)).getAdapter() != null);
        return visible(screen, tab).getView().findViewById(R.id.wallpager_recycleview);
    }

    private static Fragment visible(FragmentActivity screen, Class<? extends Fragment> tab) {
        // Only a tab that is both of the wanted class (subclasses included) and visible is
        // returned, so hidden tabs in the same manager are skipped.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        // Null while no such tab is shown yet; the callers retry through waitFor.
        return null;
    }
}
