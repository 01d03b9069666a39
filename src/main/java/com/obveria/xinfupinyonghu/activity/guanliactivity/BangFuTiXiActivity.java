/*
 * Shows a paged, pull-to-refresh list for the id passed in the launching intent, loaded through
 * AppAction.bangFuLieBiaoG with the stored session key. Pulling down clears the list and restarts
 * at page 1, and pulling up asks for the next page. Each successful response appends its items to
 * orderList and writes the response's "num" field into tv_num. Tapping a row stores the intent's
 * id under the CacheUtils key "idd" and the row's id under "iddd", then opens
 * GBangFuLieBiaoActivity, whose follow-on screens read those keys instead of intent extras.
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
import com.obveria.xinfupinyonghu.adapter.GBangLieBiaoAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.bean.BangFuTiXiBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BangFuTiXiActivity extends CommonActivity<FuPinAppliction> implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener{


    private Context context = this;
    /**
     * Page number sent with the next request; it starts at 1, is reset to 1 by pull-down, is
     * raised by pull-up and is lowered again when a request for a later page fails.
     */
    private int page = 1;
    public PullToRefreshListView order_list_listview;
    /**
     * Backing list shared with the adapter; only pull-down clears it, and each loaded page
     * otherwise adds to it, so the adapter must be notified after every change.
     */
    private List<BangFuTiXiBean.ListBean> orderList = new ArrayList<>();
    private ListView listView;
    private GBangLieBiaoAdapter bangLieBiaoAdapter;
    private TextView tv_num;
    private BangFuTiXiBean bangFuTiXiBean;
    private List<BangFuTiXiBean.ListBean> mlist;
    private String number;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_fu_ti_xi);

        initDate();
        initInfo();
        // initView must run after setContentView and initInfo, because it looks up the views and
        // also starts the first load.
        initView();
    }

    private void initView() {
        order_list_listview = findViewById(R.id.order_list_listview);
        tv_num = findViewById(R.id.tv_num);
        // The adapter and the item listener go on the inner ListView returned by
        // getRefreshableView, not on the pull-to-refresh wrapper.
        listView = order_list_listview.getRefreshableView();

        // Enables both gestures: pull-down calls onPullDownToRefresh and scrolling to the end
        // calls onPullUpToRefresh.
        order_list_listview.setScrollLoadEnabled(true);
        order_list_listview.setPullRefreshEnabled(true);
        order_list_listview.setOnRefreshListener(this);
        bangLieBiaoAdapter = new GBangLieBiaoAdapter(context, orderList);
        listView.setAdapter(bangLieBiaoAdapter);
        listView.setOnItemClickListener(this);


        //自动刷新
        order_list_listview.doPullRefreshing(true, 100);

    }

    private void initDate() {

    }

    private void initInfo() {
        TextView tv = findViewById(R.id.window_head_name);
        tv.setText(getIntent().getStringExtra("title"));
        ImageView iv = findViewById(R.id.window_head_left_image);
        iv.setImageResource(R.drawable.bank_back);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right-hand header text is made visible and labelled 职责; tapping it opens
        // GZhiZeActivity with no extras.
        TextView tv_right = findViewById(R.id.window_head_right_textview);
        tv_right.setText("职责");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GZhiZeActivity.class);
                startActivity(intent);

            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        Intent intent = new Intent(context, GBangFuLieBiaoActivity.class);
        // Both keys are written before startActivity because the screens reached from
        // GBangFuLieBiaoActivity read them from CacheUtils rather than from the intent; tapping
        // another row overwrites them.
        CacheUtils.putString(context, "idd",getIntent().getStringExtra("id"));
        CacheUtils.putString(context, "iddd",orderList.get(i).getId());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        orderList.clear();
        // Invalidating right after clearing keeps the ListView from drawing rows for items no
        // longer in orderList while page 1 loads.
        bangLieBiaoAdapter.notifyDataSetInvalidated();
        page = 1;
        initdate();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: after page 1 has loaded, a pull-up sends "2"; if that request fails,
        // onResponeseFail brings page back to 1.
        page++;
        initdate();
    }


    public void initdate() {
        // page is sent as a decimal string, so 3 becomes "3"; the id comes from the launching
        // intent's "id" extra on every call.
        AppAction.getInstance().bangFuLieBiaoG(context, getIntent().getStringExtra("id"), FuPinAppliction.UserPF.readSession_Key(), page+"",new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {

                bangFuTiXiBean = FastJsonUtils.parseObject(baseJson.getObj(), BangFuTiXiBean.class);
                mlist = bangFuTiXiBean.getList();
                number = FastJsonUtils.getStr(baseJson.getObj(), "num");
                tv_num.setText(number);
                // Items are appended rather than replaced, so a pull-up shows the new page below
                // the earlier ones; tv_num is overwritten with the latest response's count.
                orderList.addAll(mlist);
                bangLieBiaoAdapter.notifyDataSetChanged();



            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                super.onResponeseFail(reason, e);
                // A page that failed to load is asked for again by the next pull-up.
                if (page > 1) page--;
                // Both indicators are stopped because this handler cannot tell whether a pull-down
                // or a pull-up started the request.
                order_list_listview.onPullDownRefreshComplete();
                order_list_listview.onPullUpRefreshComplete();
            }

            @Override
            public void onResponesefinish() {

                order_list_listview.onPullDownRefreshComplete();
                order_list_listview.onPullUpRefreshComplete();
                // Uses the time of this response, in the device's locale format, as the list's
                // last-updated label.
                order_list_listview.setLastUpdatedLabel(new Date().toLocaleString());
            }
        });

    }


}
