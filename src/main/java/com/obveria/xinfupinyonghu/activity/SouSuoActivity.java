/*
 * Runs a keyword search screen. Tapping the search text sends the edit box contents to the server.
 * The JSON object in the reply is parsed into a SouSuoBean, and its items are copied into
 * orderList before the list view is refreshed. orderList is the list the adapter displays and the
 * one item clicks read from, so a row's position maps straight to its entry. A tapped row opens
 * the detail screen with that entry's title, url and id.
 */
package com.obveria.xinfupinyonghu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.utils.ToastUtil;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.adapter.SouSuoAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.base.BaseActivity;
import com.obveria.xinfupinyonghu.bean.SouSuoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SouSuoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
    private Context context=this;
    private ImageView back_image;
    private TextView search_text;
    private ListView lv_sousuo;
    private SouSuoBean souSuoBean;
    private List<SouSuoBean.ListBean> listBean;
    private SouSuoAdapter souSuoAdapter;
    /**
     * The only list handed to the adapter. It is cleared and refilled in place, never replaced, so
     * the adapter keeps showing its current contents.
     */
    private List<SouSuoBean.ListBean> orderList=new ArrayList<>();
    private EditText search_edit;
    private Boolean update = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sou_suo);
        initView();
        initDate();
    }
    private void initDate() {
        // The back icon just finishes this screen; the search state is not kept.
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initView() {
        back_image=(ImageView)findViewById(R.id.back_image);
        search_text=(TextView)findViewById(R.id.search_text);
        lv_sousuo=(ListView)findViewById(R.id.lv_sousuo);
        search_edit=(EditText)findViewById(R.id.search_edit);
        search_text.setOnClickListener(this);
        lv_sousuo.setOnItemClickListener(this);
        // The adapter is created once here, around the still-empty orderList.
        souSuoAdapter=new SouSuoAdapter(context,orderList);
        lv_sousuo.setAdapter(souSuoAdapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_text:// 点击搜索
                // Each tap sends a new request with the text GetEditStr returns for the search
                // box.
                AppAction.getInstance().souSuo(context, GetEditStr(search_edit), new HttpResponseHandler() {
                    @Override
                    public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                        souSuoBean = FastJsonUtils.parseObject(baseJson.getObj(), SouSuoBean.class);
                        listBean = souSuoBean.getList();
                        // Clearing before addAll drops the results of the previous search. A reply
                        // with an empty list leaves the view empty.
                        orderList.clear();
                        orderList.addAll(listBean);
                        // Without this notify, the ListView would keep drawing the old rows.
                        souSuoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponeseFail(Throwable reason, String e) {
                        super.onResponeseFail(reason, e);
                        // A failed request only toasts the error, so the previous results stay on
                        // screen.
                        ToastUtil.Show(context, e);
                    }
                });
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到详情界面
        Intent intent=new Intent(context,SouSuoXQActivity.class);
        // The position indexes orderList directly, which matches the rows because the adapter
        // draws from that same list.
        intent.putExtra("title",orderList.get(position).getTitle());
        intent.putExtra("url",orderList.get(position).getUrl());
        // The entry's id goes out under the key "num", alongside "title" and "url".
        intent.putExtra("num",orderList.get(position).getId());
        startActivity(intent);
    }
}
