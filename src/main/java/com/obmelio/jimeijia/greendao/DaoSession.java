/*
 * Built by DaoMaster.newSession, it clones the registered config of SearchRecordDao, applies the
 * requested identity scope and creates the one DAO this session offers.
 */
package com.obmelio.jimeijia.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** Session over the app database; holds the SearchRecord DAO. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchRecordDaoConfig;

    private final SearchRecordDao searchRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that each session gets its own identity scope. If SearchRecordDao was never
        // registered, get returns null and this line throws a NullPointerException.
        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.initIdentityScope(type);

        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);

        // Registering lets generic session calls on SearchRecord objects reach this DAO.
        registerDao(SearchRecord.class, searchRecordDao);
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }
}
