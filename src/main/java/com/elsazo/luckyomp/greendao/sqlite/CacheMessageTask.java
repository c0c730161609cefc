/*
 * Stores one push message only if no row with the same message id exists yet.
 * InsertCacheMessageTask does the insert using this task's service and message, and in debug
 * builds a toast reports a message that was already cached.
 */
package com.elsazo.luckyomp.greendao.sqlite;

import com.elsazo.luckyomp.base.AppConfig;
import com.elsazo.luckyomp.greendao.CacheMessageDao;
import com.elsazo.luckyomp.greendao.sqlite.model.CacheMessage;
import com.elsazo.luckyomp.modules.push.model.MxMessage;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.mxbase.utils.ToastUtils;


public class CacheMessageTask extends SafeRunnable {

    public final MessageCacheServiceImpl service;
    public final MxMessage message;

    public CacheMessageTask(final MessageCacheServiceImpl service, final MxMessage message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void safeRun() {
         CacheMessage cacheMessage;
         // The lock is on the class, shared by every CacheMessageTask, so two tasks for one id
         // cannot both find no row and both insert.
         synchronized (CacheMessageTask.class) {
             cacheMessage = service.mDaoSession.getCacheMessageDao().queryBuilder()
                    .where(CacheMessageDao.Properties.MessageId.eq(message.getMessageId()))
                    .build().unique();
             if (cacheMessage == null) {
                 new InsertCacheMessageTask(this).run();
             }
         }
         // cacheMessage is not reassigned after the insert, so a fresh insert returns here and the
         // toast shows only for a duplicate.
         if (cacheMessage == null) {
             return;
         }else {
             if (AppConfig.getInstance().isDebuggable()) {
                 ToastUtils.show("消息已缓存");
             }
         }
    }
}
