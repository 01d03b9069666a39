/*
 * Checks that setting the app.server system property sends later requests to a different server:
 * once it points at a second stub, the next login is recorded only there, and the first server's
 * count stays at one.
 */
package com.obveria.network.utils;

import static org.junit.Assert.assertEquals;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.xinfupinyonghu.AppTestBase;
import com.obveria.xinfupinyonghu.app.AppAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

public class BaseHttpUtilTest extends AppTestBase {

    @Test
    public void appServerReplacesSchemeHostAndPort() {
        login();
        assertEquals(1, server.state.getJSONObject("logins").size());
        StubServer other = StubServer.start();
        try {
            System.setProperty("app.server", other.url());
            login();
            assertEquals(1, other.state.getJSONObject("logins").size());
            assertEquals(1, server.state.getJSONObject("logins").size());
        } finally {
            other.stop();
        }
    }

    private static void login() {
        boolean[] done = new boolean[1];
        AppAction.getInstance().postLogin(RuntimeEnvironment.getApplication(), "13800000002", "123456", "0", new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int statusCode, BaseJsonEntity baseJson) {
                done[0] = true;
            }
        });
        // Only the success callback sets done, so a failed login leaves done false and this wait
        // unmet.
        waitUntil(() -> done[0]);
    }
}
