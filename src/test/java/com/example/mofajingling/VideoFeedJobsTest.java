package com.example.mofajingling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mofajingling.bean.VideoListBean;
import com.example.mofajingling.ui.activity.HomeActivity;
import com.example.mofajingling.ui.adapter.VideoPlayAdapter;
import com.example.mofajingling.ui.fragment.VideoFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jzvd.Jzvd;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Job 14: the 视频 tab's short-video feed, swiped one whole video at a time, paged, liked and shared. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedJobsTest extends BackendTest {

    @Test
    public void feedPagesWithoutRepeatsLikeAndShare() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_main_hospital).performClick();
        RecyclerView feed = feed(home);
        waitFor(() -> feed.getAdapter() != null && feed.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder first = feed.findViewHolderForAdapterPosition(0);

        // Like the first video (创作者1: 17 likes, 7 shares in the stored data).
        first.itemView.findViewById(R.id.icon_like).performClick();
        assertEquals("18", ((TextView) first.itemView.findViewById(R.id.like_num)).getText().toString());
        // Share it: a plain-text send of its address through the chooser.
        first.itemView.findViewById(R.id.icon_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(items(feed).get(0).getUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("8", ((TextView) first.itemView.findViewById(R.id.share_num)).getText().toString());
        // The like and the share each post the counts; the server keeps the later ones.
        waitFor(() -> {
            JsonObject stored = stored("1");
            return stored != null && stored.has("share") && "8".equals(stored.get("share").getAsString());
        });
        assertEquals(18, stored("1").get("likeNum").getAsInt());

        // A swipe up lands on the next video, whole, and plays it; a swipe down goes back.
        pull(feed, -150);
        waitFor(() -> feed.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertPlaying(feed, 1);
        pull(feed, 150);
        waitFor(() -> feed.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertPlaying(feed, 0);

        // Scrolling down to the last video loads the next page of ten.
        int firstPage = feed.getAdapter().getItemCount();
        assertEquals(10, firstPage);
        feed.smoothScrollToPosition(firstPage - 1);
        waitFor(() -> feed.getAdapter().getItemCount() > firstPage);
        long settled = System.currentTimeMillis() + 1000; // time for any further answer to land
        waitFor(() -> System.currentTimeMillis() > settled);
        List<Integer> ids = new ArrayList<>();
        for (VideoListBean.DataBean.ListBean item : items(feed)) {
            ids.add(item.getId());
        }
        Set<Integer> distinct = new LinkedHashSet<>(ids);
        assertEquals("no video twice: " + ids, ids.size(), distinct.size());
        assertEquals(20, ids.size());
    }

    /** The back key while a video plays fullscreen leaves fullscreen; Home asks nothing and stays. */
    @Test
    public void backLeavesFullscreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb_main_hospital).performClick();
        RecyclerView feed = feed(home);
        waitFor(() -> feed.findViewHolderForAdapterPosition(0) != null);
        pull(feed, -150);
        waitFor(() -> feed.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertPlaying(feed, 1);
        Jzvd video = Jzvd.CURRENT_JZVD;
        video.fullscreenButton.performClick();
        assertEquals(Jzvd.SCREEN_FULLSCREEN, video.screen);

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Jzvd.SCREEN_NORMAL, video.screen);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(home.isFinishing());
    }

    /** The video at position fills the feed and is the one playing. */
    private static void assertPlaying(RecyclerView feed, int position) {
        RecyclerView.ViewHolder shown = feed.findViewHolderForAdapterPosition(position);
        assertEquals(0, shown.itemView.getTop());
        assertEquals(feed.getHeight(), shown.itemView.getBottom());
        assertSame(shown.itemView.findViewById(R.id.jz_video), Jzvd.CURRENT_JZVD);
    }

    /** The feed of the 视频 tab once it is shown. */
    private static RecyclerView feed(HomeActivity home) {
        waitFor(() -> videoTab(home) != null && videoTab(home).getView() != null);
        return videoTab(home).getView().findViewById(R.id.video_recycleview);
    }

    private static Fragment videoTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static List<VideoListBean.DataBean.ListBean> items(RecyclerView feed) {
        return ((VideoPlayAdapter) feed.getAdapter()).getVideoList();
    }

    private static JsonObject stored(String id) {
        try {
            JsonObject counts = serverState().getAsJsonObject("wonderful");
            return counts.has(id) ? counts.getAsJsonObject(id) : null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
