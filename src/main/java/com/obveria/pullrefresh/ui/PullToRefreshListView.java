/*
 * Supplies a ListView as the refreshable content and watches its scrolling for the load-more
 * trigger. Pull-down is allowed when the list is empty or its first row sits fully at the top
 * padding. Load-more fires when scrolling stops with the last position, the footer, in view.
 */
package com.obveria.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新的ListView，滑到最后一行停下时加载下一页
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(this);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = getRefreshableView();
        return list.getChildCount() == 0
                || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    public void setScrollLoadEnabled(boolean enabled) {
        super.setScrollLoadEnabled(enabled);
        ListView list = getRefreshableView();
        // Removing the footer first keeps it from being added twice when loading is enabled
        // repeatedly. It is added as non-selectable.
        list.removeFooterView(footer);
        if (enabled) {
            list.addFooterView(footer, null, false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑动停下且最后一行（底部文字）可见时加载更多
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > getRefreshableView().getFooterViewsCount()
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            // getCount() includes the footer. With 20 rows plus the footer the count is 21, so
            // loading starts once position 20 is visible. With no rows only the footer remains,
            // and the count check blocks loading.
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
