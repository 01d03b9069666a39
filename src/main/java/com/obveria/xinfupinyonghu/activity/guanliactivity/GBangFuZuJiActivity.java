/*
 * Shows a paged list from the server in a pull-to-refresh list, with a header title and a back
 * button that closes the screen. onCreate sets up the header, then the list, and the first load
 * starts from the programmatic refresh in initView rather than a direct call. A pull-down clears
 * the rows, resets page to 1 and fetches; a pull-up moves page on by one and appends the next
 * batch. initData is the only place a request is sent, and it reads the shared page counter, so
 * the callbacks must set page before calling it.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zcx.android.widget.activity.CommonActivity;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.CacheUtils;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.pullrefresh.ui.PullToRefreshBase;
import com.obveria.pullrefresh.ui.PullToRefreshListView;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.adapter.FuPinZuJiLieBiaoAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.bean.FuPinZuJiLieBiaoBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GBangFuZuJiActivity extends CommonActivity<FuPinAppliction> implements PullToRefreshBase.OnRefreshListener<ListView>,AdapterView.OnItemClickListener {
    /**
     * Captured at construction so the anonymous callbacks and the adapter can use the activity as
     * their Context.
     */
    private Context context=this;
    private FuPinZuJiLieBiaoBean fuPinZuJiLieBiaoBean;
    private List<FuPinZuJiLieBiaoBean.ListBean> mlist;
    private ListView listView;
    private FuPinZuJiLieBiaoAdapter adapter;
    /**
     * Page sent to the server, starting at 1. For example, at page 2 a pull-up makes it 3, and if
     * that request fails it goes back to 2.
     */
    private int page=1;
    /**
     * Holds every row loaded since the last pull-down and is handed to the adapter in initView.
     */
    private List<FuPinZuJiLieBiaoBean.ListBean> orderList=new ArrayList<>();
    public PullToRefreshListView order_list_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbang_fu_zu_ji);
        initInfo();
        // initView has to run after setContentView, because it looks up the list view in the
        // inflated layout.
        initView();
    }

    private void initData() {
        // The arguments are the cached "idd" value, the session key, the cached "iddd" value and
        // the page as text, so page 3 is sent as "3".
        AppAction.getInstance().bangFuZuJiLieBiao(context, CacheUtils.getString(context,"idd"), FuPinAppliction.UserPF.readSession_Key(), CacheUtils.getString(context,"iddd"), page + "", new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                fuPinZuJiLieBiaoBean = FastJsonUtils.parseObject(baseJson.getObj(), FuPinZuJiLieBiaoBean.class);
                mlist = fuPinZuJiLieBiaoBean.getList();
                // Rows build up across pages; after a pull-down the list starts empty, so page 1
                // replaces the old content.
                orderList.addAll(mlist);
                adapter.notifyDataSetInvalidated();
            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                super.onResponeseFail(reason, e);
                // A page that failed to load is asked for again by the next pull-up.
                if (page > 1) page--;
                // Both indicators are completed because a failure can come from either a pull-down
                // or a pull-up.
                order_list_listview.onPullDownRefreshComplete();
                order_list_listview.onPullUpRefreshComplete();
            }

            @Override
            public void onResponesefinish() {
                order_list_listview.onPullDownRefreshComplete();
                order_list_listview.onPullUpRefreshComplete();
                // Stamps the refresh header with the local time of this response.
                order_list_listview.setLastUpdatedLabel(new Date().toLocaleString());
            }
        });
    }
    private void initView() {
        order_list_listview = (PullToRefreshListView) findViewById(R.id.order_list_listview);
        listView = order_list_listview.getRefreshableView();
        order_list_listview.setScrollLoadEnabled(true);
        order_list_listview.setPullRefreshEnabled(true);
        order_list_listview.setOnRefreshListener(this);
        adapter=new FuPinZuJiLieBiaoAdapter(context,orderList);
        listView.setAdapter(adapter);
        // No request is made in onCreate itself; the first page depends on this refresh being
        // started.
        order_list_listview.doPullRefreshing(true, 100);
    }
    private void initInfo() {
        TextView window_head_name=(TextView)findViewById(R.id.window_head_name);
        window_head_name.setText("扶贫足迹");
        ImageView window_head_left_image=(ImageView)findViewById(R.id.window_head_left_image);
        window_head_left_image.setImageResource(R.drawable.bank_back);
        window_head_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The list is cleared and page reset before the request, so the reply is treated as the
        // first page and is not appended to stale rows.
        orderList.clear();
        adapter.notifyDataSetInvalidated();
        page=1;
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The counter moves on before initData, which reads it when it builds the request.
        page++;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
