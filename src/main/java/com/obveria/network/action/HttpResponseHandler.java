/*
 * Turns raw HTTP replies into BaseJsonEntity callbacks run on the main thread. onSuccess decodes
 * the body as UTF-8 JSON. A body that can't be read, or that parses to null, goes to the
 * two-argument onResponeseFail. Code "200" goes to onResponeseSucess, and any other code goes
 * through the one-argument onResponeseFail, which forwards the server's message. Transport
 * failures also end in the two-argument onResponeseFail, so overriding that one method covers
 * every failure path.
 */
package com.obveria.network.action;

import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;

import cz.msebera.android.httpclient.Header;

/**
 * 把服务器的回复解析为 BaseJsonEntity, 在主线程回调: code 为 "200" 是成功, 其它是失败。
 */
public abstract class HttpResponseHandler extends AsyncHttpResponseHandler {

    public HttpResponseHandler() {
        // Passing the main looper makes the library deliver the callbacks on the UI thread, so
        // subclasses can touch views directly.
        super(Looper.getMainLooper());
    }

    public abstract void onResponeseSucess(int statusCode, BaseJsonEntity baseJson);

    //服务器拒绝: 把它的提示交给 onResponeseFail(Throwable, String)
    public void onResponeseFail(BaseJsonEntity baseJson) {
        onResponeseFail(null, baseJson.getMessage());
    }

    public void onResponeseFail(Throwable reason, String e) {
        Log.e("HttpResponseHandler", e, reason);
    }

    public void onResponesefinish() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        BaseJsonEntity baseJson;
        try {
            baseJson = JSON.parseObject(new String(responseBody, "UTF-8"), BaseJsonEntity.class);
            if (baseJson == null) {
                throw new Exception("空的回复");
            }
        } catch (Exception e) {
            onResponeseFail(e, "服务器返回的数据无法读取");
            return;
        }
        // Success is decided by the body's code string, not the HTTP status. A 200 response whose
        // body has code "500" is reported as a failure.
        if ("200".equals(baseJson.getCode())) {
            onResponeseSucess(statusCode, baseJson);
        } else {
            onResponeseFail(baseJson);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onResponeseFail(error, "网络连接失败, 请稍后再试");
    }

    @Override
    public void onFinish() {
        onResponesefinish();
    }
}
