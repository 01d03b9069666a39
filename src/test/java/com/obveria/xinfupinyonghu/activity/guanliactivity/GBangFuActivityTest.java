/*
 * Checks that three manager tiles on the home screen open their web screens, and that the
 * JavaScript bridge calls made by those pages start the next screen. call invokes a named bridge
 * method with string arguments, and next returns the intent that was started. The same home
 * activity serves every tile click.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import static org.junit.Assert.*;

import android.content.Intent;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.activity.MainActivity;
import com.obveria.xinfupinyonghu.activity.zhengce.ZCZhiShiJieDaActivity;

import org.junit.Test;

public class GBangFuActivityTest extends ScreenTestBase {

    @Test
    public void managerTilesOpenWebScreensWhoseBridgesOpenPolicyAndSupportList() throws Exception {
        login("13800000001", "123456");
        MainActivity home = start(MainActivity.class, null);
        ZeRenActivity duty = click(home, R.id.rl_zeren_guanli);
        assertEquals("责任体系", head(duty));
        assertTrue(url(duty).endsWith("/zrtx_list/1"));
        // zcwj with an address, title and flag opens the policy reader, which shows that title and
        // loads that address unchanged.
        call(duty, "zcwj", "http://127.0.0.1/page/policies/1", "精准扶贫政策解读", "1");
        ZCZhiShiJieDaActivity policy = open(next(duty));
        assertEquals("精准扶贫政策解读", head(policy));
        assertEquals("http://127.0.0.1/page/policies/1", url(policy));

        GBangFuActivity help = click(home, R.id.rl_bangfu_guanli);
        assertEquals("帮扶体系", head(help));
        assertTrue(url(help).endsWith("/bftx_list"));
        call(help, "zcwj", "http://127.0.0.1/page/policies/2", "产业扶贫资金管理办法", "1");
        assertEquals(ZCZhiShiJieDaActivity.class.getName(), next(help).getComponent().getClassName());
        // bftx_listss is given an empty address. The title and id reach BangFuTiXiActivity as the
        // title and id extras.
        call(help, "bftx_listss", "", "县扶贫办定点帮扶", "1");
        Intent entries = next(help);
        assertEquals(BangFuTiXiActivity.class.getName(), entries.getComponent().getClassName());
        assertEquals("县扶贫办定点帮扶", entries.getStringExtra("title"));
        assertEquals("1", entries.getStringExtra("id"));

        ShuJuActivity data = click(home, R.id.rl_shuju_guanli);
        assertEquals("数据中心", head(data));
        assertTrue(url(data).endsWith("/tongji_xian"));
    }
}
