/*
 * Resets a password through the forgot-password screen reached from the login screen's link. open
 * fills the phone, requests a code, waits for the given toast and returns the screen. The test
 * types the code the fake server stored for 13800000002 and a new password twice. A commit naming
 * another phone must be refused, leaving the seeded password, while a commit with the right number
 * must finish the screen, store 654321 and let that password log in.
 */
package com.obveria.xinfupinyonghu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.obveria.xinfupinyonghu.AppTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

import org.junit.Test;

public class WangjiMiMaActivityTest extends AppTestBase {

    private WangjiMiMaActivity open(String phone, String answer) {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.forget_pass).performClick();
        WangjiMiMaActivity screen = start(WangjiMiMaActivity.class, next(login));
        ((EditText) screen.findViewById(R.id.ev_login_phone)).setText(phone);
        screen.findViewById(R.id.bn_login_code).performClick();
        waitUntil(() -> answer.equals(toast()));
        return screen;
    }

    @Test
    public void aCodeForAKnownNumberResetsThePasswordAndTheNewOneLogsIn() {
        WangjiMiMaActivity screen = open("13800000002", "发送成功");
        // Once a code has been sent, the code button stays disabled.
        assertFalse(screen.findViewById(R.id.bn_login_code).isEnabled());
        ((EditText) screen.findViewById(R.id.ev_login_code)).setText(server.state.getJSONObject("codes").getString("13800000002"));
        ((EditText) screen.findViewById(R.id.ev_login_pwd)).setText("654321");
        ((EditText) screen.findViewById(R.id.ev_login_pwd_agin)).setText("654321");
        // the code was sent to another number: the server refuses it
        ((EditText) screen.findViewById(R.id.ev_login_phone)).setText("13800000001");
        screen.findViewById(R.id.bn_login_commit).performClick();
        waitUntil(() -> "验证码错误".equals(toast()));
        assertEquals("123456", server.state.getJSONArray("users").getJSONObject(0).getString("user_pass"));
        ((EditText) screen.findViewById(R.id.ev_login_phone)).setText("13800000002");
        screen.findViewById(R.id.bn_login_commit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("654321", server.state.getJSONArray("users").getJSONObject(1).getString("user_pass"));
        login("13800000002", "654321");
        // Logging in with the new password makes FuPinAppliction.UserPF report user id 2.
        assertEquals("2", FuPinAppliction.UserPF.readUserId());
    }
}
