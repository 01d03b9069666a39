/*
 * Exercises the home screen against the StubServer for a logged-out user and for accounts
 * 13800000001, 13800000003 and 13800000004. Those accounts get, in turn, the manager block, the
 * helper block with verification pending, and the unverified path. Tile checks go through tap(),
 * which drains earlier started intents, clears toasts, runs one tap, checks the toast and returns
 * the started screen's class. gated() gathers the taps that need login or verification. Other
 * tests cover the version-update dialog and double back-press exit, where System.exit is caught by
 * a temporary security manager.
 */
package com.obveria.xinfupinyonghu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obveria.network.utils.CacheUtils;
import com.obveria.xinfupinyonghu.AppTestBase;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.bangfu.BangFuActivity;
import com.obveria.xinfupinyonghu.activity.dangan.DangAnActivity;
import com.obveria.xinfupinyonghu.activity.geren.GeRenActivity;
import com.obveria.xinfupinyonghu.activity.geren.ShiMingRenZhengActivity;
import com.obveria.xinfupinyonghu.activity.guanliactivity.GBangFuActivity;
import com.obveria.xinfupinyonghu.activity.guanliactivity.GZhengceActivity;
import com.obveria.xinfupinyonghu.activity.guanliactivity.ShuJuActivity;
import com.obveria.xinfupinyonghu.activity.guanliactivity.ZeRenActivity;
import com.obveria.xinfupinyonghu.activity.liebiao.BangFuLieBiaoActivity;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.utils.ExitBy2Click;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.security.Permission;

public class MainActivityTest extends AppTestBase {
    /**
     * Tiles that ask for login when logged out and for verification when logged in but unverified;
     * iv_quanbu is among them.
     */
    private static final int[] GATED = {R.id.rl_dangan, R.id.rl_bangfu, R.id.rl_zeren_guanli, R.id.rl_bangfu_guanli,
            R.id.rl_dangan_guanli, R.id.rl_shuju_guanli, R.id.iv_quanbu};
    /**
     * The two 个人中心 tiles, one in each block. They count as gated when logged out, but the pending
     * helper opens GeRenActivity from both.
     */
    private static final int[] GEREN = {R.id.rl_geran, R.id.rl_geren_guanli};

    @Test
    public void launcherShowsTheHomeFromTheServer() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FuPinAppliction);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Building from the package's launch intent also proves that MainActivity is the launcher,
        // which 605 checks.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity home = home(controller.get());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("脱贫攻坚", text(home.findViewById(R.id.window_head_name)));
        // Logged out, the manager block shows and the helper block stays hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_guanli).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_fupin).getVisibility());
        int[] ids = {R.id.tv_zhengce_guanli, R.id.tv_zeren_guanli, R.id.tv_bangfu_guanli, R.id.tv_dangan_guanli, R.id.tv_shuju_guanli, R.id.tv_geren_guanli};
        String[] titles = {"政策体系", "责任体系", "帮扶体系", "档案管理", "数据统计", "个人中心"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(titles[i], text(home.findViewById(ids[i])));
        }
        // Row titles from the server's data, joined with spaces.
        assertEquals("河南村 张大山 刘小河", rows(home));
        // All three rows are laid out as children, not just held by the adapter.
        assertEquals(3, ((ListView) home.findViewById(R.id.home_listview)).getChildCount());
        View notices = ((ViewGroup) home.findViewById(R.id.upview1)).getChildAt(0);
        assertEquals("关于开展入户走访的通知", text(notices.findViewById(R.id.tv1)));
        assertEquals("关于报送帮扶日志的通知", text(notices.findViewById(R.id.tv2)));
        ViewGroup banner = home.findViewById(R.id.banner);
        assertEquals(2, banner.getChildCount());
        // Images load separately from the text, so the test polls for both the first banner image
        // and one tile icon.
        waitUntil(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null
                && ((ImageView) home.findViewById(R.id.iv_geren_guanli)).getDrawable() != null);
        // the permission answer's once-a-second tick ends with the screen
        Handler tick = ReflectionHelpers.getField(home, "handler");
        assertTrue(tick.hasMessages(0));
        controller.pause().stop().destroy();
        assertFalse(tick.hasMessages(0));
    }

    @Test
    public void updateDialogFollowsTheServerVersion() {
        // With checkinfo "1", no update dialog appears even after settle's 800 ms. With "2", each
        // new home shows one.
        server.state.getJSONObject("version").put("checkinfo", "1");
        home(start(MainActivity.class, null));
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        server.state.getJSONObject("version").put("checkinfo", "2");
        // updating() resets ShadowDialog and starts a fresh home, so every branch is checked on a
        // new screen and its own dialog.
        updating();
        ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        MainActivity home = updating();
        ShadowDialog.getLatestDialog().findViewById(R.id.update_dialog_confirm).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Confirm dismisses the dialog and starts an ACTION_VIEW intent for the apk URL from the
        // server.
        Intent view = next(home);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "/files/xinfupin-2.apk", view.getDataString());
        // With is_update "1" the dialog is forced: the first cancel only toasts and keeps it open,
        // and a second cancel ends the process with status 0.
        server.state.getJSONObject("version").put("is_update", "1");
        // The forced cancel is expected to exit only on a second press. exitReady first waits for
        // ExitBy2Click's static flag to clear, so the first cancel counts as a first press.
        exitReady();
        home = updating();
        Dialog forced = ShadowDialog.getLatestDialog();
        forced.findViewById(R.id.update_dialog_cancel).performClick();
        assertEquals("请升级后使用！", toast());
        assertTrue(forced.isShowing());
        assertFalse(home.isFinishing());
        exits(forced.findViewById(R.id.update_dialog_cancel)::performClick);
        assertTrue(home.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity home = start(MainActivity.class, null);
        exitReady();
        // A first press only toasts and opens the two-second window.
        home.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        // Waits the window out, so this press is a first press again and must not exit. Resetting
        // toasts beforehand proves the toast is a new one.
        exitReady();
        ShadowToast.reset();
        home.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        // This press comes within the window, so it must reach System.exit(0).
        exits(home::onBackPressed);
        assertTrue(home.isFinishing());
    }

    @Test
    public void loggedOutGatesAskForLogin() {
        MainActivity home = home(start(MainActivity.class, null));
        // Logged out, every gated tap, home row 0 and both 个人中心 tiles toast 请先登录 and open
        // LoginActivity.
        for (Runnable tap : gated(home, true)) {
            assertEquals(LoginActivity.class, tap(home, tap, "请先登录"));
        }
        // Both policy tiles open GZhengceActivity without login and without a toast.
        for (int id : new int[]{R.id.rl_zhengce, R.id.rl_zhengce_guanli}) {
            assertEquals(GZhengceActivity.class, tap(home, home.findViewById(id)::performClick, null));
        }
    }

    @Test
    public void pendingHelperSeesHelperBlockAndIsToldVerificationRuns() {
        // This account shows the helper block, a single home row and the sign-in text in the
        // header.
        login("13800000003", "123456");
        MainActivity home = home(start(MainActivity.class, null));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_fupin).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_guanli).getVisibility());
        assertEquals("政策体系 档案管理 帮扶日志 个人中心", text(home.findViewById(R.id.tv_zhengce)) + " " + text(home.findViewById(R.id.tv_dangan))
                + " " + text(home.findViewById(R.id.bangfu)) + " " + text(home.findViewById(R.id.tv_geran)));
        assertEquals("刘小河", rows(home));
        TextView sign = home.findViewById(R.id.window_head_right_textview);
        assertEquals(View.VISIBLE, sign.getVisibility());
        // Sign-in opens QianDaoActivity with no toast.
        assertEquals(QianDaoActivity.class, tap(home, sign::performClick, null));
        for (Runnable tap : gated(home, false)) {
            // While verification is pending, gated taps only toast 认证中 and start nothing, but home
            // row 0 still toasts 请先认证 and opens verification.
            assertNull(tap(home, tap, "认证中"));
        }
        assertEquals(ShiMingRenZhengActivity.class, tap(home, row(home, 0), "请先认证"));
        for (int id : GEREN) {
            assertEquals(GeRenActivity.class, tap(home, home.findViewById(id)::performClick, null));
        }
    }

    @Test
    public void unverifiedGatesOpenVerification() {
        login("13800000004", "123456");
        MainActivity home = home(start(MainActivity.class, null));
        // For an unverified account, every gated tap toasts 请先认证 and opens
        // ShiMingRenZhengActivity.
        for (Runnable tap : gated(home, false)) {
            assertEquals(ShiMingRenZhengActivity.class, tap(home, tap, "请先认证"));
        }
    }

    @Test
    public void verifiedManagerTilesOpenTheirScreens() {
        // A verified manager gets no toast from any tile, including the helper-block tiles inside
        // the hidden block. Both policy tiles open GZhengceActivity and both 档案 tiles open
        // DangAnActivity.
        login("13800000001", "123456");
        MainActivity home = home(start(MainActivity.class, null));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_guanli).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_fupin).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.window_head_right_textview).getVisibility());
        int[] ids = {R.id.rl_zhengce, R.id.rl_dangan, R.id.rl_bangfu, R.id.rl_geran, R.id.rl_zhengce_guanli, R.id.rl_zeren_guanli,
                R.id.rl_bangfu_guanli, R.id.rl_dangan_guanli, R.id.rl_shuju_guanli, R.id.rl_geren_guanli, R.id.iv_quanbu};
        Class<?>[] screens = {GZhengceActivity.class, DangAnActivity.class, BangFuActivity.class, GeRenActivity.class, GZhengceActivity.class,
                ZeRenActivity.class, GBangFuActivity.class, DangAnActivity.class, ShuJuActivity.class, GeRenActivity.class, GongGaoActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i], tap(home, home.findViewById(ids[i])::performClick, null));
        }
        // Row 1 opens BangFuLieBiaoActivity with pinId and type "2", and stores "2" under both
        // cunId and cunIdd in CacheUtils.
        row(home, 1).run();
        Intent row = next(home);
        assertEquals(BangFuLieBiaoActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("2", row.getStringExtra("pinId"));
        assertEquals("2", row.getStringExtra("type"));
        assertEquals("2", CacheUtils.getString(home, "cunId"));
        assertEquals("2", CacheUtils.getString(home, "cunIdd"));
    }

    /** Waits for the icons, rows and notices the home requests bring. */
    private static MainActivity home(MainActivity home) {
        // Ready once the notices have a child and either 个人中心 label has text. The lengths are
        // summed because only one of the two blocks is filled for a given user.
        ViewGroup notices = home.findViewById(R.id.upview1);
        waitUntil(() -> notices.getChildCount() > 0
                && text(home.findViewById(R.id.tv_geran)).length() + text(home.findViewById(R.id.tv_geren_guanli)).length() > 0);
        return home;
    }

    /** Starts home and waits for its update dialog (ShadowDialog.getLatestDialog()). */
    private static MainActivity updating() {
        // Cleared first so the poll sees only a dialog raised by this new screen.
        ShadowDialog.reset();
        MainActivity home = start(MainActivity.class, null);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return home;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String rows(MainActivity home) {
        ListView list = home.findViewById(R.id.home_listview);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // getView(i, null, list) builds every row fresh, so rows not laid out are included.
            s.append(i > 0 ? " " : "").append(text(list.getAdapter().getView(i, null, list).findViewById(R.id.tv_item_title)));
        }
        return s.toString();
    }

    private static Runnable row(MainActivity home, int position) {
        ListView list = home.findViewById(R.id.home_listview);
        // A freshly built row is passed as the clicked view, and the row id equals the position.
        return () -> list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The gated tiles of both blocks and both notices of the first notice row (with the home row and 个人中心 tiles if asked). */
    private static Runnable[] gated(MainActivity home, boolean all) {
        View notices = ((ViewGroup) home.findViewById(R.id.upview1)).getChildAt(0);
        // With all, the array holds 7 + 5 = 12 taps (adding row 0 and both GEREN tiles); without
        // it, 7 + 2 = 9.
        Runnable[] taps = new Runnable[GATED.length + (all ? 5 : 2)];
        for (int i = 0; i < GATED.length; i++) {
            taps[i] = home.findViewById(GATED[i])::performClick;
        }
        taps[GATED.length] = notices.findViewById(R.id.tv1)::performClick;
        taps[GATED.length + 1] = notices.findViewById(R.id.tv2)::performClick;
        if (all) {
            taps[GATED.length + 2] = row(home, 0);
            taps[GATED.length + 3] = home.findViewById(GEREN[0])::performClick;
            taps[GATED.length + 4] = home.findViewById(GEREN[1])::performClick;
        }
        return taps;
    }

    /** Taps, checks the toast (null: none) and gives the class of the screen started, if any. */
    private static Class<?> tap(MainActivity home, Runnable tap, String toast) {
        // next() removes one intent per call, so intents left by earlier taps are drained;
        // otherwise an old intent would be read as this tap's.
        while (next(home) != null) {
        }
        ShadowToast.reset();
        tap.run();
        // After the reset, toast() is null unless this tap showed one, so a null argument asserts
        // that no toast appeared.
        assertEquals(toast, toast());
        Intent started = next(home);
        try {
            // null when the tap started no activity.
            return started == null ? null : Class.forName(started.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until ExitBy2Click's 2 s window has lapsed, so the next press is a first one. */
    private static void exitReady() {
        // Reads the private static flag through reflection and polls it for up to ten seconds.
        waitUntil(() -> !(Boolean) ReflectionHelpers.getStaticField(ExitBy2Click.class, "isExit"));
    }

    /** Runs the press that should end the process; System.exit is stopped by a security manager. */
    @SuppressWarnings("removal")
    private static void exits(Runnable press) {
        // checkPermission allows everything so that only exiting is blocked; checkExit throws with
        // the status, which the catch then checks is 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            press.run();
            // Reached only if the press returned without calling System.exit.
            fail("did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Runs in finally so later tests run without this manager; removing it is allowed
            // because checkPermission permits everything.
            System.setSecurityManager(null);
        }
    }
}
