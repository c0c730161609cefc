package com.elsazo.luckyomp.base.service.common;

import com.elsazo.service.ServiceDescriptor;

import java.io.Serializable;

/**
 * Values must be Serializable to save. The getters' T is chosen by the caller and must match the
 * type stored under that name.
 */
public interface PreferenceService extends ServiceDescriptor {

    /**
     * 保存参数
     * @param propertyName 参数名
     * @param Value 参数值
     */
    void saveProperty(String propertyName, Serializable Value);

    /**
     * 获取参数
     * @param propertyName 参数名
     * @return 参数值
     */
    <T> T getProperty(String propertyName);

    /**
     * 获取参数
     * @param propertyName 参数名
     * @param defaultValue 默认值
     * @param <T> 参数类型
     * @return 参数值
     */
    <T> T getProperty(String propertyName, T defaultValue);

    /**
     * 删除指定key的参数
     * @param key 参数名
     */
    void deleteProperty(String key);
}
