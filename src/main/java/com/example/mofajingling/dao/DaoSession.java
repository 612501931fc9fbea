/*
 * Builds one session over the database, with its own DAO for each of the two entities. Each DAO's
 * config is cloned from the master's map and given an identity scope of the requested type. The
 * DAOs are registered by entity class, and clear empties both scopes at once.
 */
package com.example.mofajingling.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.example.mofajingling.bean.BrowsingHistoryBean;
import com.example.mofajingling.bean.SearchHistoryBean;

import com.example.mofajingling.dao.BrowsingHistoryBeanDao;
import com.example.mofajingling.dao.SearchHistoryBeanDao;

// Written in the form greenDAO 3's generator gives, for the greenDAO 3.3.0 runtime.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept so clear can reach each identity scope after construction.
     */
    private final DaoConfig browsingHistoryBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;

    private final BrowsingHistoryBeanDao browsingHistoryBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gives this session its own config, so the identity scope set up next belongs
        // to this session. get returns null for an unregistered DAO class, and clone would then
        // throw.
        browsingHistoryBeanDaoConfig = daoConfigMap.get(BrowsingHistoryBeanDao.class).clone();
        browsingHistoryBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        // Built after both scopes are initialised, so each DAO starts with its session's scope.
        browsingHistoryBeanDao = new BrowsingHistoryBeanDao(browsingHistoryBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);

        // Registering by entity class lets the session's generic methods pick the right DAO from
        // an entity's type.
        registerDao(BrowsingHistoryBean.class, browsingHistoryBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
    }
    
    /**
     * Drops the cached entities in both scopes, so later loads read rows from the database again
     * instead of returning cached objects.
     */
    public void clear() {
        browsingHistoryBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
    }

    public BrowsingHistoryBeanDao getBrowsingHistoryBeanDao() {
        return browsingHistoryBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

}
