/*
 * Gives each service instance its own DaoSession over the app database, opened writable at
 * construction through a DaoMaster.DevOpenHelper on the application context.
 */
package com.elsazo.luckyomp.greendao.sqlite.base;

import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.greendao.DaoMaster;
import com.elsazo.luckyomp.greendao.DaoSession;

/**
 * Base of the services kept in the app's greenDAO database: the no-arg constructor opens the
 * database named by getDbName() and starts a session on it.
 */
public abstract class BaseDaoService {

    private static final String DB_NAME = "luckyomp.db";

    /**
     * Public, because the cache tasks beside the services use it.
     */
    public final DaoSession mDaoSession;

    public BaseDaoService() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppContext.application, getDbName());
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Called from the constructor before a subclass's own fields are set, so an override has to
     * return a value that needs none of them.
     */
    public String getDbName() {
        return DB_NAME;
    }
}
