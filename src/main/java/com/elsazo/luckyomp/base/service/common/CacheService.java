package com.elsazo.luckyomp.base.service.common;

import com.elsazo.service.ServiceDescriptor;

/**
 * T is inferred by the caller of getCache, so a key must be read back with the same type it was
 * saved with.
 */
public interface CacheService extends ServiceDescriptor {

  /**
   * 保存缓存
   * @param key 缓存Key
   * @param value 缓存内容
   * @param <T> 缓存内容类型
   * @return 是否缓存成功
   */
  <T> boolean saveCache(String key, T value);
  /**
   * 保存缓存
   * @param key 缓存Key
   * @param value 缓存内容
   * @param expireTime 过期时间
   * @param <T> 缓存内容类型
   * @return 是否缓存成功
   */
  <T> boolean saveCache(String key, T value, long expireTime);

  /**
   * 获取缓存
   * @param key 缓存Key
   * @param ignoreExpire 是否忽略过期时间
   * @param <T> 缓存内容类型
   * @return 缓存内容
   */
  <T> T getCache(String key, boolean ignoreExpire);
  /**
   * 获取缓存
   * @param key 缓存Key
   * @param <T> 缓存内容类型
   * @return 缓存内容
   */
  <T> T getCache(String key);

  /**
   * 清除缓存
   * @param key 缓存Key
   */
  void clearKey(String key);

  /**
   * 清除指定前缀的缓存
   * @param key 缓存Key前缀
   */
  void clearKeyPreFix(String key);
  /**
   * 清除全部缓存
   */
  void clearAll();

  /**
   * 清除已过期的缓存
   */
  void clearInvalid();
}
