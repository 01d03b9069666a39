/*
 * Checks user 2's help-log list. Twelve logs of user 2 and one of user 3 are seeded. The list must
 * show ten rows, a count of 12 and the newest log first, and a further page loaded after one
 * failed attempt brings the other two. The last row opens that log's page, and the header's right
 * text opens the write form XinXiActivity.
 */
package com.obveria.xinfupinyonghu.activity.bangfu;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.ScreenTestBase;

import org.junit.Test;

public class BangFuActivityTest extends ScreenTestBase {

    @Test
    public void pagedLogsWithCountRowOpensPageWriteOpensForm() throws Exception {
        for (int i = 1; i <= 12; i++) seed("logs", "user_id", "2", "title", "日志" + i, "pk_id", "2");
        seed("logs", "user_id", "3", "title", "别人的", "pk_id", "3");
        login("13800000002", "123456");
        BangFuActivity a = open(BangFuActivity.class);
        a.findViewById(R.id.window_head_right_textview).performClick();
        assertEquals(XinXiActivity.class.getName(), next(a).getComponent().getClassName());
        ListView lv = list(a);
        waitUntil(() -> rows(lv) == 10);
        assertEquals("12", text(a, R.id.tv_num));
        assertEquals("日志12", row(lv, 0, R.id.tv_item_title));
        loadMoreAfterAFailure(a);
        waitUntil(() -> rows(lv) == 12);
        assertEquals("日志1", row(lv, 11, R.id.tv_item_title));
        clickRow(lv, 11);
        ItemBangfuActivity page = open(next(a));
        assertEquals("日志详情", head(page));
        assertEquals(server.url() + "/page/logs/1", url(page));
    }
}
