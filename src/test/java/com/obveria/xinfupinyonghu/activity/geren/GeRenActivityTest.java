/*
 * Checks the personal center for a manager and for a pending helper. The manager sees six rows,
 * each opening its own screen, plus cache clearing and a confirmed logout back to LoginActivity.
 * For the helper, checkinfo is set to 2 on users[2]. The next visit finishes the screen, logs out
 * and hides the home screen's right header text, and only the visit after that stays open showing
 * approval.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.obveria.xinfupinyonghu.ScreenTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.LoginActivity;
import com.obveria.xinfupinyonghu.activity.MainActivity;
import com.obveria.xinfupinyonghu.activity.bangfu.XinXiActivity;
import com.obveria.xinfupinyonghu.activity.guanliactivity.ShenPiActivity;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class GeRenActivityTest extends ScreenTestBase {

    /** The address Glide was asked to show in the view. */
    static Object loaded(Activity a, int id) {
        // The tag is expected to hold the image request, whose private model field is the address
        // passed in; a view with no tag gives null.
        Object request = a.findViewById(id).getTag();
        return request == null ? null : ReflectionHelpers.getField(request, "model");
    }

    static String opened(Activity a) {
        // Class name of the intent the activity started last, used to check which screen a tap
        // opened.
        return next(a).getComponent().getClassName();
    }

    @Test
    public void managerSeesStatusRoleRowsAndProfileAndEachRowWorks() {
        login("13800000001", "123456");
        MainActivity home = start(MainActivity.class, null);
        home.findViewById(R.id.rl_geren_guanli).performClick();
        GeRenActivity me = start(GeRenActivity.class, next(home));
        // Name and status come from the server, so both are awaited before anything is asserted.
        waitUntil(() -> "赵主任".equals(text(me, R.id.tv_user_name)) && "认证通过".equals(text(me, R.id.tv_me)));
        assertEquals("个人中心", text(me, R.id.window_head_name));
        assertEquals("管理员", text(me, R.id.tv_me_certification));
        assertEquals(server.url() + "/img/avatar.png", loaded(me, R.id.iv_me_pic));
        int[] rows = {R.id.ll_renzhengxinxi, R.id.ll_wode_shenpi, R.id.ll_xinxi, R.id.ll_mima, R.id.ll_yinsi, R.id.ll_guanyu};
        Class<?>[] screens = {GeRenXinXiActivity.class, ShenPiActivity.class, XinXiActivity.class, XiuGaiMiMaActivity.class, YinSiActivity.class, GuanYuActivity.class};
        // rows and screens are paired by index, so a new row needs its screen at the same place.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(View.VISIBLE, me.findViewById(rows[i]).getVisibility());
            me.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), opened(me));
        }
        me.findViewById(R.id.ll_qingli).performClick();
        assertEquals("清除缓存成功", toast());
        me.findViewById(R.id.ll_tuichu).performClick();
        // Logout happens only through the dialog's positive button, and idling the main looper
        // runs what that click left pending before the flags are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FuPinAppliction.UserPF.readIsLogin());
        assertTrue(me.isFinishing());
        assertEquals(LoginActivity.class.getName(), opened(me));
    }

    @Test
    public void pendingHelperHasNoManagerRowsAndTheFirstApprovalForcesOneNewLogin() {
        login("13800000003", "123456");
        MainActivity home = start(MainActivity.class, null);
        // home stays created so its header can be checked after the profile screens change the
        // login state.
        GeRenActivity me = start(GeRenActivity.class, null);
        waitUntil(() -> "审核中".equals(text(me, R.id.tv_me)));
        assertEquals("帮扶人员", text(me, R.id.tv_me_certification));
        assertEquals(View.GONE, me.findViewById(R.id.ll_wode_shenpi).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ll_xinxi).getVisibility());
        me.findViewById(R.id.ll_renzhengxinxi).performClick();
        assertEquals(ShiMingRenZhengActivity.class.getName(), opened(me));
        assertEquals(View.VISIBLE, home.findViewById(R.id.window_head_right_textview).getVisibility());

        // Setting checkinfo to 2 on users[2] changes the server's answer for the next
        // GeRenActivity without logging in again.
        server.state.getJSONArray("users").getJSONObject(2).put("checkinfo", "2");
        GeRenActivity approved = start(GeRenActivity.class, null);
        waitUntil(approved::isFinishing);
        assertFalse(FuPinAppliction.UserPF.readIsLogin());
        assertEquals(LoginActivity.class.getName(), opened(approved));
        assertEquals(View.GONE, home.findViewById(R.id.window_head_right_textview).getVisibility());
        // A third visit shows approval without finishing, so the forced logout happens only on the
        // first visit after approval, and the manager rows stay hidden.
        GeRenActivity again = start(GeRenActivity.class, null);
        waitUntil(() -> "认证通过".equals(text(again, R.id.tv_me)));
        assertFalse(again.isFinishing());
        assertEquals(View.GONE, again.findViewById(R.id.ll_wode_shenpi).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ll_xinxi).getVisibility());
    }
}
