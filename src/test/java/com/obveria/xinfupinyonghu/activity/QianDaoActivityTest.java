package com.obveria.xinfupinyonghu.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;

import org.junit.Test;

public class QianDaoActivityTest extends ScreenTestBase {

    @Test
    public void signInPostsTheFixAddressAndListsIt() {
        login("13800000002", "123456");
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.window_head_right_textview).performClick();
        QianDaoActivity sign = start(QianDaoActivity.class, next(home));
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
    }
}
