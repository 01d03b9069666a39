/*
 * Checks that user 4, who is not verified, is stopped at the archive tile with a toast and sent to
 * the real-name verification web screen. That screen loads the server's /page/verify/4/ address
 * followed by the session key, and hides its progress view once the page finishes.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.MainActivity;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

import org.junit.Test;

public class ShiMingRenZhengActivityTest extends ScreenTestBase {

    @Test
    public void anUnverifiedUsersGateOpensTheAddressRzUserGives() {
        login("13800000004", "123456");
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.rl_dangan).performClick();
        assertEquals("请先认证", toast());
        ShiMingRenZhengActivity screen = start(ShiMingRenZhengActivity.class, next(home));
        assertEquals("实名认证", text(screen, R.id.window_head_name));
        WebView web = screen.findViewById(R.id.activity_webview);
        String url = server.url() + "/page/verify/4/" + FuPinAppliction.UserPF.readSession_Key();
        // The address reaches the WebView asynchronously, so it is polled instead of asserted at
        // once.
        waitUntil(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        // The Robolectric WebView never loads the page, so the finish callback is called directly;
        // the progress view must then be GONE.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, screen.findViewById(R.id.activity_web_progress).getVisibility());
    }
}
