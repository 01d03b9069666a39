/*
 * Loads a fixed web page and exposes a JavaScript object named android_interface so the page can
 * open native screens. zcwj passes url, title and type as extras to ZCZhiShiJieDaActivity.
 * bftx_listss passes title and id to BangFuTiXiActivity, which reads exactly those two extras for
 * its header and for its list request.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.zhengce.ZCZhiShiJieDaActivity;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class GBangFuActivity extends BaseWebActivity{

    private WebView activity_webview;
    private Context context  = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        // initData registers the JavaScript interface before loadUrl; a WebView only exposes an
        // added interface to pages loaded after the call, so reversing the order would leave the
        // page without android_interface.
        initData();
        loadUrl("https://fupin.example/action/Ac_bftx/bftx_list");
    }

    private void initData() {
        activity_webview = findViewById(R.id.activity_webview);
        activity_webview.addJavascriptInterface(new androidinterface(), "android_interface");
    }


    class androidinterface{
        @JavascriptInterface
        public void zcwj(String url, String  title, String  type){
            Intent intent = new Intent(context, ZCZhiShiJieDaActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("type", type);
            startActivity(intent);
        }

        @JavascriptInterface
        public void bftx_listss(String url, String  title, String  id){
            Intent intent = new Intent(context, BangFuTiXiActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("id", id);
            startActivity(intent);
        }

    }

    private void initInfo() {
        setHeadName("帮扶体系");

        bindExit();
    }



    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }

}
