/*
 * Tests that login failures reach onResponeseFail with the expected text, and that BaseAction
 * keeps its fetched table for a while. Each test first clears the static INSTANCE by reflection,
 * so it starts by fetching the table from the stub server.
 */
package com.obveria.network.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.xinfupinyonghu.AppTestBase;
import com.obveria.xinfupinyonghu.app.AppAction;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class BaseActionTest extends AppTestBase {

    @Before
    public void forgetTable() {
        ReflectionHelpers.setStaticField(BaseAction.class, "INSTANCE", null);
    }

    @Test
    public void unknownKeyAndFailedFetchReachOnFail() {
        server.state.getJSONObject("table").remove("yz_login");
        assertEquals("找不到请求地址: yz_login", login());
        // Clearing the instance again forces a fresh table fetch, which fails because the server
        // is stopped next.
        forgetTable();
        server.stop();
        assertEquals("网络连接失败, 请稍后再试", login());
    }

    @Test
    public void tableIsKeptForTheCacheTime() {
        assertTrue(login().startsWith("ok"));
        // a new fetch of the table would now fail
        server.state.put("table_path", "/gone/");
        assertTrue(login().startsWith("ok"));
        // Moving urlsTime ten minutes back relies on that being past the cache time, so the next
        // login refetches the table from the broken path and fails.
        ReflectionHelpers.setField(BaseAction.getInstance(), "urlsTime", System.currentTimeMillis() - 10 * 60 * 1000);
        assertEquals("网络连接失败, 请稍后再试", login());
    }

    /** Logs in through AppAction; "ok ..." or the failure text. */
    private static String login() {
        String[] got = new String[1];
        AppAction.getInstance().postLogin(RuntimeEnvironment.getApplication(), "13800000002", "123456", "0", new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int statusCode, BaseJsonEntity baseJson) {
                got[0] = "ok";
            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                got[0] = e;
            }
        });
        waitUntil(() -> got[0] != null);
        return got[0];
    }
}
