/*
 * Checks that the support menu reached from entry 1's list uses the cached entry and target ids.
 * Its web rows end in /1/, the session key and /2, and its footprint and log lists show only
 * records whose pk_id is 2.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.activity.bangfu.ItemBangfuActivity;
import com.obveria.xinfupinyonghu.activity.liebiao.BangFuMingPianActivity;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

import org.junit.Test;

public class GBangFuLieBiaoActivityTest extends ScreenTestBase {

    @Test
    public void menuRowsUseTheCachedEntryAndTarget() throws Exception {
        // Records for both pk_id 1 and pk_id 2 are seeded so the filter can be seen: only the
        // pk_id 2 record may be listed.
        seed("footprints", "pk_id", "2", "content", "修缮房屋", "address", "西丰村");
        seed("footprints", "pk_id", "1", "content", "村道维修", "address", "河南村");
        seed("logs", "user_id", "2", "pk_id", "1", "title", "村道维修");
        seed("logs", "user_id", "2", "pk_id", "2", "title", "入户走访");
        // Two rows are expected because two entries for entry 1 already exist in the server state.
        BangFuTiXiActivity entries = BangFuTiXiActivityTest.entryOne(2);
        // Row 1 caches idd 1 and iddd 2, which give the 1 and 2 around the session key in tail.
        clickRow(list(entries), 1);
        GBangFuLieBiaoActivity menu = open(next(entries));
        String tail = "/1/" + FuPinAppliction.UserPF.readSession_Key() + "/2";
        GBangFuJinDuActivity progress = click(menu, R.id.rl_bfjd);
        assertTrue(url(progress).endsWith("/help_schedule" + tail));
        GGenZongLieBiaoActivity tracking = click(menu, R.id.rl_fpgz);
        assertTrue(url(tracking).endsWith("/tp_track_list" + tail));
        BangFuMingPianActivity card = click(menu, R.id.rl_bfmp);
        assertTrue(url(card).endsWith("/card_info" + tail));

        GBangFuZuJiActivity footprints = click(menu, R.id.rl_fpzj);
        waitUntil(() -> rows(list(footprints)) == 1);
        assertEquals("修缮房屋", row(list(footprints), 0, R.id.tv_neirong));
        GBangFuRiZhiActivity logs = click(menu, R.id.rl_bfrz);
        ListView lv = list(logs);
        waitUntil(() -> rows(lv) == 1);
        // The count is 1 because only the 入户走访 log has pk_id 2.
        assertEquals("1", text(logs, R.id.tv_num));
        assertEquals("入户走访", row(lv, 0, R.id.tv_item_title));
        clickRow(lv, 0);
        ItemBangfuActivity page = open(next(logs));
        // The page for the second seeded log is /page/logs/2 on the test server.
        assertEquals(server.url() + "/page/logs/2", url(page));
    }
}
