/*
 * Base for the app tests. Before each test it starts a StubServer and puts its URL in the
 * app.server system property, and it stops the server afterwards. Its static helpers start
 * activities with Robolectric, log in through the real login screen, and poll the main looper
 * until a condition holds or for a fixed time. The polling is needed because replies to requests
 * arrive later and off the test thread.
 */
package com.obveria.xinfupinyonghu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.obveria.xinfupinyonghu.activity.LoginActivity;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the server stand-in for each test and points the app at it; waits for its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        // Set before the test starts any activity, so requests made during the test use this run's
        // server URL.
        System.setProperty("app.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper's due tasks until the condition holds (the network answers on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, not Robolectric time. Each pass idles the looper, then
        // checks the condition, then sleeps 20 ms, so even a condition that already holds gets one
        // idle pass first.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached only if the condition never held within the ten seconds.
        fail("timed out waiting");
    }

    /** Lets the requests in flight answer. */
    public static void settle() {
        // There is no condition, so this always spends about 800 ms. That makes it suitable before
        // checking that something did not happen.
        long end = System.currentTimeMillis() + 800;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent lets Robolectric build a default intent for the type.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        // setup() drives the activity through create, start, post-create, resume and visible.
        return controller.setup().get();
    }

    /** Logs in through the login screen, as the app does. */
    public static void login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.shop_login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.shop_login_password)).setText(password);
        login.findViewById(R.id.shop_login_btn).performClick();
        // Returns once the saved login flag is true; a rejected login makes waitUntil fail after
        // its timeout.
        waitUntil(() -> FuPinAppliction.UserPF.readIsLogin());
    }

    public static String toast() {
        // Text of the latest toast shown in this test, or null if none has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent next(Activity activity) {
        // Each call removes the intent it returns, so repeated calls walk through the started
        // activities until null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
