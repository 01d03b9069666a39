package com.obveria.xinfupinyonghu.activity.dangan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.xinfupinyonghu.AppTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;

public class ShangChuanActivityTest extends AppTestBase {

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

        GridView grid = up.findViewById(R.id.feed_send_imgs_gridview);
        grid.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = next(up);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(up).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, grid.getCount());
        up.findViewById(R.id.bt_tijiao).performClick();
        assertEquals("请选择乡镇", toast());
        DangAnActivityTest.pick(up, R.id.tv_xiangji, 1);
        up.findViewById(R.id.bt_tijiao).performClick();
        assertEquals("请选择乡村", toast());
        DangAnActivityTest.pick(up, R.id.tv_cunji, 1);
        ((EditText) up.findViewById(R.id.et_biao_ti)).setText("张大山家庭档案");
        ((EditText) up.findViewById(R.id.et_neirong)).setText("四口人");
        up.findViewById(R.id.bt_tijiao).performClick();
        waitUntil(up::isFinishing);
        assertEquals("上传成功", toast());
        JSONObject saved = server.state.getJSONArray("archives").getJSONObject(0);
        assertEquals("张大山家庭档案 四口人 230524 23052402 2305240202 2 1", saved.getString("title") + " " + saved.getString("text") + " "
                + saved.getString("county") + " " + saved.getString("town") + " " + saved.getString("village") + " "
                + saved.getString("user_id") + " " + saved.getJSONArray("pics").size());

        da.order_list_listview.doPullRefreshing(true, 0);
        ListView lv = da.order_list_listview.getRefreshableView();
        waitUntil(() -> lv.getCount() == 2);
        assertEquals("张大山家庭档案", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_item_title)).getText().toString());
    }
}
