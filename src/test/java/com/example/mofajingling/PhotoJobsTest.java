package com.example.mofajingling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.mofajingling.app.Constants;
import com.example.mofajingling.ui.activity.HomeActivity;
import com.example.mofajingling.ui.activity.IntereseingPictureActivity;
import com.example.mofajingling.ui.activity.MemeActivity;
import com.example.mofajingling.ui.activity.MyAvatarActivity;
import com.example.mofajingling.ui.activity.PhotoViewActivity;
import com.example.mofajingling.ui.adapter.TabPagerListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 15-19: memes and avatars by category, opened full screen, saved, shared, favourited. */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest extends BackendTest {

    /** Job 15: Home · 表情包 → the 搞笑 tab's grid → one meme full screen. */
    @Test
    public void memesByCategoryOpenOneFullScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.lin_emoji) != null);
        home.findViewById(R.id.lin_emoji).performClick();
        MemeActivity memes = follow(home, MemeActivity.class);

        RecyclerView grid = openTab(memes, 1);
        assertEquals(20, grid.getAdapter().getItemCount()); // 搞笑 holds 24: the first page of 20
        PhotoViewActivity photo = tap(memes, grid, 3);

        ViewPager pager = photo.findViewById(R.id.view_pager_photo);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(20, pager.getAdapter().getCount());
        assertEquals(View.GONE, photo.findViewById(R.id.img_coll).getVisibility()); // memes have no favourite
    }

    /** Rule: a failed load-more keeps the memes on show, and the next pull asks for that page again. */
    @Test
    public void failedLoadMoreKeepsTheMemes() throws Exception {
        MemeActivity memes = Robolectric.buildActivity(MemeActivity.class).setup().get();
        BrowseJobsTest.failedLoadMoreKeepsTheGrid(openTab(memes, 1), 24); // 搞笑: 20 of its 24
    }

    /** Job 16: Home · 趣味头像 → the 女生 tab's grid → one avatar full screen. */
    @Test
    public void avatarsByCategoryOpenOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.lin_head) != null);
        home.findViewById(R.id.lin_head).performClick();
        IntereseingPictureActivity avatars = follow(home, IntereseingPictureActivity.class);

        RecyclerView grid = openTab(avatars, 2);
        assertEquals(13, grid.getAdapter().getItemCount());
        PhotoViewActivity photo = tap(avatars, grid, 5);

        ViewPager pager = photo.findViewById(R.id.view_pager_photo);
        assertEquals(5, pager.getCurrentItem());
        assertEquals(13, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, photo.findViewById(R.id.img_coll).getVisibility());
        avatars.findViewById(R.id.im_back).performClick();
        leave(avatars);
    }

    /** Job 17: PhotoView · 保存 copies the picture into the save folder. */
    @Test
    public void saveAvatar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoViewActivity photo = openAvatar(0); // 男生头像 1, media/yellow.png
        File saved = new File(Constants.SAVE_REAL_PATH, "yellow.png");
        saved.delete();

        photo.findViewById(R.id.commit).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.isFile() && saved.length() > 0);
    }

    /** Job 18: PhotoView · 分享 sends the copied picture through the FileProvider. */
    @Test
    public void shareAvatar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoViewActivity photo = openAvatar(1); // 男生头像 2, media/purple.png

        photo.findViewById(R.id.share).performClick();
        waitFor(() -> shadowOf(photo).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.example.mofajingling.fileProvider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/purple.png"));
    }

    /** Job 19: PhotoView · 收藏 puts the avatar in 我的头像; tapping again takes it out. */
    @Test
    public void favouriteAndUnfavouriteAvatar() {
        PhotoViewActivity photo = openAvatar(2); // 男生头像 3

        photo.findViewById(R.id.img_coll).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        MyAvatarActivity mine = Robolectric.buildActivity(MyAvatarActivity.class).setup().get();
        RecyclerView listed = myAvatars(mine);
        assertEquals(1, listed.getAdapter().getItemCount());

        // Opened from 我的头像 it shows as a favourite; tapping the star takes it out.
        waitFor(() -> listed.findViewHolderForAdapterPosition(0) != null);
        listed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.avater_img).performClick();
        PhotoViewActivity again = follow(mine, PhotoViewActivity.class);
        View star = again.findViewById(R.id.img_coll);
        waitFor(() -> shadowOf(star.getBackground()).getCreatedFromResId() == R.mipmap.al_coll);
        star.performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        MyAvatarActivity none = Robolectric.buildActivity(MyAvatarActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.no_lin).getVisibility() == View.VISIBLE); // 暂无更多内容~
    }

    // ------------------------------------------------------------------ helpers

    /** The avatar tab 男生 (all 20 on the first page), the item at position tapped. */
    private static PhotoViewActivity openAvatar(int position) {
        IntereseingPictureActivity avatars = Robolectric.buildActivity(IntereseingPictureActivity.class).setup().get();
        RecyclerView grid = openTab(avatars, 1);
        return tap(avatars, grid, position);
    }

    /** 我的头像's grid once loaded. */
    private static RecyclerView myAvatars(MyAvatarActivity mine) {
        RecyclerView grid = mine.findViewById(R.id.wallpager_recycleview);
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Taps the category tab at index (表情包 and 趣味头像 share a layout) and waits for its grid. */
    private static RecyclerView openTab(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.meme_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.meme_tablayout)).getChildAt(0);
        tabs.getChildAt(index).performClick();
        Fragment page = ((TabPagerListAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> page.getView() != null
                && ((RecyclerView) page.getView().findViewById(R.id.wallpager_recycleview)).getAdapter() != null);
        RecyclerView grid = page.getView().findViewById(R.id.wallpager_recycleview);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    /** Taps the grid item at position and opens the full-screen viewer it starts. */
    private static PhotoViewActivity tap(Activity screen, RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow(screen, PhotoViewActivity.class);
    }
}
