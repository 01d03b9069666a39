/*
 * Logs in as 13800000002, opens MainActivity, and checks that the notice row, the iv_quanbu icon
 * and the banner each start a web screen with the expected title and loaded URL.
 */
package com.obveria.xinfupinyonghu.activity;

import static org.junit.Assert.assertEquals;

import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.utils.UPMarqueeView;

import org.junit.Test;

public class GongGaoActivityTest extends ScreenTestBase {

    @Test
    public void noticeRowsListAndBannerOpenTheirPages() {
        login("13800000002", "123456");
        MainActivity home = start(MainActivity.class, null);
        UPMarqueeView rows = home.findViewById(R.id.upview1);
        // The marquee gets its row only after the notices reply arrives, so the test polls for
        // exactly one child.
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.tv2).performClick();
        // next(home) takes the intent the click started, and start builds that screen from it.
        GongGaoXQActivity notice = start(GongGaoXQActivity.class, next(home));
        assertEquals("通知公告", head(notice));
        assertEquals(server.url() + "/page/notices/2", url(notice));
        home.findViewById(R.id.iv_quanbu).performClick();
        GongGaoActivity list = start(GongGaoActivity.class, next(home));
        assertEquals("通知公告", head(list));
        assertEquals("https://api.example/action/Ac_task/task_list?user_id=9", url(list));
        home.findViewById(R.id.banner).performClick();
        BannerActivity banner = start(BannerActivity.class, next(home));
        assertEquals("产业扶贫见成效", head(banner));
        assertEquals(server.url() + "/page/banners/1", url(banner));
    }
}
