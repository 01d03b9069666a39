/*
 * Checks that the policy tile opens the policy web screen at the backend address for user 2, and
 * that its zcwj bridge call opens PdfActivity with the given title and address.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import static org.junit.Assert.assertEquals;

import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.MainActivity;

import org.junit.Test;

public class GZhengceActivityTest extends ScreenTestBase {

    @Test
    public void policyTileOpensThePageWhoseBridgeOpensTheDocument() throws Exception {
        login("13800000002", "123456");
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.rl_zhengce).performClick();
        GZhengceActivity zc = start(GZhengceActivity.class, next(home));
        assertEquals("政策体系", head(zc));
        assertEquals("https://backend.example/action/Ac_zctx/zctx_list/2", url(zc));
        // This zcwj call has one more argument than the manager screens' calls, and it lands on
        // PdfActivity instead of the policy reader.
        call(zc, "zcwj", server.url() + "/page/policies/2", "产业扶贫资金管理办法", "1", "2");
        PdfActivity pdf = open(next(zc));
        assertEquals("产业扶贫资金管理办法", head(pdf));
        assertEquals(server.url() + "/page/policies/2", url(pdf));
    }
}
