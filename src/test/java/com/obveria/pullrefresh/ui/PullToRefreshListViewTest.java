/*
 * Drives a PullToRefreshListView under Robolectric with made-up touch drags and direct
 * scroll-state calls, and counts how often each refresh callback fires. The single test runs a
 * fixed order of steps: a short pull, a long pull, a second pull while a refresh runs, load-more
 * at the end, then a pull from the top again. After each step the shared downs/ups counters are
 * compared as one "down/up" string.
 */
package com.obveria.pullrefresh.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {
    /**
     * One-element arrays so the anonymous listener can increment them; JUnit makes a new instance
     * per test, so they start at zero.
     */
    private final int[] downs = new int[1], ups = new int[1];

    @Test
    public void pullDownRefreshesTheEndLoadsMoreAndNoSecondStartsWhileOneRuns() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView plv = new PullToRefreshListView(host, null);
        host.setContentView(plv);
        plv.setScrollLoadEnabled(true);
        ListView lv = plv.getRefreshableView();
        lv.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, Collections.nCopies(30, "行")));
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> v) {
                downs[0]++;
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> v) {
                ups[0]++;
            }
        });
        idle();
        // A 40-pixel drag is expected to be too short to refresh, while a 400-pixel drag refreshes
        // once.
        pull(plv, 40);
        assertCounts(0, 0);
        pull(plv, 400);
        assertCounts(1, 0);
        // Pulling again, calling doPullRefreshing and stopping at the last row while the first
        // pull-down still runs must all leave the counts at 1/0.
        pull(plv, 400);
        plv.doPullRefreshing(true, 0);
        lv.setSelection(29);
        idle();
        plv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertCounts(1, 0);

        // Once the pull-down completes, the next idle stop at the end fires load more once, giving
        // 1/1.
        plv.onPullDownRefreshComplete();
        plv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertCounts(1, 1);
        // Another idle stop and a doPullRefreshing while load more is still running add no calls.
        plv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        plv.doPullRefreshing(true, 0);
        idle();
        assertCounts(1, 1);
        plv.onPullUpRefreshComplete();
        // After load more completes, a pull while row 29 is showing does not refresh; only after
        // scrolling back to row 0 does a pull count again (2/1).
        pull(plv, 400);
        assertCounts(1, 1);
        lv.setSelection(0);
        idle();
        pull(plv, 400);
        assertCounts(2, 1);
    }

    private void assertCounts(int down, int up) {
        assertEquals(down + "/" + up, downs[0] + "/" + ups[0]);
    }

    /** A finger drags down by dy pixels from near the top and lets go */
    private static void pull(PullToRefreshListView plv, int dy) {
        // Each pair is an action and its y; x stays at 50, so dy = 400 gives y values 10, 210,
        // 410, 410.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 10 + dy / 2}, {MotionEvent.ACTION_MOVE, 10 + dy}, {MotionEvent.ACTION_UP, 10 + dy}}) {
            // Down time, event time and meta state are all 0.
            plv.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
        idle();
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms, running every task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
