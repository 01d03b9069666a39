package com.obveria.xinfupinyonghu.activity.guanliactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.MainActivity;

import org.junit.Test;

import java.lang.reflect.Method;

public class GZhengceActivityTest extends ScreenTestBase {

    @Test
    public void policyTileOpensThePageWhoseBridgeOpensTheDocument() throws Exception {
        login("13800000002", "123456");
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.rl_zhengce).performClick();
        GZhengceActivity zc = start(GZhengceActivity.class, next(home));
        assertEquals("政策体系", head(zc));
        WebView wv = zc.findViewById(R.id.activity_webview);
        assertEquals("https://backend.example/action/Ac_zctx/zctx_list/2", shadowOf(wv).getLastLoadedUrl());
        Object bridge = shadowOf(wv).getJavascriptInterface("android_interface");
        Method zcwj = bridge.getClass().getMethod("zcwj", String.class, String.class, String.class, String.class);
        zcwj.setAccessible(true);
        zcwj.invoke(bridge, server.url() + "/page/policies/2", "产业扶贫资金管理办法", "1", "2");
        PdfActivity pdf = start(PdfActivity.class, next(zc));
        assertEquals("产业扶贫资金管理办法", head(pdf));
        assertEquals(server.url() + "/page/policies/2", shadowOf((WebView) pdf.findViewById(R.id.activity_webview)).getLastLoadedUrl());
    }
}
