/*
 * Stacks a header TextView, hidden at first, above the view that a subclass creates, and turns a
 * downward drag at the top into a refresh request. Touches go to the content until
 * onInterceptTouchEvent sees a downward move past the touch slop while isReadyForPullDown() holds.
 * From then on, onTouchEvent grows the header, and a release past headerHeight calls
 * startRefreshing. The refreshing and loading flags keep a single request running until the caller
 * clears them with onPullDownRefreshComplete or onPullUpRefreshComplete. The footer is created
 * here, but the subclass places it and calls startLoading.
 */
package com.obveria.pullrefresh.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：顶部一行状态文字，下面是可刷新的View
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final TextView header;
    protected final TextView footer;
    private final T refreshableView;
    /**
     * Release threshold and height of the header while refreshing: 60 dp in pixels, for example
     * 120 px at density 2.
     */
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener<T> listener;
    private boolean pullRefreshEnabled = true;
    private boolean scrollLoadEnabled;
    /**
     * Set when a listener call starts and cleared only by the completion methods. While this or
     * loading is true, new refreshes, loads and touch interception are refused.
     */
    private boolean refreshing;
    private boolean loading;
    /**
     * True while a drag owns the gesture, from the move that starts the pull until the finger
     * lifts.
     */
    private boolean pulling;
    private float downY;
    private CharSequence lastUpdated;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setHeight(headerHeight);
        footer.setText("加载更多");
        // The header starts at height 0, so it stays hidden until a drag or a refresh gives it
        // height.
        addView(header, LayoutParams.MATCH_PARENT, 0);
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 makes the content fill whatever space the header leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        setHeader("下拉刷新", 0);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 内容已在最顶部，可以下拉 */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdated = label;
        // Keeps the header's current height, so a label change doesn't collapse or expand it.
        setHeader(refreshing ? "正在刷新" : "下拉刷新", header.getLayoutParams().height);
    }

    /** delay毫秒后开始下拉刷新 */
    public void doPullRefreshing(boolean smoothScroll, long delay) {
        // The refresh runs on the main thread after the delay. It is skipped if a refresh or load
        // is already running by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delay);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        setHeader("下拉刷新", 0);
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        footer.setText("加载更多");
    }

    private void startRefreshing() {
        // Without a listener there is nothing to notify, so the state stays idle.
        if (refreshing || loading || listener == null) {
            return;
        }
        refreshing = true;
        setHeader("正在刷新", headerHeight);
        listener.onPullDownToRefresh(this);
    }

    /** 滑到最后一行时由子类调用 */
    protected void startLoading() {
        if (!scrollLoadEnabled || refreshing || loading || listener == null) {
            return;
        }
        loading = true;
        footer.setText("正在加载");
        listener.onPullUpToRefresh(this);
    }

    private void setHeader(String state, int height) {
        header.setText(lastUpdated == null ? state : state + "\n最后更新：" + lastUpdated);
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every event with the content while the pull is disabled or a
        // request is running.
        if (!pullRefreshEnabled || refreshing || loading) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && isReadyForPullDown()) {
            // Only a downward move larger than the slop, with the content at its top, starts a
            // pull. Upward moves and moves in mid-list stay with the content.
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 下拉距离的一半作为头部高度，超过头部高度松手即刷新
        int height = (int) Math.max(0, (ev.getY() - downY) / 2);
        // The header shows half of the finger's travel. With headerHeight at 120 px, the finger
        // must move 240 px below downY before a release refreshes.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claims the gesture only when pull refresh is on. This branch runs when no child
                // took the down event.
                return pullRefreshEnabled;
            case MotionEvent.ACTION_MOVE:
                // A move that hasn't started a pull yet can still start one here, under the same
                // slop, top and idle checks as interception.
                if (pulling || height * 2 > touchSlop && isReadyForPullDown() && !refreshing && !loading) {
                    pulling = true;
                    setHeader(height >= headerHeight ? "松开刷新" : "下拉刷新", height);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // A release short of headerHeight collapses the header without refreshing.
                    // CANCEL is handled the same way as a release.
                    if (height >= headerHeight) {
                        startRefreshing();
                    } else {
                        setHeader("下拉刷新", 0);
                    }
                }
                return true;
        }
        return false;
    }
}
