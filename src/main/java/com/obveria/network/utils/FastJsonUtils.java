/*
 * Thin wrappers over fastjson for parsing objects, lists and single fields. getStr returns null
 * when either argument is null or when the key is missing. It parses the whole text on each call.
 */
package com.obveria.network.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class FastJsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> getObjectsList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    //取 json 中 key 的值; 对象或数组返回其 JSON 文本
    public static String getStr(String json, String key) {
        if (json == null || key == null) {
            return null;
        }
        return JSON.parseObject(json).getString(key);
    }
}
