/*
 * Converts a bean to a map by serializing it to JSON text and parsing the text back.
 */
package com.elsazo.mxbase.utils;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * Turns a request bean into a map of its JSON properties (null properties left out), for the
 * loaders that sign and post the parameters.
 */
public final class BeanMapper {
    private BeanMapper() {
    }

    public static Map<String, Object> toMap(Object bean) {
        // Property names and values follow fastjson's serialization, which leaves out null
        // properties by default.
        return JSON.parseObject(JSON.toJSONString(bean));
    }
}
