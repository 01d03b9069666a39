/*
 * Supplies request addresses by key from one shared instance. getRequestUrl answers from the
 * cached address table while it is younger than the application's getCacheTime(). Otherwise it
 * posts to getBaseUrl(), parses the reply's obj text into the table, stamps the time and then
 * answers. Each path ends in a single call to the listener's onSuccess or onFail, through giveUrl
 * or the request's failure callback.
 */
package com.obveria.network.action;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obveria.network.application.BaseApplication;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.BaseHttpUtil;

/**
 * 从服务器取请求地址表(键 -> 地址), 缓存 getCacheTime() 毫秒。
 */
public class BaseAction {
    private static BaseAction INSTANCE;

    /**
     * Address table parsed from the last successful reply. It is null until the first fetch
     * succeeds and is left unchanged when a fetch fails.
     */
    private JSONObject urls;
    /**
     * Time of that fetch, compared with getCacheTime(). With a cache time of 60000, a call 59 s
     * after the fetch reuses the table and a call at 61 s fetches again.
     */
    private long urlsTime;

    public static synchronized BaseAction getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BaseAction();
        }
        return INSTANCE;
    }

    public void getRequestUrl(Context context, final String key, final OnGetRequestUrl listener) {
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        if (urls != null && System.currentTimeMillis() - urlsTime < app.getCacheTime()) {
            giveUrl(key, listener);
            return;
        }
        // Posts with empty parameters. Calls made before this reply arrives each send their own
        // request.
        BaseHttpUtil.post(app.getBaseUrl(), new Base64Prarams(), new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int statusCode, BaseJsonEntity baseJson) {
                urls = JSON.parseObject(baseJson.getObj());
                urlsTime = System.currentTimeMillis();
                giveUrl(key, listener);
            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                listener.onFail(reason, e);
            }
        });
    }

    private void giveUrl(String key, OnGetRequestUrl listener) {
        // A key that is absent from the table gives null, which is reported as a failure with no
        // throwable.
        String url = urls.getString(key);
        if (url == null) {
            listener.onFail(null, "找不到请求地址: " + key);
        } else {
            listener.onSuccess(url);
        }
    }
}
