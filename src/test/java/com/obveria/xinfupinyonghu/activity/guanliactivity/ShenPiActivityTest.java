/*
 * Checks that the manager's approval list shows the server's pending real-name requests, one row
 * each, with name, phone and status.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.activity.geren.GeRenActivity;

import org.junit.Test;

public class ShenPiActivityTest extends ScreenTestBase {

    @Test
    public void managerSeesThePendingVerificationsFromTheServer() throws Exception {
        // Marking the user at index 3, phone 13800000004, as pending adds a second request next to
        // the pending one already in the state.
        server.state.getJSONArray("users").getJSONObject(3).put("checkinfo", "1");
        login("13800000001", "123456");
        GeRenActivity me = start(GeRenActivity.class, null);
        // The approval row is shown only once the profile has loaded as verified, so both
        // conditions are polled together.
        waitUntil(() -> shown(me, R.id.ll_wode_shenpi) && "认证通过".equals(text(me, R.id.tv_me)));
        ShenPiActivity a = click(me, R.id.ll_wode_shenpi);
        assertEquals("我的审批", head(a));
        ListView lv = a.findViewById(R.id.home_listview);
        waitUntil(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getCount());
        assertEquals("王待审 13800000003 申请实名认证", row(lv, 0, R.id.tv_name_shijian));
        assertEquals("待审批", row(lv, 0, R.id.tv_shijian_shenpi));
        assertEquals("孙未认证 13800000004 申请实名认证", row(lv, 1, R.id.tv_name_shijian));
    }
}
