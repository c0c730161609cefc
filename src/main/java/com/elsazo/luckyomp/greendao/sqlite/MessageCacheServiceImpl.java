/*
 * Keeps push messages in a greenDAO table and converts between MxMessage and the CacheMessage
 * entity both ways. Inserts run through CacheMessageTask on the caller's thread. Deletes and
 * updates are queued on ThreadPools and return before the row changes. The three paged reads query
 * on the caller's thread and return rows with the highest Id first. mDaoSession is inherited from
 * BaseDaoService and is reached by the task classes through their service reference.
 */
package com.elsazo.luckyomp.greendao.sqlite;

import androidx.annotation.NonNull;

import com.elsazo.luckyomp.base.service.common.MessageCacheService;
import com.elsazo.luckyomp.greendao.CacheMessageDao;
import com.elsazo.luckyomp.greendao.sqlite.base.BaseDaoService;
import com.elsazo.luckyomp.greendao.sqlite.model.CacheMessage;
import com.elsazo.luckyomp.modules.push.model.MxMessage;
import com.elsazo.luckyomp.modules.push.service.MessageService;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.mxbase.utils.LogUtils;
import com.elsazo.service.ServiceRegistration;
import com.elsazo.service.ServiceManager;
import com.elsazo.threadpool.ThreadPools;

import java.util.ArrayList;
import java.util.List;

/**
 * servicePath here must stay equal to the string returned by serviceClassPath at the bottom.
 */
@ServiceRegistration(
        serviceApi = MessageCacheService.class,
        servicePath = "com.elsazo.luckyomp.greendao.sqlite.MessageCacheServiceImpl"
)
public class MessageCacheServiceImpl extends BaseDaoService implements MessageCacheService {

    public MessageCacheServiceImpl() {
        LogUtils.d("test", String.format("MessageCacheService(%s) init", getDbName()));
    }

    @Override
    public int version() {
        return 1;
    }

    /**
     * Used for inserts only; every newly cached message is stored as read whatever the incoming
     * flag says, and the table Id is left unset.
     */
    final CacheMessage wrapCacheMessage(MxMessage mxMessage) {
        CacheMessage message = new CacheMessage();
        message.setMessageId(mxMessage.getMessageId());
        message.setMessageType(mxMessage.getMessageType());
        message.setPayloadId(mxMessage.getPayloadId());
        message.setData(mxMessage.getData());
        message.setIsRead(true);
        message.setSource(mxMessage.getSource());
        return message;
    }

    /**
     * Copies the stored fields back, including the read flag; the table Id is not carried over to
     * the MxMessage.
     */
    private MxMessage wrapMxMessage(CacheMessage cacheMessage) {
        MxMessage message = new MxMessage();
        message.setMessageId(cacheMessage.getMessageId());
        message.setMessageType(cacheMessage.getMessageType());
        message.setPayloadId(cacheMessage.getPayloadId());
        message.setData(cacheMessage.getData());
        message.setRead(cacheMessage.isRead());
        message.setSource(cacheMessage.getSource());
        return message;
    }

    @Override
    public void cacheMxMessage(@NonNull MxMessage mxMessage) {
        // Calls run() directly, so the duplicate lookup and the insert block the caller.
        new CacheMessageTask(this, mxMessage).run();
    }

    @Override
    public void deleteMessage(String messageId) {
        // Runs later on the pool, so a caller reading right after this returns may still see the
        // row. unique() expects at most one row per message id.
        ThreadPools.getInstance().execute2(new SafeRunnable() {
            @Override
            public void safeRun() {
                CacheMessage message = mDaoSession.getCacheMessageDao().queryBuilder()
                        .where(CacheMessageDao.Properties.MessageId.eq(messageId))
                        .build().unique();
                if (message != null) {
                    mDaoSession.getCacheMessageDao().deleteByKey(message.getId());
                    // MessageService is notified only when a row was really removed, with a copy
                    // built from that deleted row.
                    ServiceManager.getService(MessageService.class).onDeleteMessage(wrapMxMessage(message));
                    LogUtils.info("message", "delete " + messageId);
                }
            }
        });
    }

    @Override
    public List<MxMessage> getMessageByMessageType(int messageType, int page, int pageSize) {
        // page is 1-based and any page of 1 or less maps to offset 0; for example page 3 with
        // pageSize 20 gives offset (3 - 1) * 20 = 40, rows 41 to 60.
        int offset = 0;
        if(page > 1) {
            offset = (page - 1) * pageSize;
        }

        // Descending Id puts the most recently inserted rows first when Ids grow with each insert.
        List<CacheMessage> cacheMessages = mDaoSession.getCacheMessageDao().queryBuilder()
                .where(CacheMessageDao.Properties.MessageType.eq(messageType))
                .orderDesc(CacheMessageDao.Properties.Id)
                .offset(offset)
                .limit(pageSize)
                .build().list();
        List<MxMessage> result = new ArrayList<>();
        // The returned list is never null; no matching rows gives an empty list.
        if (cacheMessages != null) {
            for (CacheMessage message : cacheMessages) {
                result.add(wrapMxMessage(message));
            }
        }
        return result;
    }

    @Override
    public List<MxMessage> getMessageExceptMessageType(int messageType, int page, int pageSize) {
        int offset = 0;
        if(page > 1) {
            offset = (page - 1) * pageSize;
        }

        // Same paging as above, but keeps every row whose type differs from messageType.
        List<CacheMessage> cacheMessages = mDaoSession.getCacheMessageDao().queryBuilder()
                .where(CacheMessageDao.Properties.MessageType.notEq(messageType))
                .orderDesc(CacheMessageDao.Properties.Id)
                .offset(offset)
                .limit(pageSize)
                .build().list();
        List<MxMessage> result = new ArrayList<>();
        if (cacheMessages != null) {
            for (CacheMessage message : cacheMessages) {
                result.add(wrapMxMessage(message));
            }
        }
        return result;
    }

    @Override
    public List<MxMessage> getMessages(int page, int pageSize) {
        int offset = 0;
        if(page > 1) {
            offset = (page - 1) * pageSize;
        }

        // No filter: pages through all cached messages, highest Id first.
        List<CacheMessage> cacheMessages = mDaoSession.getCacheMessageDao().queryBuilder()
                .orderDesc(CacheMessageDao.Properties.Id)
                .offset(offset)
                .limit(pageSize)
                .build().list();
        List<MxMessage> result = new ArrayList<>();
        if (cacheMessages != null) {
            for (CacheMessage message : cacheMessages) {
                result.add(wrapMxMessage(message));
            }
        }
        return result;
    }

    @Override
    public void updateMessage(@NonNull MxMessage mxMessage) {
        // Asynchronous like deleteMessage. Only data and message type are overwritten; read flag,
        // payload id and source keep their stored values, and an unknown message id does nothing.
        ThreadPools.getInstance().execute2(new SafeRunnable() {
            @Override
            public void safeRun() {
                CacheMessage message = mDaoSession.getCacheMessageDao().queryBuilder()
                        .where(CacheMessageDao.Properties.MessageId.eq(mxMessage.getMessageId()))
                        .build()
                        .unique();
                if (message != null) {
                    message.setData(mxMessage.getData());
                    message.setMessageType(mxMessage.getMessageType());
                    mDaoSession.getCacheMessageDao().update(message);
                    LogUtils.info("message", "update " + message.getMessageId());
                }
            }
        });
    }

    @Override
    public String serviceClassPath() {
        // Must match servicePath in the ServiceRegistration annotation.
        return "com.elsazo.luckyomp.greendao.sqlite.MessageCacheServiceImpl";
    }
}
