/*
 * Shows a web page whose address and header title arrive as Intent extras. It also registers a
 * JavaScript bridge named android_interface, which lets the page open another screen of this same
 * kind. onCreate sets the header and the exit handling, attaches the bridge to the WebView, and
 * only then loads the url, so the first page can already use the bridge.
 */
package com.obveria.xinfupinyonghu.activity.zhengce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class ZCZhiShiJieDaActivity extends BaseWebActivity {
    private WebView activity_webview;
    /**
     * Outer activity reference for the bridge, because inside the inner class "this" means the
     * bridge object.
     */
    private Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        initData();
        loadUrl(getIntent().getStringExtra("url"));
    }

    private void initData() {
        activity_webview = (WebView) findViewById(R.id.activity_webview);
        activity_webview.addJavascriptInterface( new androidinterface(), "android_interface");
    }

    private void initInfo() {
        setHeadName(getIntent().getStringExtra("title"));
        bindExit();
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }
    class androidinterface{
        //网页js回调，打开新的页面
        @JavascriptInterface
        public void zcwj(String url,String titleB,String typeB){
            // Each call starts a new instance of this activity on top of the current one. It
            // passes url, title and type, but this activity reads only url and title.
            Intent intent =new Intent(context,ZCZhiShiJieDaActivity.class);
            intent.putExtra("url",url);
            intent.putExtra("title",titleB);
            intent.putExtra("type",typeB);
            startActivity(intent);
        }
    }
}
