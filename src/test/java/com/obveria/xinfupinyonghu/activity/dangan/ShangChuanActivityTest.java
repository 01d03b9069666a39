/*
 * Submits the archive upload form reached from the archive list's header, checking the toast for
 * each missing field in order: pictures, township, village. A full form must finish the screen and
 * store the title, text, region codes, user 2 and three pictures. A pull-to-refresh of the list
 * left behind must then show the upload as its only row. The second test fills the grid with six
 * album pictures and deletes one.
 */
package com.obveria.xinfupinyonghu.activity.dangan;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.MainActivity;

import org.junit.Test;

public class ShangChuanActivityTest extends ScreenTestBase {

    @Test
    public void missingFieldsToastAndAFullFormUploadsAndIsListed() throws Exception {
        login("13800000002", "123456");
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.rl_dangan).performClick();
        DangAnActivity da = start(DangAnActivity.class, next(home));
        da.findViewById(R.id.window_head_right_textview).performClick();
        ShangChuanActivity up = start(ShangChuanActivity.class, next(da));
        up.findViewById(R.id.bt_tijiao).performClick();
        assertEquals("请添加图片", toast());

        threePicturesAfterADelete(up);
        up.findViewById(R.id.bt_tijiao).performClick();
        assertEquals("请选择乡镇", toast());
        // Township row 0 and then village row 0 are picked, so the next township change has a
        // village to drop.
        DangAnActivityTest.pick(up, R.id.tv_xiangji, 0);
        DangAnActivityTest.pick(up, R.id.tv_cunji, 0);
        // another township drops the village picked under the first
        DangAnActivityTest.pick(up, R.id.tv_xiangji, 1);
        assertEquals("村级", text(up, R.id.tv_cunji));
        up.findViewById(R.id.bt_tijiao).performClick();
        assertEquals("请选择乡村", toast());
        DangAnActivityTest.pick(up, R.id.tv_cunji, 1);
        type(up, R.id.et_biao_ti, "张大山家庭档案");
        type(up, R.id.et_neirong, "四口人");
        up.findViewById(R.id.bt_tijiao).performClick();
        waitUntil(up::isFinishing);
        assertEquals("上传成功", toast());
        JSONObject saved = server.state.getJSONArray("archives").getJSONObject(0);
        // Township row 1 and village row 1 resolve to codes 23052402 and 2305240202 in the saved
        // record.
        assertEquals("张大山家庭档案 四口人 230524 23052402 2305240202 2 3", saved.getString("title") + " " + saved.getString("text") + " "
                + saved.getString("county") + " " + saved.getString("town") + " " + saved.getString("village") + " "
                + saved.getString("user_id") + " " + saved.getJSONArray("pics").size());

        da.order_list_listview.doPullRefreshing(true, 0);
        ListView lv = list(da);
        // This test seeds no archives, so the refreshed list holds only this upload.
        waitUntil(() -> rows(lv) == 1);
        assertEquals("张大山家庭档案", row(lv, 0, R.id.tv_item_title));
    }

    @Test
    public void deletingFromAFullGridBringsTheAddTileBack() throws Exception {
        ShangChuanActivity up = open(ShangChuanActivity.class);
        album(up, 6);
        addTileShowsAfterADelete(up, 7);
    }
}
