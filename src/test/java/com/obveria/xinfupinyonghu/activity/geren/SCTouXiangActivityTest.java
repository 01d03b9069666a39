/*
 * Drives the avatar upload screen, reached from the personal info screen's header button. choose
 * opens the screen, taps the avatar and picks an item in the latest alert dialog: 0 leads to the
 * camera and 1 to the album. upload taps the header button. The camera test checks that a picture
 * is required, then that the pic path stored in the server state is what the info screen loads
 * into its avatar. The album test feeds a temporary JPEG back as the album result and checks the
 * stored path.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import static com.obveria.xinfupinyonghu.activity.geren.GeRenActivityTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

    /**
     * Must run before upload in each test because it is what sets screen.
     */
    private void choose(String phone, int item) {
        login(phone, "123456");
        GeRenXinXiActivity info = start(GeRenXinXiActivity.class, null);
        info.findViewById(R.id.window_head_right_textview).performClick();
        screen = start(SCTouXiangActivity.class, next(info));
        screen.findViewById(R.id.iv_touxiang).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /**
     * The server's users array is zero-based while ids start at 1, so id 2 reads index 1.
     */
    private JSONObject user(int id) {
        return server.state.getJSONArray("users").getJSONObject(id - 1);
    }

    private void upload() {
        screen.findViewById(R.id.window_head_right_textview).performClick();
    }

    @Test
    public void aCameraPictureIsPostedAndBecomesTheProfileAvatar() throws Exception {
        choose("13800000002", 0);
        upload();
        assertEquals("请选择图片", toast());
        takePhoto(screen);
        upload();
        // The post finishes asynchronously, so the test waits for the screen to close before
        // reading the toast.
        waitUntil(screen::isFinishing);
        assertEquals("上传成功", toast());
        String pic = server.url() + user(2).getString("pic");
        GeRenXinXiActivity info = start(GeRenXinXiActivity.class, null);
        // loaded comes from GeRenActivityTest. The check is polled because the picture is fetched
        // after the info screen starts.
        waitUntil(() -> pic.equals(loaded(info, R.id.iv_me_pic)));
    }

    @Test
    public void anAlbumPictureIsPosted() throws Exception {
        choose("13800000001", 1);
        IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AlbumActivitys.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(SCTouXiangActivity.REQUESTCODE, album.requestCode);
        String path = jpeg(File.createTempFile("album", ".jpg")).getPath();
        // The chosen file travels under dataList as a one-element list.
        Intent chosen = new Intent().putStringArrayListExtra("dataList", new ArrayList<>(Collections.singletonList(path)));
        // receiveResult matches the recorded intent and request code, so the screen's
        // onActivityResult sees RESULT_OK with that list.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, chosen);
        upload();
        waitUntil(screen::isFinishing);
        assertEquals("/files/1.jpg", user(1).getString("pic"));
    }
}
