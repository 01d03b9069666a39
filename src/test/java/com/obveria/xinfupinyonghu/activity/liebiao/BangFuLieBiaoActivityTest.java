/*
 * Checks the helper's target menu. The home screen lists two targets, and a row opens the menu.
 * Each menu row opens a screen for that target: web pages whose addresses end in /2/, the session
 * key and /2 for row 1, and a native footprint list. home and menu are shared with
 * AddRenWuActivityTest.
 */
package com.obveria.xinfupinyonghu.activity.liebiao;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.activity.MainActivity;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

import org.junit.Test;

public class BangFuLieBiaoActivityTest extends ScreenTestBase {

    /** Logs in as the helper and opens home with its two target rows. */
    static MainActivity home() {
        login("13800000002", "123456");
        MainActivity home = start(MainActivity.class, null);
        // The rows come from the server, so the count is polled before any row is clicked.
        waitUntil(() -> ((ListView) home.findViewById(R.id.home_listview)).getCount() == 2);
        return home;
    }

    static BangFuLieBiaoActivity menu(MainActivity home, int row) throws Exception {
        // Expects a home from home(). Rows are zero-based, so row 1 is the second target.
        clickRow((ListView) home.findViewById(R.id.home_listview), row);
        return open(next(home));
    }

    @Test
    public void homeRowOpensMenuWhoseRowsCarryTheTargetId() throws Exception {
        BangFuLieBiaoActivity menu = menu(home(), 1);
        String tail = "/2/" + FuPinAppliction.UserPF.readSession_Key() + "/2";
        BangFuJinDuActivity progress = click(menu, R.id.rl_bfjd);
        assertTrue(url(progress).endsWith("/help_schedule" + tail));
        BangFuZuJiActivity footprints = click(menu, R.id.rl_fpzj);
        // The footprint screen gets the target id as the pinId1 extra instead of an address.
        assertEquals("2", footprints.getIntent().getStringExtra("pinId1"));
        MingPActivity card = click(menu, R.id.rl_bfmp);
        assertEquals("贫困名片", head(card));
        assertTrue(url(card).endsWith("/card_info" + tail));
        GenZongLieBiaoActivity tracking = click(menu, R.id.rl_fpgz);
        assertTrue(url(tracking).endsWith("/tp_track_list" + tail));
        ShangBaoActivity report = click(tracking, R.id.window_head_right_textview);
        assertTrue(url(report).endsWith("/tp_track_add" + tail));
        // After the androidsb bridge call, the report page toasts, finishes, and reopens the
        // tracking list at the same address.
        call(report, "androidsb");
        assertEquals("上报成功", toast());
        assertTrue(report.isFinishing());
        Activity list = open(next(report));
        assertEquals(GenZongLieBiaoActivity.class, list.getClass());
        // Matching the address shows that the reopened list is for the same target.
        assertEquals(url(tracking), url(list));
    }
}
