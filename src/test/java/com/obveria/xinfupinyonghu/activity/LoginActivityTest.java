/*
 * Covers the login screen against the StubServer: a correct login, empty fields, a wrong password,
 * and a saved login flag. What the screen stores is read back through FuPinAppliction.UserPF, and
 * the server's recorded sessions are checked in its state.
 */
package com.obveria.xinfupinyonghu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obveria.xinfupinyonghu.AppTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

import org.junit.Test;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void rightPasswordSavesTheLoginAndOpensHome() {
        // Home is opened first so the test can check that a successful login finishes the existing
        // home screen.
        MainActivity home = start(MainActivity.class, null);
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.shop_login_username)).setText("13800000002");
        ((EditText) login.findViewById(R.id.shop_login_password)).setText("123456");
        login.findViewById(R.id.shop_login_btn).performClick();
        // Success arrives with the server reply, so the test polls until the login screen
        // finishes.
        waitUntil(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("2", FuPinAppliction.UserPF.readUserId());
        assertEquals("2", FuPinAppliction.UserPF.readType());
        assertEquals("2", FuPinAppliction.UserPF.readCheckInfo());
        assertEquals("13800000002", FuPinAppliction.UserPF.readPhone());
        // The session key saved on the device must be one that the server recorded under "logins".
        assertTrue(server.state.getJSONObject("logins").containsKey(FuPinAppliction.UserPF.readSession_Key()));
    }

    @Test
    public void emptyFieldsAndWrongPasswordToast() {
        LoginActivity login = start(LoginActivity.class, null);
        // Empty fields are rejected without a request, so each toast can be read at once.
        login.findViewById(R.id.shop_login_btn).performClick();
        assertEquals("用户名不能为空", toast());
        ((EditText) login.findViewById(R.id.shop_login_username)).setText("13800000002");
        login.findViewById(R.id.shop_login_btn).performClick();
        assertEquals("密码不能为空", toast());
        ((EditText) login.findViewById(R.id.shop_login_password)).setText("wrong");
        login.findViewById(R.id.shop_login_btn).performClick();
        // The wrong-password toast follows a server reply, so the test waits until the toast text
        // changes from the previous one.
        waitUntil(() -> !"密码不能为空".equals(toast()));
        assertEquals("密码错误", toast());
        assertFalse(FuPinAppliction.UserPF.readIsLogin());
    }

    @Test
    public void savedLoginSkipsTheScreen() {
        // Only the flag is set, with no user id or session, yet the screen still forwards to home
        // and finishes.
        FuPinAppliction.UserPF.saveIsLogin(true);
        LoginActivity login = start(LoginActivity.class, null);
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }
}
