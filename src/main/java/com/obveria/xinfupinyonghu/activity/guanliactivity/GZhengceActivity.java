/*
 * Shows the policy list web page for the current user id and gives the page a JavaScript bridge
 * named android_interface. When the page calls zcwj, the bridge opens PdfActivity with the url,
 * title, type and num values as extras.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class GZhengceActivity extends BaseWebActivity {
    private Context context=this;
    private WebView activity_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        initData();
        loadUrl("https://backend.example/action/Ac_zctx/zctx_list/"+ FuPinAppliction.UserPF.readUserId());

    }
    private void initData() {
        activity_webview = (WebView) findViewById(R.id.activity_webview);
        // The bridge is registered before onCreate calls loadUrl, so scripts on the first loaded
        // page can already reach android_interface.
        activity_webview.addJavascriptInterface(new androidinterface(), "android_interface");
    }
    private void initInfo() {
        setHeadName("政策体系");
        bindExit();
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }
    class androidinterface{
        @JavascriptInterface
        public void zcwj(String url,String title,String type,String num){
            Intent intent=new Intent(context,PdfActivity.class);
            intent.putExtra("urls",url);
            intent.putExtra("title",title);
            intent.putExtra("type",type);
            intent.putExtra("num",num);
            startActivity(intent);
        }
    }


}
