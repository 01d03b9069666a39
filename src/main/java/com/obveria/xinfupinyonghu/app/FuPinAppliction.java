/*
 * Application subclass that, in onCreate, publishes itself and its application context through
 * static fields, opens the user preference store, sets up the image loader and installs an empty
 * StrictMode VM policy. The other overrides answer configuration queries from BaseApplication: the
 * base address chosen by IS_DEBUG, the stored user id, fixed or debug-dependent feature switches,
 * and the cache lifetime. The static context, INSTANCE and UserPF store are usable only after
 * onCreate has run.
 */
package com.obveria.xinfupinyonghu.app;

import android.content.Context;
import android.os.StrictMode;

import com.nostra13.universalimageloader.use.ImageLoaderUtil;
import com.obveria.network.application.BaseApplication;

public class FuPinAppliction extends BaseApplication {
    public static Context context;
    private static final String DEBUG_URL = "https://app-server.example/action/Ac_base/index/";
    private static final String SEVER_URL = "https://app-server.example/action/Ac_base/index/";


    public static final String Main_Url = "https://app-server.example";

    public static final UserPF UserPF = new UserPF();
    public static FuPinAppliction INSTANCE;

    //缓存数据的时间 单位:毫秒
    private static final int DATA_CACHE_TIME = 10 * 60 * 1000;

    public static Context getContext() {
        return context;
    }

    @Override
    public boolean getIsDebug() {
        return IS_DEBUG;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        INSTANCE = this;
        // Must come before any UserPF read, including the one in getUserId_2 below, because the
        // store has no preferences until init is called.
        UserPF.init(this);
        ImageLoaderUtil.init(this);
        //设置为空的 VmPolicy
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with no detections set yields a policy that checks nothing, and it replaces
        // any VM policy set earlier.
        StrictMode.setVmPolicy(builder.build());
    }


    @Override
    public String getBaseUrl() {
        return IS_DEBUG ? DEBUG_URL : SEVER_URL;
    }

    @Override
    public String getUserId_2() {
        // Yields the text "0" when no user id has been saved yet.
        return UserPF.readUserId();
    }

    /**
     * 设置是否使用百度定位,来关闭开启定位信息的使用
     *
     * @return true 开启
     * false 关闭
     */
    @Override
    public boolean openBaiduLocation() {
        return false;
    }


    /**
     * 设置是否开启提示更新弹窗
     *
     * @return true开启自动更新提示
     * false关闭
     */
    @Override
    public boolean openUpdateDialog() {
        return !IS_DEBUG;
    }


    /**
     * 设置是否开启强制更新
     *
     * @return true开启强制更新
     * false 更新不是强制的
     */
    @Override
    public boolean openCompelUpdate() {
        return false;
    }

    /**
     * 设置开启强制退出功能,获取false关闭强制退出
     *
     * @return true开启强制退出
     * false关闭
     */
    @Override
    public boolean openCompelExit() {
        return !IS_DEBUG;
    }


    /**
     * 是否开启自动下载欢迎页功能
     *
     * @return false 不自动下载欢迎页
     */
    @Override
    public boolean openAutoDownWelocme() {
        return false;
    }


    @Override
    public long getCacheTime() {
        // 10 * 60 * 1000 = 600000 milliseconds, which is ten minutes, widened from int to long on
        // return.
        return DATA_CACHE_TIME;
    }


}
