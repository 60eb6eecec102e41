/*
 * Serializes request bodies and reads typed values from a JSON stream, all through one Gson
 * instance with default settings.
 */
package com.gallavan.park.util;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * JSON 工具：请求体序列化与响应解析，共用一个 Gson 实例（Gson 线程安全）。
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /** 对象转 JSON 字符串；null 得到 "null"。 */
    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /** 按给定类型（可带泛型参数）从流中读取一个值。 */
    public static <T> T fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }

    public static <T> T fromJson(JsonReader reader, Class<T> clazz) {
        return GSON.fromJson(reader, clazz);
    }
}
