/*
 * Drives the sign-in screen in Robolectric as the user whose saved sign carries user_id 2, reached
 * from the home header's right text. A tap before a location fix only toasts; after a fix the tap
 * posts the shown address, lists it and stores it in the fake server state. The screen is built
 * through an ActivityController so the test can later drive pause, stop and destroy itself.
 */
package com.obveria.xinfupinyonghu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class QianDaoActivityTest extends ScreenTestBase {

    @Test
    public void signInPostsTheFixAddressAndListsIt() {
        login("13800000002", "123456");
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.window_head_right_textview).performClick();
        ActivityController<QianDaoActivity> controller = Robolectric.buildActivity(QianDaoActivity.class, next(home)).setup();
        QianDaoActivity sign = controller.get();
        // No fix has arrived yet, so this tap toasts instead of posting.
        sign.findViewById(R.id.iv_qiandao).performClick();
        assertEquals("请去设置打开位置信息", toast());

        locate(sign);
        assertEquals("饶河县西丰镇西丰村", text(sign, R.id.tv_dizhi));

        sign.findViewById(R.id.iv_qiandao).performClick();
        ListView lv = sign.findViewById(R.id.home_listview);
        waitUntil(() -> lv.getCount() == 1);
        assertEquals("签到成功", toast());
        assertEquals("饶河县西丰镇西丰村", row(lv, 0, R.id.tv_item_title));
        JSONObject saved = server.state.getJSONArray("signs").getJSONObject(0);
        assertEquals("2", saved.getString("user_id"));
        assertEquals("饶河县西丰镇西丰村", saved.getString("sign_address"));

        // leaving the screen stops the location updates
        Object client = ReflectionHelpers.getField(sign, "mLocClient");
        // The location client's scan runnable sits on its handler while the screen is alive, and
        // the controller's teardown below must remove it from that handler.
        Handler h = ReflectionHelpers.getField(client, "handler");
        Runnable scan = ReflectionHelpers.getField(client, "scan");
        assertTrue(h.hasCallbacks(scan));
        controller.pause().stop().destroy();
        assertFalse(h.hasCallbacks(scan));
    }
}
