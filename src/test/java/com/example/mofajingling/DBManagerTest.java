/*
 * Checks DBManager's local store with each test's own Application: search history is inserted,
 * looked up by exact name and cleared, then browsing rows are filtered by URL, type and download
 * flag and cleared. Each test gets the singleton afresh, since BackendTest drops it after every
 * test.
 */
package com.example.mofajingling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.mofajingling.bean.BrowsingHistoryBean;
import com.example.mofajingling.bean.SearchHistoryBean;
import com.example.mofajingling.widget.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 3: the local store's rules, through DBManager (opened by the app at start). */
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest extends BackendTest {

    @Test
    public void searchHistoryMatchesExactNamesAndClears() {
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        db.insertSearchHistory(new SearchHistoryBean(null, "动漫"));
        db.insertSearchHistory(new SearchHistoryBean(null, "风景"));
        assertEquals(1, db.query("动漫").size());
        // A prefix finds nothing: the lookup matches the whole name, not part of it.
        assertEquals(0, db.query("动").size());
        assertEquals(2, db.queryAllSearchHistory().size());

        db.deleteSearchHistory();
        assertEquals(0, db.queryAllSearchHistory().size());
    }

    @Test
    public void browsingRowsByTypeUrlAndDownload() {
        DBManager db = DBManager.getInstance(RuntimeEnvironment.getApplication());
        db.insertBrowsing(new BrowsingHistoryBean(null, "a.png", 4, false, 1, 0));
        db.insertBrowsing(new BrowsingHistoryBean(null, "a.png", 5, false, 2, 0));
        db.insertBrowsing(new BrowsingHistoryBean(null, "v.mp4", 1, false, 3, 0));
        db.insertBrowsing(new BrowsingHistoryBean(null, "v.mp4", 1, true, 3, 0));

        // Two rows share "a.png"; the second argument picks the row inserted with 5, whose pid
        // reads back as 2.
        assertEquals(1, db.queryUrl("a.png", 5).size());
        assertEquals(2, db.queryUrl("a.png", 5).get(0).getPid());
        // Both "v.mp4" rows have type 1, and the download flag splits them one and one;
        // queryType(1) below counts both.
        assertEquals(1, db.queryTypeDwon(1, false).size());
        assertTrue(db.queryTypeDwon(1, true).get(0).getIsDowm());
        assertEquals(1, db.queryDown(3, 1, true).size());
        assertEquals(1, db.queryDownBrowsingHistory().size());
        assertEquals(2, db.queryType(1).size());

        db.deleteBrowsingHistory();
        assertEquals(0, db.queryBrowsingHistory().size());
    }
}
