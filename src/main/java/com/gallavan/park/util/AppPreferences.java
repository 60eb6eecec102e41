/*
 * Gives one process-wide wrapper over the private preferences file, bound to the current
 * EParkingApp instance, with typed getters and setters. Each write opens its own editor and calls
 * apply(). apply() updates the in-memory values at once and writes to disk in the background, so a
 * read right after a put already sees the new value.
 */
package com.gallavan.park.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallavan.park.global.EParkingApp;

/**
 * 应用配置：登录信息、定位、帮助页地址等，存于同一个 SharedPreferences 文件 "eparking"。
 * 每次写入立即生效（apply），put(key, value) 可链式调用，无需再 commit。
 */
public class AppPreferences {

    public static final String FILE_NAME = "eparking";

    private static AppPreferences instance;

    private final Context context;
    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 取 EParkingApp.instance 上的实例；Application 换了（例如新的测试）就重新建立。
     */
    public static synchronized AppPreferences getInstance() {
        // Throws until the application object has set EParkingApp.instance, so this cannot be used
        // from code that runs before that assignment.
        Context app = EParkingApp.instance;
        if (app == null) {
            throw new IllegalStateException("EParkingApp has not been created yet");
        }
        // Compares by identity. A different application object gets a fresh wrapper, which opens
        // the same file name through that new context.
        if (instance == null || instance.context != app) {
            instance = new AppPreferences(app);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /** 写入字符串并返回自身，便于链式调用。 */
    public AppPreferences put(String key, String value) {
        putString(key, value);
        return this;
    }

    /** 写入整数并返回自身，便于链式调用。 */
    public AppPreferences put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return this;
    }
}
