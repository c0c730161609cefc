package com.elsazo.luckyomp.greendao.sqlite;

import com.alibaba.fastjson.JSON;
import com.elsazo.luckyomp.base.AppConfig;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.mxbase.utils.LogUtils;

/**
 * Second step of CacheMessageTask. It hands the converted CacheMessage to the session on the
 * thread that runs CacheMessageTask.
 */
public class InsertCacheMessageTask extends SafeRunnable {

    public final CacheMessageTask task;

    public InsertCacheMessageTask(final CacheMessageTask task) {
        this.task = task;
    }

    @Override
    public void safeRun() {
        task.service.mDaoSession.insert(task.service.wrapCacheMessage(task.message));
        if (AppConfig.getInstance().isDebuggable()) {
            LogUtils.d("PUSH_LOG", "cache: " + JSON.toJSONString(task.message));
        }
    }
}
