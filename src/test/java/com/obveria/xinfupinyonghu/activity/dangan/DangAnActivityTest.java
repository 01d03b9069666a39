/*
 * Drives the archive list through paging, pull-to-refresh, keyword search and the township and
 * village filters, each checked by the row count it leaves. Fifteen archives are seeded before
 * each test, and ten make a page, newest first. A further page therefore brings the count to 15,
 * and a refresh drops it back to 10. pick is shared with the upload form's test.
 */
package com.obveria.xinfupinyonghu.activity.dangan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;

public class DangAnActivityTest extends ScreenTestBase {

    /** 档案1..15: 1..10 in 饶河镇/河南村, 11..15 in 西丰镇, the odd ones 西丰村, the even ones 新兴村 */
    @Before
    public void seedArchives() {
        for (int i = 1; i <= 15; i++) {
            // By the rule above, 档案11, 13 and 15 fall in 西丰村 and 档案12 and 14 fall in 新兴村.
            seed("archives", "title", "档案" + i, "text", "", "county", "230524", "town", i <= 10 ? "23052401" : "23052402",
                    "village", i <= 10 ? "2305240101" : i % 2 == 1 ? "2305240201" : "2305240202");
        }
    }

    @Test
    public void listPagesReloadsSearchesFiltersAndOpensARow() throws Exception {
        login("13800000002", "123456");
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.rl_dangan).performClick();
        DangAnActivity da = open(next(home));
        // The pull-to-refresh view wraps the ListView whose rows are counted.
        ListView lv = da.order_list_listview.getRefreshableView();
        waitUntil(() -> rows(lv) == 10);
        assertEquals("档案15", row(lv, 0, R.id.tv_item_title));
        assertEquals("全部乡镇", text(da, R.id.tv_xiangji));
        loadMore(da);
        waitUntil(() -> rows(lv) == 15);
        assertEquals("档案1", row(lv, 14, R.id.tv_item_title));
        da.order_list_listview.doPullRefreshing(true, 0);
        waitUntil(() -> rows(lv) == 10);

        // the search and each filter show their first page, also after a further page was loaded,
        // and a further page keeps to them
        loadMore(da);
        waitUntil(() -> rows(lv) == 15);
        ((EditText) da.findViewById(R.id.search_edit)).setText("档案1");
        da.findViewById(R.id.iv_sousuo).performClick();
        // The keyword 档案1 matches 档案1 and 档案10 to 档案15, seven titles that fit on one page, so the
        // further load ends with no new rows.
        waitUntil(() -> rows(lv) == 7);
        loadMore(da);
        loadEnded(da);
        assertEquals(7, rows(lv));
        pick(da, R.id.tv_xiangji, 1);
        // Township row 1 is 西丰镇, which keeps 档案11 to 15 of the search, five rows.
        waitUntil(() -> rows(lv) == 5);
        assertEquals("西丰镇", text(da, R.id.tv_xiangji));
        loadMore(da);
        loadEnded(da);
        assertEquals(5, rows(lv));
        pick(da, R.id.tv_cunji, 0);
        waitUntil(() -> rows(lv) == 3);
        assertEquals("西丰村", text(da, R.id.tv_cunji));
        // Village row 0 is 西丰村, which leaves 15, 13 and 11 newest first, so row 1 is 档案13 and
        // opens archive 13's page.
        assertEquals("档案13", row(lv, 1, R.id.tv_item_title));

        lv.performItemClick(null, 1, 1);
        DangAnLieBiaoActivity page = open(next(da));
        assertEquals("档案详情", head(page));
        assertEquals(server.url() + "/page/archives/13", url(page));
    }

    /** Opens the region picker under the label and picks a row once the rows have come */
    static void pick(Activity a, int label, int row) {
        a.findViewById(label).performClick();
        ListView lv = popup(a);
        waitUntil(() -> lv.getCount() > row);
        lv.performItemClick(null, row, row);
    }
}
