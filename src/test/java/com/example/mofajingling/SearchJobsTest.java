package com.example.mofajingling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.mofajingling.ui.activity.PhotoViewActivity;
import com.example.mofajingling.ui.activity.SearchActivity;
import com.example.mofajingling.widget.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 20 and 21: search across the five kinds with its history; the placeholder of an empty list. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends BackendTest {

    /** Job 20 (and F4): each tab lists its kind for the keyword; the keyword becomes a tag that searches again. */
    @Test
    public void searchListsEachKindAndKeepsTheKeywordAsTag() {
        SearchActivity search = launch(SearchActivity.class, null);
        waitFor(() -> count(search) == 10); // opens on 壁纸 with the default keyword 动漫
        search(search, "风景");
        waitFor(() -> count(search) == 20); // 22 wallpapers, the first page of 20
        tab(search, R.id.video);
        waitFor(() -> count(search) == 12);
        tab(search, R.id.group_pic);
        waitFor(() -> count(search) == 20);
        assertEquals("风景组图 1", text(item(list(search), 0), R.id.name));

        search.findViewById(R.id.delete).performClick(); // × shows the history
        RecyclerView tags = search.findViewById(R.id.recycle);
        waitFor(() -> tags.getChildCount() == 2);
        assertEquals("风景", text(item(tags, 1), R.id.tag_text));
        item(tags, 0).findViewById(R.id.tag_text).performClick(); // 动漫
        waitFor(() -> count(search) == 10);
        tab(search, R.id.head_pic);
        waitFor(() -> count(search) == 12);
        tab(search, R.id.emoji);
        waitFor(() -> count(search) == 20); // 21 emojis, the first page of 20

        item(list(search), 1).performClick();
        PhotoViewActivity photo = follow(search, PhotoViewActivity.class);
        assertEquals(1, ((ViewPager) photo.findViewById(R.id.view_pager_photo)).getCurrentItem()); // F4

        search.findViewById(R.id.im_img).performClick();
        leave(search);
    }

    /** Job 21: the trash can empties the search history. */
    @Test
    public void trashClearsSearchHistory() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> count(search) == 10);
        search.findViewById(R.id.delete).performClick();
        RecyclerView tags = search.findViewById(R.id.recycle);
        waitFor(() -> tags.getChildCount() == 1);

        search.findViewById(R.id.delete_img).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> tags.getChildCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.re_recy).findViewById(R.id.no_lin).getVisibility());
        assertEquals(0, DBManager.getInstance(search).queryAllSearchHistory().size());
    }

    /** Rule: a list with nothing to show gives its placeholder, "no network" while offline. */
    @Test
    public void emptyAnswerShowsPlaceholder() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> count(search) == 10);
        search(search, "xyz");
        waitFor(() -> shown(search).getView().findViewById(R.id.no_lin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shown(search).getView().findViewById(R.id.smartRefresh).getVisibility());
        assertEquals("暂无更多内容~", text(shown(search).getView(), R.id.no_text));

        shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tab(search, R.id.video);
        waitFor(() -> shown(search).getView().findViewById(R.id.no_lin).getVisibility() == View.VISIBLE);
        assertEquals("检查网络重试~", text(shown(search).getView(), R.id.no_text));
    }

    // ------------------------------------------------------------------ helpers

    /** Types the keyword and taps 搜索 once the list's last refresh has closed. */
    private static void search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.ed_search)).setText(keyword);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        search.findViewById(R.id.search).performClick();
    }

    /** Taps the tab and lets its fragment come on show. */
    static void tab(FragmentActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab's fragment on show. */
    static Fragment shown(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.tabcontent && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    static RecyclerView list(FragmentActivity activity) {
        return shown(activity).getView().findViewById(R.id.wallpager_recycleview);
    }

    /** Items in the shown tab's list; -1 before the tab's view exists. */
    static int count(FragmentActivity activity) {
        Fragment f = shown(activity);
        if (f == null || f.getView() == null) {
            return -1;
        }
        RecyclerView list = list(activity);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The list's item at position, scrolled into view. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
