/*
 * Tests the change-password form opened from the password row. fill types the old password, the
 * confirmation and the new password, taps commit, and returns the new-password field so that
 * errors set on it can be read. The account at index 1 of the server's users array is the
 * logged-in one, so password() shows whether the change was stored.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.obveria.xinfupinyonghu.AppTestBase;
import com.obveria.xinfupinyonghu.R;

import org.junit.Test;

public class XiuGaiMiMaActivityTest extends AppTestBase {

    private XiuGaiMiMaActivity screen;

    private void open() {
        login("13800000002", "123456");
        GeRenActivity me = start(GeRenActivity.class, null);
        me.findViewById(R.id.ll_mima).performClick();
        screen = start(XiuGaiMiMaActivity.class, next(me));
    }

    private EditText fill(String old, String pwd, String again) {
        ((EditText) screen.findViewById(R.id.ev_old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.ev_new_pwd_agin)).setText(again);
        // This field is returned because the length and mismatch rules report through its
        // setError, not through a toast.
        EditText field = screen.findViewById(R.id.ev_new_pwd);
        field.setText(pwd);
        screen.findViewById(R.id.bn_commit).performClick();
        return field;
    }

    private String password() {
        return server.state.getJSONArray("users").getJSONObject(1).getString("user_pass");
    }

    @Test
    public void aGoodFormChangesThePassword() {
        open();
        fill("123456", "abcdef", "abcdef");
        waitUntil(screen::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("abcdef", password());
    }

    @Test
    public void emptyShortMismatchedOrWrongOldPasswordsAreRefused() {
        open();
        fill("", "abcdef", "abcdef");
        assertEquals("请输入原密码", toast());
        fill("123456", "", "abcdef");
        assertEquals("请输入新密码", toast());
        fill("123456", "abcdef", "");
        assertEquals("请再次输入新密码", toast());
        // The rules are hit one at a time: empty old password, empty new, empty confirmation,
        // fewer than six characters, then a mismatch. Every other field holds a valid value, so
        // only one rule fails in each case.
        assertEquals("新密码不能小于六位数", fill("123456", "abc", "abc").getError().toString());
        assertEquals("两次密码不一致", fill("123456", "abcdef", "abcdeg").getError().toString());
        fill("000000", "abcdef", "abcdef");
        // Only the server catches a wrong old password, so the toast is polled. The screen stays
        // open and the stored password is still 123456.
        waitUntil(() -> "原密码错误".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals("123456", password());
    }
}
