/*
 * Checks that the reply decides which callback runs: the right password gives onResponeseSucess
 * with status 200 and a stored session key, a wrong one gives onResponeseFail with the server's
 * message and a null reason, and a stopped server gives a failure with a reason.
 */
package com.obveria.network.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.xinfupinyonghu.AppTestBase;
import com.obveria.xinfupinyonghu.app.AppAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HttpResponseHandlerTest extends AppTestBase {

    @Test
    public void codeDecidesTheCallback() {
        Object[] got = login("123456");
        assertEquals(200, got[0]);
        String key = JSON.parseObject((String) got[1]).getString("session_key");
        // The stub maps each issued session_key to a value, and "2" is what it holds for this
        // phone number's login.
        assertEquals("2", server.state.getJSONObject("logins").get(key));
        got = login("wrong");
        assertNull(got[0]);
        assertEquals("密码错误", got[1]);
        server.stop();
        got = login("123456");
        assertNotNull(got[0]);
        assertEquals("网络连接失败, 请稍后再试", got[1]);
    }

    /** Logs in through AppAction: {status, obj} on success, {reason, message} on failure. */
    private static Object[] login(String password) {
        Object[][] got = new Object[1][];
        AppAction.getInstance().postLogin(RuntimeEnvironment.getApplication(), "13800000002", password, "0", new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int statusCode, BaseJsonEntity baseJson) {
                got[0] = new Object[]{statusCode, baseJson.getObj()};
            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                got[0] = new Object[]{reason, e};
            }
        });
        // Blocks until a callback has stored a result, because postLogin reports through callbacks
        // rather than a return value.
        waitUntil(() -> got[0] != null);
        return got[0];
    }
}
