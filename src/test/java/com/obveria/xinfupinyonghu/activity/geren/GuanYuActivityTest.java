/*
 * Checks that the about and privacy rows on the personal screen each open a web screen with the
 * right title and address, and that finishing the page load hides the progress view. Both
 * addresses end in /2/ plus the session key read from FuPinAppliction.UserPF after login.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

import org.junit.Test;

public class GuanYuActivityTest extends ScreenTestBase {

    /**
     * Clicks the row, starts the activity from the intent that click produced, then checks the
     * title and the last URL handed to the WebView. onPageFinished is fired by hand because a
     * Robolectric WebView records URLs without loading them. The GONE progress view then shows
     * that the page's client hides it.
     */
    private static void page(GeRenActivity me, int row, Class<? extends Activity> type, String title, String url) {
        me.findViewById(row).performClick();
        Activity page = start(type, next(me));
        assertEquals(title, text(page, R.id.window_head_name));
        WebView web = page.findViewById(R.id.activity_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, page.findViewById(R.id.activity_web_progress).getVisibility());
    }

    @Test
    public void aboutAndPrivacyRowsLoadTheirPages() {
        login("13800000002", "123456");
        GeRenActivity me = start(GeRenActivity.class, null);
        // The key is read after login, so the expected addresses are built here rather than held
        // as constants.
        String user = "/2/" + FuPinAppliction.UserPF.readSession_Key();
        page(me, R.id.ll_guanyu, GuanYuActivity.class, "关于APP", "https://api.example/ab_web/web_renzheng/about_app" + user);
        page(me, R.id.ll_yinsi, YinSiActivity.class, "隐私政策", "https://api.example/ab_web/web_renzheng/privacy" + user);
    }
}
