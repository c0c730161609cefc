package com.elsazo.luckyomp.base.service.common;

import com.elsazo.service.ServiceDescriptor;

import java.io.Serializable;

/**
 * The encodings come in pairs. Data must be decoded by the partner of the method that encoded it,
 * for example serializeBase64 with deserializeBase64.
 */
public interface SerializableService extends ServiceDescriptor {

  /**
   * 序列化为字符串
   * @param serializable 要序列化的对象
   * @param <T> 序列化对象类型
   * @return 序列化后的字符串
   */
  <T extends Serializable> String serializeBase64(T serializable);

  /**
   * 将字符串反序列化为对象
   * @param data 序列化后的字符串
   * @param <T> 反序列化后的类型
   * @return 反序列化后的对象
   */
  <T extends Serializable> T deserializeBase64(String data);

  /**
   * 将对象序列化为字符串
   * @param serializable 要序列化的对象
   * @param <T> 序列化对象类型
   * @return 序列化后的字符串
   */

  <T extends Serializable> String serializeHexString(T serializable);

  /**
   * 将字符串反序列化为对象
   * @param data 序列化后的字符串
   * @param <T> 反序列化后的类型
   * @return 反序列化后的对象
   */

  <T extends Serializable> T deserializeHexString(String data);
  /**
   * 将对象序列化为字符串
   * @param serializable 要序列化的对象
   * @param <T> 序列化对象类型
   * @return 序列化后的字符串
   */

  <T extends Serializable> String serializeString(T serializable);

  /**
   * 将字符串反序列化为对象
   * @param data 序列化后的字符串
   * @param <T> 反序列化后的类型
   * @return 反序列化后的对象
   */
  <T extends Serializable> T deserializeString(String data);
}
