/*
 * Shows the assistance log as a paged pull-to-refresh list, fetched for the user id and session
 * key read from UserPF. Pull-down clears orderList and reloads page 1, and pull-up asks for the
 * next page. Both go through initdate, whose success callback appends that page's log_list to
 * orderList and shows the "num" count. Tapping a row opens its url in ItemBangfuActivity, and the
 * header's right-hand text opens XinXiActivity to write a new entry.
 */
package com.obveria.xinfupinyonghu.activity.bangfu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zcx.android.widget.activity.CommonActivity;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.pullrefresh.ui.PullToRefreshBase;
import com.obveria.pullrefresh.ui.PullToRefreshListView;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.adapter.BangLieBiaoAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.bean.BangFuRiZhiLieBiaoBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BangFuActivity extends CommonActivity<FuPinAppliction> implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {
    private ListView listView;
    private Context context = this;
    public PullToRefreshListView order_list_listview;
    /**
     * One-based page sent to the server: pull-down resets it, pull-up increments it, and a failed
     * load steps it back.
     */
    private int page = 1;
    /**
     * Rows behind the adapter; they grow by one page per successful load and are cleared only by
     * pull-down.
     */
    private List<BangFuRiZhiLieBiaoBean.LogListBean> orderList = new ArrayList<>();
    private BangLieBiaoAdapter bangLieBiaoAdapter;
    private BangFuRiZhiLieBiaoBean bangFuRiZhiLieBiaoBean;
    private List<BangFuRiZhiLieBiaoBean.LogListBean> mlist;
    private String number;
    private TextView tv_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_fu);
        initDate();
        initInfo();
        initView();

    }

    private void initView() {
        order_list_listview = (PullToRefreshListView) findViewById(R.id.order_list_listview);
        tv_num = (TextView) findViewById(R.id.tv_num);
        listView = order_list_listview.getRefreshableView();
        order_list_listview.setScrollLoadEnabled(true);
        order_list_listview.setPullRefreshEnabled(true);
        order_list_listview.setOnRefreshListener(this);
        bangLieBiaoAdapter = new BangLieBiaoAdapter(context, orderList);
        listView.setAdapter(bangLieBiaoAdapter);
        listView.setOnItemClickListener(this);
        // Nothing else in onCreate calls initdate, so the first page is loaded only through this
        // refresh trigger.
        order_list_listview.doPullRefreshing(true, 100);
    }

    private void initDate() {

    }

    private void initInfo() {
        ((TextView) findViewById(R.id.window_head_name)).setText("帮扶日志");
        ImageView views = (ImageView) findViewById(R.id.window_head_left_image);
        views.setImageResource(R.drawable.bank_back);
        views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView view = (TextView) findViewById(R.id.window_head_right_textview);
        view.setText("写日志");
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, com.obveria.xinfupinyonghu.activity.bangfu.XinXiActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ItemBangfuActivity.class);
        intent.putExtra("url", orderList.get(position).getUrl());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing before the reset keeps page 1 from being stacked onto rows from an earlier
        // load.
        orderList.clear();
        bangLieBiaoAdapter.notifyDataSetInvalidated();
        page = 1;
        initdate();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: after pages 1 and 2 have loaded, page is 2 and becomes 3 for this request.
        page++;
        initdate();
    }
    public void initdate() {
        AppAction.getInstance().bangFuLieBiao(context, FuPinAppliction.UserPF.readUserId(), FuPinAppliction.UserPF.readSession_Key(), page + "", new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                bangFuRiZhiLieBiaoBean = FastJsonUtils.parseObject(baseJson.getObj(), BangFuRiZhiLieBiaoBean.class);
                mlist = bangFuRiZhiLieBiaoBean.getLog_list();
                // The count is read straight from the raw response object rather than from the
                // parsed bean, then shown as text in tv_num.
                number = FastJsonUtils.getStr(baseJson.getObj(), "num");
                tv_num.setText(number);
                // Appended, not replaced, so pages pulled up accumulate below the earlier ones.
                orderList.addAll(mlist);
                bangLieBiaoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                super.onResponeseFail(reason, e);
                // A page that failed to load is asked for again by the next pull-up.
                if (page > 1) page--;
                order_list_listview.onPullDownRefreshComplete();
                order_list_listview.onPullUpRefreshComplete();
            }

            @Override
            public void onResponesefinish() {
                // 下拉刷新结束的时候
                order_list_listview.onPullDownRefreshComplete();
                order_list_listview.onPullUpRefreshComplete();
                // Both indicators are closed whichever gesture started the load, and the label is
                // stamped with the current time in the device's locale format.
                order_list_listview.setLastUpdatedLabel(new Date().toLocaleString());
            }
        });
    }
}
