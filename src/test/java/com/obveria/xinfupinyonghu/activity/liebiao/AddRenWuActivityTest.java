/*
 * Tests the add-task form, reached from a home target row through its menu and progress page. The
 * task kinds and the quantity row follow the type cached for the target, not its id. A saved task
 * is posted with kind, text, target and number. The content field stops at 255 characters. addTask
 * chains the clicks from home, and kinds opens the picker popup and waits for it to fill.
 */
package com.obveria.xinfupinyonghu.activity.liebiao;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AddRenWuActivityTest extends ScreenTestBase {

    /** Home row → target menu → 进度 → 添加任务. */
    private static AddRenWuActivity addTask(MainActivity home, int row) throws Exception {
        // click returns the screen it started, so the nested calls walk from the menu row to the
        // progress page to its header add button.
        return click(click(BangFuLieBiaoActivityTest.menu(home, row), R.id.rl_bfjd), R.id.window_head_right_textview);
    }

    /** One tap on the task field opens the picker. */
    private static ListView kinds(AddRenWuActivity a) {
        // The picker fills its list after opening, so the count is polled before any row is used.
        a.findViewById(R.id.tv_bangfu_duixiang).performClick();
        ListView lv = popup(a);
        waitUntil(() -> lv.getCount() > 0);
        return lv;
    }

    @Test
    public void typeOneTargetTaskWithUnitFinishesAndAddOpensBlankForm() throws Exception {
        AddRenWuActivity a = addTask(BangFuLieBiaoActivityTest.home(), 0);
        assertEquals("添加任务", head(a));
        // Row 0 is a type 1 target, which shows the quantity row and offers three kinds.
        assertTrue(shown(a, R.id.rl_shuliang11));
        ListView kinds = kinds(a);
        assertEquals(3, kinds.getCount());
        // Picking row 1, 修缮房屋, also sets its unit 间 beside the number field.
        clickRow(kinds, 1);
        assertEquals("修缮房屋", text(a, R.id.tv_bangfu_duixiang));
        assertEquals("间", text(a, R.id.tv_danwei));
        a.findViewById(R.id.window_head_right_textview).performClick();
        // Saving without task details is refused before anything is posted.
        assertEquals("请输入任务详情", toast());
        type(a, R.id.et_neirong, "修缮张大山家房屋");
        type(a, R.id.et_shuzi, "2");
        a.findViewById(R.id.window_head_right_textview).performClick();
        waitUntil(a::isFinishing);
        assertEquals("添加成功", toast());
        JSONObject task = server.state.getJSONArray("tasks").getJSONObject(0);
        // The posted task keeps every value as a string: kind id 4, the text, object 1 for the
        // first target, and number 2.
        assertEquals("4", task.get("rw_id"));
        assertEquals("修缮张大山家房屋", task.get("text"));
        assertEquals("1", task.get("object"));
        assertEquals("2", task.get("num"));

        // Reopening with a's intent gives a fresh form for the same target. bt_tianjia saves,
        // finishes and starts another form, whose content field must be empty.
        AddRenWuActivity b = open(a.getIntent());
        type(b, R.id.et_neirong, "发放玉米种子");
        b.findViewById(R.id.bt_tianjia).performClick();
        waitUntil(b::isFinishing);
        assertEquals(2, server.state.getJSONArray("tasks").size());
        assertEquals("", text(open(next(b)), R.id.et_neirong));
    }

    @Test
    public void taskListFollowsTheCachedTypeNotTheId() throws Exception {
        // target 1 becomes type "2" and target 2 type "1", so the id no longer tells the type
        server.state.getJSONArray("targets").getJSONObject(0).put("type", "2");
        server.state.getJSONArray("targets").getJSONObject(1).put("type", "1");
        MainActivity home = BangFuLieBiaoActivityTest.home();
        AddRenWuActivity first = addTask(home, 0);
        // Target 1 is now type 2, so it has no quantity row and two kinds starting with 入户走访.
        // Target 2, now type 1, shows the row and lists 发放种苗 first.
        assertFalse(shown(first, R.id.rl_shuliang11));
        ListView kinds = kinds(first);
        assertEquals(2, kinds.getCount());
        assertEquals("入户走访", row(kinds, 0, R.id.tv_item_title));
        AddRenWuActivity second = addTask(home, 1);
        assertTrue(shown(second, R.id.rl_shuliang11));
        assertEquals("发放种苗", row(kinds(second), 0, R.id.tv_item_title));
    }

    /** 255 characters are taken; one more is refused with a toast and the counter stays 255. */
    private static void counterStopsAt255(Activity a) {
        // Toasts are reset so that assertNull proves exactly 255 characters raise none.
        ShadowToast.reset();
        EditText et = a.findViewById(R.id.et_neirong);
        et.setText("帮".repeat(255));
        assertEquals("255", text(a, R.id.tv_jiankong_num));
        assertNull(toast());
        // The cursor is moved to the end so append adds the 256th character. The watcher refuses
        // it, the text stays at 255 characters and the counter does not move.
        et.setSelection(255);
        et.getText().append("扶");
        assertEquals("你输入的字数已经超过了限制", toast());
        assertEquals("帮".repeat(255), et.getText().toString());
        assertEquals("255", text(a, R.id.tv_jiankong_num));
    }

    @Test
    public void contentCounterStopsAt255InBothForms() throws Exception {
        // Both forms are opened directly, because only their content field is exercised.
        counterStopsAt255(open(AddRenWuActivity.class));
        counterStopsAt255(open(ZuJiShangChuanActivity.class));
    }
}
