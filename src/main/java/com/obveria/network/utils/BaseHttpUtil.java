/*
 * Sends every POST through one shared AsyncHttpClient, optionally redirected to another server.
 */
package com.obveria.network.utils;

import com.loopj.android.http.AsyncHttpClient;
import com.obveria.network.action.Base64Prarams;
import com.obveria.network.action.HttpResponseHandler;

public class BaseHttpUtil {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * 设了系统属性 app.server(如 http://127.0.0.1:8080)时, 用它替换地址的协议、主机和端口。
     */
    public static void post(String url, Base64Prarams params, HttpResponseHandler handler) {
        String server = System.getProperty("app.server");
        if (server != null) {
            url = server + url.replaceFirst("^[^:/]+://[^/?#]*", "");
        }
        client.post(url, params, handler);
    }
}
