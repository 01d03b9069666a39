/*
 * Fills and submits the log form as a helper writing a help log and as a manager posting feedback,
 * then checks the grid limit. submit taps the header's right text and waits for the expected
 * toast, so each missing field is shown by its toast: first the picture, then the target. The
 * saved record is read back from the fake server's logs or feedbacks array.
 */
package com.obveria.xinfupinyonghu.activity.bangfu;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.activity.geren.GeRenActivity;
import com.obveria.xinfupinyonghu.utils.MyAudio;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class XinXiActivityTest extends ScreenTestBase {

    private static void submit(Activity a, String toast) {
        a.findViewById(R.id.window_head_right_textview).performClick();
        waitUntil(() -> toast.equals(toast()));
    }

    @Test
    public void helperPostsLogWithPictureVoiceLocationAndTarget() throws Exception {
        login("13800000002", "123456");
        XinXiActivity a = click(open(BangFuActivity.class), R.id.window_head_right_textview);
        locate(a);
        assertEquals("饶河县西丰镇西丰村", text(a, R.id.tv_dizhi));
        // Once the fix has arrived, the address view must also be laid out with a real height.
        assertTrue(a.findViewById(R.id.tv_dizhi).getHeight() > 0);

        type(a, R.id.et_biao_ti, "入户走访");
        type(a, R.id.et_neirong, "了解春耕准备");
        submit(a, "请上传图片");
        pick(a, 0);
        takePhoto(a);
        submit(a, "请填写帮扶对象");
        // temp.raw is written to the voice cache folder between the two taps of the tape button,
        // and the saved log's say field ends in .mp3.
        a.findViewById(R.id.chat_expand_tape_iv).performClick();
        Files.write(new File(MyAudio.DEFAULT_CACHE_FOLDER_VIOCE + "temp.raw").toPath(), "#!AMR\n".getBytes());
        a.findViewById(R.id.chat_expand_tape_iv).performClick();
        a.findViewById(R.id.tv_bangfu_duixiang).performClick();
        ListView targets = popup(a);
        // The target popup fills once its rows arrive; row 1 is 张大山, whose pk_id 2 is saved below.
        waitUntil(() -> targets.getCount() == 2);
        clickRow(targets, 1);
        assertEquals("张大山", text(a, R.id.tv_bangfu_duixiang));
        submit(a, "上传成功");
        assertTrue(a.isFinishing());
        JSONObject log = server.state.getJSONArray("logs").getJSONObject(0);
        assertEquals("2", log.get("user_id"));
        assertEquals("2", log.get("pk_id"));
        assertEquals("了解春耕准备", log.get("content"));
        assertEquals("饶河县西丰镇西丰村", log.get("address"));
        assertEquals("46.8", log.get("lat"));
        assertEquals(1, log.getJSONArray("pics").size());
        assertTrue(log.getString("say").endsWith(".mp3"));
    }

    @Test
    public void managerPostsFeedbackWithAlbumPictures() throws Exception {
        login("13800000001", "123456");
        GeRenActivity me = start(GeRenActivity.class, null);
        waitUntil(() -> shown(me, R.id.ll_xinxi));
        XinXiActivity a = click(me, R.id.ll_xinxi);
        // The manager's form hides rl_ll2, and its submit below succeeds without a target.
        assertFalse(shown(a, R.id.rl_ll2));
        threePicturesAfterADelete(a);
        type(a, R.id.et_biao_ti, "道路损毁");
        type(a, R.id.et_neirong, "河南村村道冲毁");
        submit(a, "上传成功");
        JSONObject f = server.state.getJSONArray("feedbacks").getJSONObject(0);
        assertEquals("1", f.get("user_id"));
        assertEquals("河南村村道冲毁", f.get("feed_desc"));
        assertEquals(3, f.getJSONArray("pics").size());
    }

    @Test
    public void deletingFromAFullGridBringsTheAddTileBack() throws Exception {
        // album(a, 3) fills this form's grid to its three-picture limit, against six for the
        // archive upload form.
        XinXiActivity a = open(XinXiActivity.class);
        album(a, 3);
        addTileShowsAfterADelete(a, 4);
    }
}
