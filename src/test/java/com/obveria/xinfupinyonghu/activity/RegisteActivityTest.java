/*
 * Walks the registration screen, opened from the login screen's register link, through each
 * validation toast in the order commit checks the fields, then registers against the fake server.
 * The helpers share the screen field set by open, so open must run first. sendCode waits for the
 * given toast because the code request is answered asynchronously, and code reads the sent code
 * back from the server state under the phone number.
 */
package com.obveria.xinfupinyonghu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.obveria.xinfupinyonghu.AppTestBase;
import com.obveria.xinfupinyonghu.R;

import org.junit.Test;

import java.time.Duration;

public class RegisteActivityTest extends AppTestBase {

    private RegisteActivity screen;

    private void open() {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_zhuce).performClick();
        screen = start(RegisteActivity.class, next(login));
    }

    private void set(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String click(int id) {
        screen.findViewById(id).performClick();
        return toast();
    }

    private void sendCode(String phone, String answer) {
        set(R.id.ev_login_phone, phone);
        click(R.id.bn_login_code);
        waitUntil(() -> answer.equals(toast()));
    }

    private String code(String phone) {
        return server.state.getJSONObject("codes").getString(phone);
    }

    @Test
    public void codeCountsDownEachWrongFieldToastsAndAGoodFormRegisters() {
        open();
        assertEquals("注册", ((TextView) screen.findViewById(R.id.window_head_name)).getText().toString());
        assertEquals("请填写手机号码", click(R.id.bn_login_code));
        set(R.id.ev_login_phone, "1390000000");
        // The phone set above has only ten digits, and commit answers with the same toast as an
        // empty phone.
        assertEquals("请填写手机号码", click(R.id.bn_login_commit));
        set(R.id.ev_login_phone, "13900000009");
        assertEquals("请填写验证码", click(R.id.bn_login_commit));
        set(R.id.ev_login_code, "1");
        // A code is typed but none has been requested yet, so this toast comes before any check of
        // the code itself.
        assertEquals("没有获取验证码!", click(R.id.bn_login_commit));
        sendCode("13900000009", "发送成功");
        Button button = screen.findViewById(R.id.bn_login_code);
        assertFalse(button.isEnabled());
        assertEquals("60秒", button.getText().toString());
        // Idling the main looper for one virtual second ticks the countdown label from 60秒 to 59秒.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", button.getText().toString());
        // The code field still holds 1, which does not match the code just sent.
        assertEquals("验证码错误!", click(R.id.bn_login_commit));
        set(R.id.ev_login_code, code("13900000009"));
        assertEquals("请输入密码", click(R.id.bn_login_commit));
        set(R.id.ev_login_pwd, "abc123");
        assertEquals("请再次输入密码", click(R.id.bn_login_commit));
        set(R.id.ev_login_pwd_agin, "abc124");
        assertEquals("密码输入不一致", click(R.id.bn_login_commit));
        set(R.id.ev_login_pwd_agin, "abc123");
        // the code was sent to another number: the server refuses it
        set(R.id.ev_login_phone, "13900000008");
        click(R.id.bn_login_commit);
        waitUntil(() -> "验证码错误".equals(toast()));
        // The refused request must leave the four seeded users as they were, which is also why the
        // new user is read at index 4 below.
        assertEquals(4, server.state.getJSONArray("users").size());
        set(R.id.ev_login_phone, "13900000009");
        click(R.id.bn_login_commit);
        waitUntil(screen::isFinishing);
        assertEquals("注册成功", toast());
        // On success the screen finishes and the last intent it started points back to
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
        JSONArray users = server.state.getJSONArray("users");
        assertEquals("13900000009", users.getJSONObject(4).getString("user_name"));
        assertEquals("abc123", users.getJSONObject(4).getString("user_pass"));
    }
}
