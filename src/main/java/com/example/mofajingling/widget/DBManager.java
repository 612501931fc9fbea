/*
 * Keeps one shared database helper for the app that stores search history and browsing history in
 * two separate greenDAO databases. init() opens the search database and initHistory() opens the
 * browsing one. Each DAO field stays null until its open method has run. The two methods overwrite
 * the shared mDaoMaster and mDaoSession fields, but each DAO keeps the session it came from, so
 * both stores stay usable after both methods have run.
 */
package com.example.mofajingling.widget;

import android.content.Context;

import com.example.mofajingling.bean.BrowsingHistoryBean;
import com.example.mofajingling.bean.SearchHistoryBean;
import com.example.mofajingling.dao.BrowsingHistoryBeanDao;
import com.example.mofajingling.dao.DaoMaster;
import com.example.mofajingling.dao.DaoSession;
import com.example.mofajingling.dao.SearchHistoryBeanDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DBManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DBManager instance;
    private Context mContext;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SearchHistoryBeanDao searchHistoryBeanDao;
    private BrowsingHistoryBeanDao browsingHistoryBeanDao;

    private DBManager(Context context) {
        this.mContext = context;
    }

    // 单例获取单例对象
    public static DBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void init() {
        // Must run before any search-history method, or those dereference a null DAO;
        // deleteSearchHistory() alone tolerates that.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mContext, "searchHistorybean.db");
        mDaoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
        searchHistoryBeanDao = mDaoSession.getSearchHistoryBeanDao();
    }

    /**
     * Must run before any browsing method except deleteBrowsingHistory(), which checks the DAO for
     * null.
     */
    public void initHistory() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mContext, "browsing.db");
        mDaoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
        browsingHistoryBeanDao = mDaoSession.getBrowsingHistoryBeanDao();
    }

    public void insertBrowsing(BrowsingHistoryBean browsingHistoryBean) {
        browsingHistoryBeanDao.insert(browsingHistoryBean);
    }


    public List<BrowsingHistoryBean> queryUrl(String url, int type) {
        // Conditions given to where() are joined with AND, so a row matches only if both url and
        // type are equal.
        return browsingHistoryBeanDao.queryBuilder().where(BrowsingHistoryBeanDao.Properties.Url.eq(url), BrowsingHistoryBeanDao.Properties.Type.eq(type)).list();
    }

    public List<BrowsingHistoryBean> queryDown(int id, int type, boolean isDown) {
        // Matches rows where all three values are equal, for example pid 5, type 1 and isDown
        // true.
        return browsingHistoryBeanDao.queryBuilder().where(BrowsingHistoryBeanDao.Properties.IsDowm.eq(isDown), BrowsingHistoryBeanDao.Properties.Pid.eq(id), BrowsingHistoryBeanDao.Properties.Type.eq(type)).list();
    }

    public List<BrowsingHistoryBean> queryType(int type) {
        return browsingHistoryBeanDao.queryBuilder().where(BrowsingHistoryBeanDao.Properties.Type.eq(type)).list();
    }

    public List<BrowsingHistoryBean> queryTypeDwon(int type, boolean isDown) {
        return browsingHistoryBeanDao.queryBuilder().where(BrowsingHistoryBeanDao.Properties.Type.eq(type), BrowsingHistoryBeanDao.Properties.IsDowm.eq(isDown)).list();
    }

    /**
     * Returns every browsing row with no filter or ordering.
     */
    public List<BrowsingHistoryBean> queryBrowsingHistory() {
        QueryBuilder<BrowsingHistoryBean> builder = browsingHistoryBeanDao.queryBuilder();
        return builder.build().list();
    }

    public List<BrowsingHistoryBean> queryDownBrowsingHistory() {
        return browsingHistoryBeanDao.queryBuilder().where(BrowsingHistoryBeanDao.Properties.IsDowm.eq(true)).list();
    }

    /**
     * 添加数据记录
     */
    public void insertSearchHistory(SearchHistoryBean searchHistoryBean) {
        // insertOrReplace overwrites any existing row with the same primary key instead of failing
        // on a duplicate.
        searchHistoryBeanDao.insertOrReplace(searchHistoryBean);
    }

    /**
     * 批量添加
     */
    public void insertSearchHistory(List<SearchHistoryBean> searchHistoryBeans) {
        // The whole list is written in one transaction, so a failure leaves none of the batch
        // stored.
        searchHistoryBeanDao.insertOrReplaceInTx(searchHistoryBeans);
    }

    /**
     * 移除数据
     */
    public void deleteSearchHistory(SearchHistoryBean searchHistoryBean) {
        // Removes the row by the entity's key.
        searchHistoryBeanDao.delete(searchHistoryBean);
    }

    public void deleteSearchHistory() {
        // The null check makes clearing a no-op when init() has not run.
        if (searchHistoryBeanDao != null) {
            searchHistoryBeanDao.deleteAll();
        }
    }

    public void deleteBrowsingHistory() {
        if (browsingHistoryBeanDao != null) {
            browsingHistoryBeanDao.deleteAll();
        }
    }

    /**
     * 修改数据
     */
    public void updateSearchHistory(SearchHistoryBean searchHistoryBean) {
        // Writes the bean back to the row matched by its key.
        searchHistoryBeanDao.update(searchHistoryBean);
    }

    /**
     * 获取所有数据
     */
    public List<SearchHistoryBean> queryAllSearchHistory() {
        QueryBuilder<SearchHistoryBean> builder = searchHistoryBeanDao.queryBuilder();
        return builder.build().list();
    }


    /**
     * 按名称查询
     */
    public List<SearchHistoryBean> query(String keyWord) {
        // eq is an exact match on Name, so "cat" does not match "cats".
        return searchHistoryBeanDao.queryBuilder().where(SearchHistoryBeanDao.Properties.Name.eq(keyWord)).list();
    }
}
