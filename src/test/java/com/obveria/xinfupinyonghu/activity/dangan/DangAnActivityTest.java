package com.obveria.xinfupinyonghu.activity.dangan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.MainActivity;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.stream.Collectors;

public class DangAnActivityTest extends ScreenTestBase {

    /** 档案1..15: 1..10 in 饶河镇/河南村, 11..15 in 西丰镇, the odd ones 西丰村, the even ones 新兴村 */
    @Before
    public void seedArchives() {
        for (int i = 1; i <= 15; i++) {
            server.state.getJSONArray("archives").add(new JSONObject().fluentPut("id", "" + i).fluentPut("title", "档案" + i)
                    .fluentPut("text", "").fluentPut("county", "230524").fluentPut("town", i <= 10 ? "23052401" : "23052402")
                    .fluentPut("village", i <= 10 ? "2305240101" : i % 2 == 1 ? "2305240201" : "2305240202")
                    .fluentPut("time", "2024-01-01 10:00:00").fluentPut("pics", new Object[0]));
        }
    }

    @Test
    public void listPagesReloadsSearchesFiltersAndOpensARow() {
        login("13800000002", "123456");
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.rl_dangan).performClick();
        DangAnActivity da = start(DangAnActivity.class, next(home));
        ListView lv = da.order_list_listview.getRefreshableView();
        idle(100);
        waitUntil(() -> rows(lv) == 10);
        assertEquals("档案15", row(lv, 0, R.id.tv_item_title));
        assertEquals("全部乡镇", text(da, R.id.tv_xiangji));
        loadMore(da);
        waitUntil(() -> rows(lv) == 15);
        assertEquals("档案1", row(lv, 14, R.id.tv_item_title));
        da.order_list_listview.doPullRefreshing(true, 0);
        waitUntil(() -> rows(lv) == 10);

        ((EditText) da.findViewById(R.id.search_edit)).setText("档案1");
        da.findViewById(R.id.iv_sousuo).performClick();
        waitUntil(() -> rows(lv) == 7);
        pick(da, R.id.tv_xiangji, 1);
        waitUntil(() -> rows(lv) == 5);
        assertEquals("西丰镇", text(da, R.id.tv_xiangji));
        pick(da, R.id.tv_cunji, 0);
        waitUntil(() -> rows(lv) == 3);
        assertEquals("西丰村", text(da, R.id.tv_cunji));
        assertEquals("档案13", row(lv, 1, R.id.tv_item_title));

        lv.performItemClick(null, 1, 1);
        DangAnLieBiaoActivity page = start(DangAnLieBiaoActivity.class, next(da));
        assertEquals("档案详情", text(page, R.id.window_head_name));
        assertEquals(server.url() + "/page/archives/13", shadowOf((WebView) page.findViewById(R.id.activity_webview)).getLastLoadedUrl());
    }

    @Test
    public void serverPagesByTenAndFiltersOnlyTypeOne() {
        login("13800000002", "123456");
        assertEquals("[档案5, 档案4, 档案3, 档案2, 档案1]", list("0", "档案15", "", "", "2"));
        assertEquals("[]", list("0", "", "", "", "3"));
        assertEquals("[档案10, 档案1]", list("1", "档案1", "23052401", "", "1"));
        assertEquals("[]", list("1", "", "23052401", "2305240201", "1"));
    }

    private static String list(String type, String keywords, String town, String village, String page) {
        String[] got = new String[1];
        AppAction.getInstance().dangAnLieBiao(RuntimeEnvironment.getApplication(), FuPinAppliction.UserPF.readUserId(),
                FuPinAppliction.UserPF.readSession_Key(), type, keywords, "230524", town, village, page, new HttpResponseHandler() {
                    @Override
                    public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                        got[0] = JSONObject.parseObject(baseJson.getObj()).getJSONArray("archives_list").stream()
                                .map(a -> ((JSONObject) a).getString("title")).collect(Collectors.toList()).toString();
                    }
                });
        waitUntil(() -> got[0] != null);
        return got[0];
    }

    /** Opens the region picker under the label and picks a row once the rows have come */
    static void pick(Activity a, int label, int row) {
        a.findViewById(label).performClick();
        ListView lv = ((PopupWindow) ReflectionHelpers.getField(a, "popupWindow")).getContentView().findViewById(R.id.home_listview);
        waitUntil(() -> lv.getCount() > row);
        lv.performItemClick(null, row, row);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
