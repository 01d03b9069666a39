/*
 * Lists the current user's approvals, fetched once in onCreate with the user id and session key.
 * On success the parsed rows are appended to listBeenList, and a new adapter over that list is
 * attached to the list view. On failure only the base handler runs, so no adapter is set and the
 * list stays empty.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.adapter.ShenPiAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseActivity;
import com.obveria.xinfupinyonghu.bean.ShenPiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * function:我的审批
 */
public class ShenPiActivity extends BaseActivity {
    private Context context=this;
    private ListView listView;
    private ShenPiBean shenPiBean;
    private List<ShenPiBean.ListBean> listBeen;
    private ShenPiAdapter shenPiAdapter;
    /**
     * Collects rows from the response. Only one request is made per activity instance, so it holds
     * a single reply.
     */
    private List<ShenPiBean.ListBean> listBeenList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_pi);
        initInfo();
        // initView must come before the request, because the success callback uses listView to
        // attach the adapter.
        initView();
        initDate();
    }

    private void initDate() {
        AppAction.getInstance().woDeShenPi(context, FuPinAppliction.UserPF.readUserId(), FuPinAppliction.UserPF.readSession_Key(), new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                 shenPiBean = FastJsonUtils.parseObject(baseJson.getObj(), ShenPiBean.class);
                listBeen = shenPiBean.getList();
                listBeenList.addAll(listBeen);
                // The adapter is created only after data arrives, so until then the list view has
                // no adapter.
                shenPiAdapter=new ShenPiAdapter(context,listBeenList);
                listView.setAdapter(shenPiAdapter);
                shenPiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                super.onResponeseFail(reason, e);
            }
        });
    }

    private void initView() {
        listView=(ListView)findViewById(R.id.home_listview);
    }

    private void initInfo() {
        setHeadName("我的审批");
        bindExit();
    }
}
