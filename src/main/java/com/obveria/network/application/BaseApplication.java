/*
 * Lets each app subclass supply the server address, the address-table cache time and its feature
 * switches. BaseAction casts the application context to this type to read getBaseUrl() and
 * getCacheTime(). IS_DEBUG is a fixed constant, separate from whatever getIsDebug() returns.
 */
package com.obveria.network.application;

import android.app.Application;

/**
 * 应用的基类: 子类给出服务器地址、缓存时间和各项开关。
 */
public abstract class BaseApplication extends Application {
    //发布版为 false
    public static final boolean IS_DEBUG = false;

    public abstract boolean getIsDebug();

    //取请求地址表的地址
    public abstract String getBaseUrl();

    public abstract String getUserId_2();

    public abstract boolean openBaiduLocation();

    public abstract boolean openUpdateDialog();

    public abstract boolean openCompelUpdate();

    public abstract boolean openCompelExit();

    public abstract boolean openAutoDownWelocme();

    //请求地址表的缓存时间 单位:毫秒
    public abstract long getCacheTime();
}
