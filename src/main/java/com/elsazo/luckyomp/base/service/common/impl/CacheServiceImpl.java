/*
 * Stores each value in an Entry whose expiry is fixed as an absolute time when it is saved. The
 * map is a ConcurrentHashMap, so calls from several threads need no outside locking. Expired
 * entries stay in the map until they are overwritten or removed by clearKey, clearKeyPreFix,
 * clearAll or clearInvalid; getCache only hides them, unless ignoreExpire is set.
 */
package com.elsazo.luckyomp.base.service.common.impl;

import com.elsazo.luckyomp.base.service.common.CacheService;
import com.elsazo.service.ServiceRegistration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * CacheService kept in memory for the life of the process: any object (a listener too) under a
 * key, with an optional lifetime in milliseconds after which getCache(key) no longer returns it.
 */
@ServiceRegistration(
        serviceApi = CacheService.class,
        servicePath = "com.elsazo.luckyomp.base.service.common.impl.CacheServiceImpl"
)
public class CacheServiceImpl implements CacheService {

    private static final class Entry {
        final Object value;
        /** Moment the entry expires; 0 for never. */
        final long expireAt;

        Entry(Object value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }

        boolean isExpired() {
            // Strictly after: an entry saved at t=5000 with a 1000 ms lifetime expires at 6000 and
            // is still returned at exactly 6000.
            return expireAt != 0 && System.currentTimeMillis() > expireAt;
        }
    }

    private final Map<String, Entry> cache = new ConcurrentHashMap<>();

    @Override
    public <T> boolean saveCache(String key, T value) {
        return saveCache(key, value, 0);
    }

    @Override
    public <T> boolean saveCache(String key, T value, long expireTime) {
        if (key == null || value == null) {
            return false;
        }
        // A zero or negative lifetime stores 0, which never expires. Saving under an existing key
        // replaces both the value and the lifetime.
        cache.put(key, new Entry(value, expireTime > 0 ? System.currentTimeMillis() + expireTime : 0));
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCache(String key, boolean ignoreExpire) {
        Entry entry = key == null ? null : cache.get(key);
        if (entry == null || (!ignoreExpire && entry.isExpired())) {
            return null;
        }
        // Unchecked cast: a caller expecting the wrong type gets its ClassCastException where it
        // uses the result, not here.
        return (T) entry.value;
    }

    @Override
    public <T> T getCache(String key) {
        return getCache(key, false);
    }

    @Override
    public void clearKey(String key) {
        cache.remove(key);
    }

    @Override
    public void clearKeyPreFix(String key) {
        // Matching is case-sensitive, and an empty prefix clears every key.
        cache.keySet().removeIf(k -> k.startsWith(key));
    }

    @Override
    public void clearAll() {
        cache.clear();
    }

    @Override
    public void clearInvalid() {
        cache.values().removeIf(Entry::isExpired);
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public String serviceClassPath() {
        return "com.elsazo.luckyomp.base.service.common.impl.CacheServiceImpl";
    }
}
