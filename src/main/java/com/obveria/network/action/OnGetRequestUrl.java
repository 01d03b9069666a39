/*
 * Receives one resolved address or a failure. The default onFail only logs the message and the
 * throwable.
 */
package com.obveria.network.action;

import android.util.Log;

/**
 * 取得请求地址后的回调。
 */
public abstract class OnGetRequestUrl {

    public abstract void onSuccess(String url);

    public void onFail(Throwable throwable, String s) {
        Log.e("OnGetRequestUrl", s, throwable);
    }
}
