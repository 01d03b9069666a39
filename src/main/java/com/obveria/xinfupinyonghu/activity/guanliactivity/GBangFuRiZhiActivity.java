/*
 * Paged, pull-to-refresh list of log entries. Each request passes the cached "idd" and "iddd"
 * values written by BangFuTiXiActivity, the session key and the current page. Pull-down empties
 * orderList and restarts at page 1, and pull-up asks for the next page. Each successful response
 * appends its log_list items and shows its "num" field in tv_num. Tapping an entry opens
 * ItemBangfuActivity with that entry's url as the only extra.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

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
import com.obveria.network.utils.CacheUtils;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.pullrefresh.ui.PullToRefreshBase;
import com.obveria.pullrefresh.ui.PullToRefreshListView;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.bangfu.ItemBangfuActivity;
import com.obveria.xinfupinyonghu.adapter.BangLieBiaoAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.bean.BangFuRiZhiLieBiaoBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GBangFuRiZhiActivity  extends CommonActivity<FuPinAppliction> implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {


    private Context context = this;
    /**
     * Next page to request; pull-down resets it to 1, pull-up raises it, and a failed request for
     * a page above 1 steps it back.
     */
    private int page = 1;
    public PullToRefreshListView order_list_listview;
    /**
     * Shared with bangLieBiaoAdapter; every change must be followed by a notify call so the
     * ListView matches it.
     */
    private List<BangFuRiZhiLieBiaoBean.LogListBean> orderList = new ArrayList<>();
    private ListView listView;
    private BangLieBiaoAdapter bangLieBiaoAdapter;
    private BangFuRiZhiLieBiaoBean bangFuRiZhiLieBiaoBean;
    private List<BangFuRiZhiLieBiaoBean.LogListBean> mlist;
    private String number;
    private TextView tv_num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbang_fu_ri_zhi);

        initDate();
        initInfo();
        // initView must follow setContentView, because it both wires up the list and starts the
        // first load.
        initView();

    }

    private void initView() {
        order_list_listview = findViewById(R.id.order_list_listview);
        tv_num = findViewById(R.id.tv_num);

        // The adapter and item listener are set on the inner ListView, since the pull-to-refresh
        // view wraps it.
        listView = order_list_listview.getRefreshableView();

        // Alongside the pull-down gesture, this turns on loading when the list is scrolled to its
        // end, which calls onPullUpToRefresh.
        order_list_listview.setScrollLoadEnabled(true);
        order_list_listview.setPullRefreshEnabled(true);
        order_list_listview.setOnRefreshListener(this);
        bangLieBiaoAdapter = new BangLieBiaoAdapter(context, orderList);
        listView.setAdapter(bangLieBiaoAdapter);
        listView.setOnItemClickListener(this);


        //自动刷新
        order_list_listview.doPullRefreshing(true, 100);

    }

    private void initDate() {

    }

    private void initInfo() {

        TextView tv = findViewById(R.id.window_head_name);
        // The title is fixed here, unlike in BangFuTiXiActivity, which takes it from the intent.
        tv.setText("帮扶日志");


        ImageView iv = findViewById(R.id.window_head_left_image);
        iv.setImageResource(R.drawable.bank_back);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        Intent intent = new Intent(context, ItemBangfuActivity.class);
        // Position i indexes orderList directly, so the adapter's rows must stay in the same order
        // as orderList.
        intent.putExtra("url", orderList.get(i).getUrl());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        orderList.clear();
        // Invalidating at once stops the list from showing old rows while the first page is
        // fetched.
        bangLieBiaoAdapter.notifyDataSetInvalidated();
        page = 1;
        initdate();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: with pages 1 and 2 shown, a pull-up requests "3"; if it fails, page returns to
        // 2 so the next pull-up tries 3 again.
        page++;
        initdate();
    }


    public void initdate() {
        // Arguments go in this order: cached "idd", session key, page as a string, cached "iddd",
        // then the handler.
        AppAction.getInstance().gBangFuLieBiao(context, CacheUtils.getString(context, "idd"), FuPinAppliction.UserPF.readSession_Key(), page + "", CacheUtils.getString(context, "iddd"), new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {


                bangFuRiZhiLieBiaoBean = FastJsonUtils.parseObject(baseJson.getObj(), BangFuRiZhiLieBiaoBean.class);
                // The entries come from the log_list field of the parsed object, while the count
                // is read separately from the raw "num" field.
                mlist = bangFuRiZhiLieBiaoBean.getLog_list();
                number = FastJsonUtils.getStr(baseJson.getObj(), "num");
                tv_num.setText(number);
                orderList.addAll(mlist);
                bangLieBiaoAdapter.notifyDataSetChanged();


            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                super.onResponeseFail(reason, e);
                // A page that failed to load is asked for again by the next pull-up.
                if (page > 1) page--;
                // Both refresh indicators are stopped here because either gesture may have started
                // this request.
                order_list_listview.onPullDownRefreshComplete();
                order_list_listview.onPullUpRefreshComplete();
            }

            @Override
            public void onResponesefinish() {

                order_list_listview.onPullDownRefreshComplete();
                order_list_listview.onPullUpRefreshComplete();
                // Records the local time of this response as the list's last-updated label.
                order_list_listview.setLastUpdatedLabel(new Date().toLocaleString());
            }
        });

    }


}
