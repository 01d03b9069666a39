package com.obveria.xinfupinyonghu.activity.geren;

import static com.obveria.xinfupinyonghu.activity.geren.GeRenActivityTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.bangfu.AlbumActivitys;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SCTouXiangActivityTest extends ScreenTestBase {

    private SCTouXiangActivity screen;

    private IntentForResult choose(String phone, int item) {
        login(phone, "123456");
        GeRenXinXiActivity info = start(GeRenXinXiActivity.class, null);
        info.findViewById(R.id.window_head_right_textview).performClick();
        screen = start(SCTouXiangActivity.class, next(info));
        screen.findViewById(R.id.iv_touxiang).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private JSONObject user(int id) {
        return server.state.getJSONArray("users").getJSONObject(id - 1);
    }

    private void upload() {
        screen.findViewById(R.id.window_head_right_textview).performClick();
    }

    @Test
    public void aCameraPictureIsPostedAndBecomesTheProfileAvatar() throws Exception {
        IntentForResult camera = choose("13800000002", 0);
        upload();
        assertEquals("请选择图片", toast());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        jpeg(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        upload();
        waitUntil(screen::isFinishing);
        assertEquals("上传成功", toast());
        String pic = server.url() + user(2).getString("pic");
        GeRenXinXiActivity info = start(GeRenXinXiActivity.class, null);
        waitUntil(() -> pic.equals(loaded(info, R.id.iv_me_pic)));
    }

    @Test
    public void anAlbumPictureIsPostedOnceTheLoginIsValid() throws Exception {
        IntentForResult album = choose("13800000001", 1);
        assertEquals(AlbumActivitys.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(SCTouXiangActivity.REQUESTCODE, album.requestCode);
        String path = jpeg(File.createTempFile("album", ".jpg")).getPath();
        Intent chosen = new Intent().putStringArrayListExtra("dataList", new ArrayList<>(Collections.singletonList(path)));
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, chosen);
        JSONObject logins = server.state.getJSONObject("logins"), saved = (JSONObject) logins.clone();
        logins.clear();
        upload();
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(screen.isFinishing());
        assertNull(user(1).get("pic"));
        logins.putAll(saved);
        upload();
        waitUntil(screen::isFinishing);
        assertEquals("/files/1.jpg", user(1).getString("pic"));
    }
}
