/*
 * Tests the support entry list for entry 1, opened with the title and id extras: its count and
 * paging, the duty button that opens a web page, and a row click that caches two ids before
 * opening the menu.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.obveria.network.utils.CacheUtils;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.ScreenTestBase;

import org.junit.Test;

public class BangFuTiXiActivityTest extends ScreenTestBase {

    /** The support entry list as GBangFuActivity's bridge opens it, for entry 1, its first page loaded. */
    static BangFuTiXiActivity entryOne(int rows) throws Exception {
        // Also used by GBangFuLieBiaoActivityTest. rows is the size the first page must reach
        // before the screen is returned.
        login("13800000001", "123456");
        BangFuTiXiActivity a = open(BangFuTiXiActivity.class, "title", "县扶贫办定点帮扶", "id", "1");
        waitUntil(() -> rows(list(a)) == rows);
        return a;
    }

    @Test
    public void targetsWithCountPagesRowOpensManagerMenuDutyPage() throws Exception {
        // Ten seeded targets plus the two already in the server state give a count of 12. The
        // first page shows 10, and loadMore adds the last 2, with the seeded ones after 张大山.
        for (int i = 0; i < 10; i++) seed("targets", "type", "2", "name", "帮扶户" + i, "user_id", "2", "bf_id", "1");
        BangFuTiXiActivity a = entryOne(10);
        ListView lv = list(a);
        assertEquals("县扶贫办定点帮扶", head(a));
        assertEquals("12", text(a, R.id.tv_num));
        loadMore(a);
        waitUntil(() -> rows(lv) == 12);
        assertEquals("张大山", row(lv, 1, R.id.tv_item_title));
        assertEquals("帮扶户9", row(lv, 11, R.id.tv_item_title));
        GZhiZeActivity duty = click(a, R.id.window_head_right_textview);
        assertEquals("职责", head(duty));
        assertTrue(url(duty).endsWith("/duty"));
        clickRow(lv, 1);
        assertEquals(GBangFuLieBiaoActivity.class.getName(), next(a).getComponent().getClassName());
        // Clicking row 1 stores 1 under idd and 2 under iddd through CacheUtils, in the activity's
        // own context.
        assertEquals("1", CacheUtils.getString(a, "idd"));
        assertEquals("2", CacheUtils.getString(a, "iddd"));
    }
}
