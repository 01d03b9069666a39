/*
 * Opens the profile screen from the manager's personal center and checks the name, phone, region
 * and status it loads from the server, the verified badge, and the avatar address handed to the
 * image loader. Row rl3 must open the QR code screen, whose image address is checked the same way.
 * The header's right text must lead to the avatar upload screen.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import static com.obveria.xinfupinyonghu.activity.geren.GeRenActivityTest.opened;
import static com.obveria.xinfupinyonghu.activity.geren.GeRenActivityTest.loaded;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;

import org.junit.Test;

public class GeRenXinXiActivityTest extends ScreenTestBase {

    @Test
    public void profileShowsUserInfosAndOpensQrCodeAndAvatarUpload() {
        login("13800000001", "123456");
        GeRenActivity me = start(GeRenActivity.class, null);
        me.findViewById(R.id.ll_renzhengxinxi).performClick();
        GeRenXinXiActivity info = start(GeRenXinXiActivity.class, next(me));
        // The job title is awaited first because the fields fill in only once the server answers.
        waitUntil(() -> "县扶贫办主任".equals(text(info, R.id.tv_zhiye)));
        assertEquals("赵主任", text(info, R.id.tv_user_name));
        assertEquals("13800000001", text(info, R.id.tv_dianhua));
        assertEquals("饶河县饶河镇", text(info, R.id.tv_diqu));
        assertEquals("认证通过", text(info, R.id.tv_me));
        assertEquals(View.VISIBLE, info.findViewById(R.id.iv_renzheng).getVisibility());
        assertEquals(server.url() + "/img/avatar.png", loaded(info, R.id.iv_me_pic));
        info.findViewById(R.id.rl3).performClick();
        ErWeiMaActivity qr = start(ErWeiMaActivity.class, next(info));
        assertEquals("我的二维码", text(qr, R.id.window_head_name));
        assertEquals(server.url() + "/img/qr1.png", loaded(qr, R.id.iv_erweima));
        info.findViewById(R.id.window_head_right_textview).performClick();
        assertEquals(SCTouXiangActivity.class.getName(), opened(info));
    }
}
