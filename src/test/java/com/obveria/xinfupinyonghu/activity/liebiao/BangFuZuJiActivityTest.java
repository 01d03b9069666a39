/*
 * Checks the footprint list for target 2. Ten seeded records fill the first page newest first. An
 * upload with three pictures is stored under pk_id and user_id 2. A pull refresh then puts that
 * upload on top, and a load more, after one failure, brings back the oldest seed.
 */
package com.obveria.xinfupinyonghu.activity.liebiao;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.pullrefresh.ui.PullToRefreshListView;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.ScreenTestBase;

import org.junit.Test;

public class BangFuZuJiActivityTest extends ScreenTestBase {

    @Test
    public void pagedFootprintsAndAnUploadWithPictureAppears() throws Exception {
        for (int i = 1; i <= 10; i++) seed("footprints", "pk_id", "2", "content", "足迹" + i, "address", "西丰村");
        login("13800000002", "123456");
        // Opening the menu directly with pinId 2 skips the home screen.
        BangFuLieBiaoActivity menu = open(BangFuLieBiaoActivity.class, "pinId", "2");
        BangFuZuJiActivity a = click(menu, R.id.rl_fpzj);
        assertEquals("扶贫足迹", head(a));
        ListView lv = list(a);
        waitUntil(() -> rows(lv) == 10);
        assertEquals("足迹10", row(lv, 0, R.id.tv_neirong));

        ZuJiShangChuanActivity up = click(a, R.id.window_head_right_image_one);
        up.findViewById(R.id.window_head_right_textview).performClick();
        assertEquals("请上传图片", toast());
        // The upload needs pictures, and three must remain for the server to record three.
        threePicturesAfterADelete(up);
        type(up, R.id.et_neirong, "帮张大山修缮房屋");
        up.findViewById(R.id.window_head_right_textview).performClick();
        waitUntil(up::isFinishing);
        assertEquals("上传成功", toast());
        // Index 10 is the eleventh record, the upload that follows the ten seeds.
        JSONObject fp = server.state.getJSONArray("footprints").getJSONObject(10);
        assertEquals("2", fp.get("pk_id"));
        assertEquals("2", fp.get("user_id"));
        assertEquals(3, fp.getJSONArray("pics").size());

        ((PullToRefreshListView) a.findViewById(R.id.order_list_listview)).doPullRefreshing(true, 0);
        // After the refresh the page still holds 10 rows, so the new record first pushes 足迹1 off
        // the page.
        waitUntil(() -> rows(lv) == 10 && "帮张大山修缮房屋".equals(row(lv, 0, R.id.tv_neirong)));
        loadMoreAfterAFailure(a);
        // The eleventh row, the oldest seed, arrives only after the retried load.
        waitUntil(() -> rows(lv) == 11);
        assertEquals("足迹1", row(lv, 10, R.id.tv_neirong));
    }
}
