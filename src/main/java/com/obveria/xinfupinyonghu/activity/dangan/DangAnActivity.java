/*
 * Shows a paged, pull-to-refresh list of archive rows fetched with dangAnLieBiao, and lets the
 * user narrow it by keyword, town or village. Pull-down reloads page 1 with no filter and pull-up
 * appends the next page with the same parameters, while the search icon and the town and village
 * popups replace the rows with a filtered first page. The village popup asks for villages of the
 * town id stored by the town popup, so before a town is picked that id is sent empty. One
 * popupWindow field holds whichever dropdown is open; a tap on any of the three labels, an
 * unhandled touch or closing the screen dismisses it. Tapping a row opens its url in
 * DangAnLieBiaoActivity.
 */
package com.obveria.xinfupinyonghu.activity.dangan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.utils.ToastUtil;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.pullrefresh.ui.PullToRefreshBase;
import com.obveria.pullrefresh.ui.PullToRefreshListView;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.adapter.DangAnAdapter;
import com.obveria.xinfupinyonghu.adapter.PopCunAdapter;
import com.obveria.xinfupinyonghu.adapter.PopXianAdapter;
import com.obveria.xinfupinyonghu.adapter.PopXiangAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseActivity;
import com.obveria.xinfupinyonghu.bean.DangAnBean;
import com.obveria.xinfupinyonghu.bean.PopCunBean;
import com.obveria.xinfupinyonghu.bean.PopXianBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 档案
 */

public class DangAnActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * The activity itself, passed to adapters, requests and toasts.
     */
    private Context context = this;

    private TextView tv_xianji;
    private TextView tv_xiangji;
    private TextView tv_cunji;
    private ImageView iv_sousuo;
    private EditText search_edit;
    private PopupWindow popupWindow;//弹框
    /**
     * Pull-to-refresh wrapper around listView; its refresh callbacks drive paging, and each
     * request's finish or fail handler ends its refresh animations.
     */
    public PullToRefreshListView order_list_listview;//列表
    private ListView listView;//列表
    private DangAnAdapter adapter;
    private PopXianAdapter popXianAdapter;
    private PopXiangAdapter xiangAdapter;
    private PopCunAdapter cunAdapter;
    /**
     * Page number sent as a decimal string with every list request. Pull-down and the keyword,
     * town and village filters reset it to 1 and pull-up adds one, so the second pull-up asks for
     * page 3.
     */
    private int page = 1;
    /**
     * Rows of the most recent response only; the displayed rows live in archivesListBeanList.
     */
    private List<DangAnBean.ArchivesListBean> archivesListBeen;
    /**
     * Region, town and village from the last initData response; their names fill the three labels.
     */
    private DangAnBean.RegionBean region;
    private DangAnBean.TownBean townBean;
    private DangAnBean.VillageBean villageBean;
    private DangAnBean dangAnBean;
    private PopCunBean cunBean;
    private PopXianBean popXianBean;
    /**
     * Rows shown by the adapter, which is built on this same instance, so it is always changed in
     * place with clear and addAll and never reassigned.
     */
    private List<DangAnBean.ArchivesListBean> archivesListBeanList = new ArrayList<>();
    private List<PopXianBean.TownBean> townBeen;
    /**
     * Backing list of the town popup's adapter; a picked row is looked up here by its position.
     */
    private List<PopXianBean.TownBean> townBeenlist = new ArrayList<>();
    private List<PopCunBean.VillageBean> villageBeen;
    /**
     * Backing list of the village popup's adapter, indexed by position on a pick.
     */
    private List<PopCunBean.VillageBean> villageBeenlist = new ArrayList<>();
    /**
     * Id of the last picked town, sent both as the town filter and as the parameter of the
     * village-list request; empty until a town is picked.
     */
    private String zhenId="";
    /**
     * Id of the last picked village, sent as the village filter together with zhenId.
     */
    private String cunId="";
    /**
     * Type, keywords, county, town and village of the list shown. Search and the filters set and
     * send them, pull-down clears them, and pull-up sends them again for the same list's next page.
     */
    private String type = "0", keywords = "", county = "", town = "", village = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dang_an);
        // Binds the views and starts the first refresh, so the first page loads as the screen
        // opens.
        initView();
        initInfo();

    }

    //数据请求
    private void initData() {
        // List request for the current page of the list shown. Rows are appended, so pulled-up
        // pages accumulate; pull-down clears the list and the filter first. Every load also
        // rewrites the three region labels from the response.
        AppAction.getInstance().dangAnLieBiao(context, FuPinAppliction.UserPF.readUserId(), FuPinAppliction.UserPF.readSession_Key()
                , type, keywords, county, town, village, page + "", new HttpResponseHandler() {
                    @Override
                    public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                        dangAnBean = FastJsonUtils.parseObject(baseJson.getObj(), DangAnBean.class);
                        archivesListBeen = dangAnBean.getArchives_list();
                        region=dangAnBean.getRegion();
                        townBean=dangAnBean.getTown();
                        villageBean=dangAnBean.getVillage();
                        // Pulled-up pages rewrite these too, so a name picked from a popup is
                        // replaced by whatever the response names.
                        tv_xianji.setText(region.getName());
                        tv_xiangji.setText(townBean.getName());
                        tv_cunji.setText(villageBean.getName());
                        archivesListBeanList.addAll(archivesListBeen);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponeseFail(Throwable reason, String e) {
                        super.onResponeseFail(reason,e);
                        // A page that failed to load is asked for again by the next pull-up.
                        if (page > 1) page--;
                        // Both completions are called because this handler serves pull-down and
                        // pull-up alike and cannot tell which one started the request.
                        order_list_listview.onPullDownRefreshComplete();
                        order_list_listview.onPullUpRefreshComplete();
                    }

                    @Override
                    public void onResponesefinish() {
                        order_list_listview.onPullDownRefreshComplete();
                        order_list_listview.onPullUpRefreshComplete();
                        // Stamps the list with the time the request finished, in the default
                        // locale format.
                        order_list_listview.setLastUpdatedLabel(new Date().toLocaleString());
                    }
                });
    }

    //初始化控件
    private void initView() {
        search_edit = (EditText) findViewById(R.id.search_edit);

        tv_xianji = (TextView) findViewById(R.id.tv_xianji);//县级
        tv_xiangji = (TextView) findViewById(R.id.tv_xiangji);//乡级
        tv_cunji = (TextView) findViewById(R.id.tv_cunji);//村级

        iv_sousuo = (ImageView) findViewById(R.id.iv_sousuo);//搜索

        tv_xianji.setOnClickListener(this);
        tv_xiangji.setOnClickListener(this);
        tv_cunji.setOnClickListener(this);
        iv_sousuo.setOnClickListener(this);

        order_list_listview = (PullToRefreshListView) findViewById(R.id.order_list_listview);//列表
        listView =  order_list_listview.getRefreshableView();
        // Scroll loading turns on pull-up paging, which calls onPullUpToRefresh; pull refresh
        // turns on onPullDownToRefresh.
        order_list_listview.setScrollLoadEnabled(true);
        order_list_listview.setPullRefreshEnabled(true);
        order_list_listview.setOnRefreshListener(this);

        // Shares archivesListBeanList with the adapter, so every later change to that list needs
        // only a notify call.
        adapter = new DangAnAdapter(context, archivesListBeanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Starts a pull-down refresh without a gesture, which loads page 1 through the refresh
        // listener set above.
        order_list_listview.doPullRefreshing(true, 100);



    }




    //初始化东西
    private void initInfo() {
        setHeadName("档案管理");
        // The header's text button opens the upload screen, ShangChuanActivity.
        setHeadTextClick("上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DangAnActivity.this, ShangChuanActivity.class);
                startActivity(intent);
            }
        });

        bindExit();
    }


    //点击事件汇总
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击事件
            case R.id.iv_sousuo:
                // Keyword search with the trimmed text from the search box, from the first page.
                page = 1;
                // Writing the shared fields, not just passing values, makes a later pull-up fetch
                // page 2 of this search instead of the previous list's next page.
                type = "1"; keywords = GetEditStr(search_edit); county = town = village = "";
                AppAction.getInstance().dangAnLieBiao(context, FuPinAppliction.UserPF.readUserId(), FuPinAppliction.UserPF.readSession_Key()
                        , type, keywords, county, town, village, page + "", new HttpResponseHandler() {

                    @Override
                    public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                        dangAnBean = FastJsonUtils.parseObject(baseJson.getObj(), DangAnBean.class);
                        archivesListBeen = dangAnBean.getArchives_list();
                        // Clears before adding, so the search result replaces the rows instead of
                        // being appended as in initData; the labels are left unchanged.
                        archivesListBeanList.clear();
                        archivesListBeanList.addAll(archivesListBeen);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponeseFail(Throwable reason, String e) {
                        super.onResponeseFail(reason,e);
                        order_list_listview.onPullDownRefreshComplete();
                        order_list_listview.onPullUpRefreshComplete();
                        // Shows the failure text e to the user.
                        ToastUtil.Show(context,e);

                    }

                    @Override
                    public void onResponesefinish() {
                        order_list_listview.onPullDownRefreshComplete();
                        order_list_listview.onPullUpRefreshComplete();
                        order_list_listview.setLastUpdatedLabel(new Date().toLocaleString());
                    }
                });
                break;
            case R.id.tv_xianji:
                // If any popup is open, even one opened from another label, this tap only closes
                // it; a second tap is needed to open this label's list.
                if(popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }else {
                    showXianPopupWindow();
                }


                break;
            case R.id.tv_xiangji:
                if(popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }else {
                    showXiangPopupWindow();
                }

                break;
            case R.id.tv_cunji:
                if(popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow=null;
                }else {
                    showCunPopupWindow();
                }
                break;
        }
    }
      //列表点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes archivesListBeanList directly because the adapter is built on that
        // list; the row's url is handed on for the detail screen to load.
        Intent intent=new Intent(context,DangAnLieBiaoActivity.class);
        intent.putExtra("url",archivesListBeanList.get(position).getUrl());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Empties the rows and invalidates the adapter before the request, so old rows disappear
        // at once instead of when the response arrives.
        archivesListBeanList.clear();
        adapter.notifyDataSetInvalidated();
        page = 1;
        // Type "0" with empty filters is the unfiltered request; every filtered request in this
        // class sends type "1".
        type = "0"; keywords = county = town = village = "";
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Next page of the same list; if it fails, initData's fail handler steps page back, so the
        // number stays in step with what was loaded.
        page++;
        initData();
    }

    //弹框县
    private void showXianPopupWindow() {
        // All three popups inflate the same popupwindow_xian layout and use its home_listview.
        View contentView = LayoutInflater.from(FuPinAppliction.getContext()).inflate(R.layout.popupwindow_xian, null);
        ListView popupListView = (ListView) contentView.findViewById(R.id.home_listview);
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row sets the same fixed label and closes the popup; no request is sent and
                // the list keeps its rows.
                tv_xianji.setText("饶河县");
                popupWindow.dismiss();
            }
        });
        // Built with only a context, so this adapter supplies its own rows.
        popXianAdapter = new PopXianAdapter(context);
        popupListView.setAdapter(popXianAdapter);
        // The window is built around popupListView and then given the whole inflated layout as its content.
        popupWindow = new PopupWindow(popupListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(tv_xianji);
        // With a background set, outside touches are allowed, and with focus off the activity
        // keeps receiving touches, so onTouchEvent can close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
    }

    //弹框乡
    private void showXiangPopupWindow() {
        // The town list is requested first and the popup opens at once with townBeenlist's current
        // contents, which is empty the first time; the callback then refills it through
        // xiangAdapter, which is assigned below and so must exist by the time the response
        // arrives.
        AppAction.getInstance().xianXiang(context, new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                popXianBean = FastJsonUtils.parseObject(baseJson.getObj(), PopXianBean.class);
                townBeen = popXianBean.getTown();
                // Clear then add keeps the adapter's list instance while replacing the towns of
                // any earlier opening.
                townBeenlist.clear();
                townBeenlist.addAll(townBeen);
                xiangAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                super.onResponeseFail(reason,e);
            }
        });
        View contentView = LayoutInflater.from(FuPinAppliction.getContext()).inflate(R.layout.popupwindow_xian, null);
        ListView popupListView = (ListView) contentView.findViewById(R.id.home_listview);
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a town stores its id for the village popup. It also reloads the list
                // filtered by that town, replacing the current rows with the first page.
                tv_xiangji.setText(townBeenlist.get(position).getName());
                zhenId = townBeenlist.get(position).getId();
                page = 1;
                // County is a fixed code and the village filter is cleared, so the request covers
                // the whole picked town.
                type = "1"; keywords = village = ""; county = "230524"; town = zhenId;
                AppAction.getInstance().dangAnLieBiao(context, FuPinAppliction.UserPF.readUserId(), FuPinAppliction.UserPF.readSession_Key()
                        , type, keywords, county, town, village, page + "", new HttpResponseHandler() {

                    @Override
                    public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                        dangAnBean = FastJsonUtils.parseObject(baseJson.getObj(), DangAnBean.class);
                        archivesListBeen = dangAnBean.getArchives_list();
                        archivesListBeanList.clear();
                        archivesListBeanList.addAll(archivesListBeen);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponeseFail(Throwable reason, String e) {
                        super.onResponeseFail(reason,e);
                        ToastUtil.Show(context,e);
                        // On failure the rows are emptied rather than left from the previous
                        // filter, and the village label is reset to fixed placeholder text.
                        archivesListBeanList.clear();
                        adapter.notifyDataSetChanged();
                        order_list_listview.onPullDownRefreshComplete();
                        order_list_listview.onPullUpRefreshComplete();
                        tv_cunji.setText("乡村");

                    }

                    @Override
                    public void onResponesefinish() {
                        order_list_listview.onPullDownRefreshComplete();
                        order_list_listview.onPullUpRefreshComplete();
                        order_list_listview.setLastUpdatedLabel(new Date().toLocaleString());
                    }
                });
                // Closes the popup right away, before the list response comes back.
                popupWindow.dismiss();
            }
        });
        xiangAdapter=new PopXiangAdapter(context,townBeenlist);
        popupListView.setAdapter(xiangAdapter);
        popupWindow = new PopupWindow(popupListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(tv_xiangji);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
    }

    //弹框村
    private void showCunPopupWindow() {
        // Requests villages of the stored town zhenId; the popup opens with villageBeenlist as it
        // stands and fills in when cunAdapter is notified.
        AppAction.getInstance().cun(context,zhenId, new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                cunBean = FastJsonUtils.parseObject(baseJson.getObj(), PopCunBean.class);
                villageBeen = cunBean.getVillage();
                villageBeenlist.clear();
                villageBeenlist.addAll(villageBeen);
                cunAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                super.onResponeseFail(reason,e);
                ToastUtil.Show(context,e);


            }
        });
        View contentView = LayoutInflater.from(FuPinAppliction.getContext()).inflate(R.layout.popupwindow_xian, null);
        ListView popupListView = (ListView) contentView.findViewById(R.id.home_listview);
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_cunji.setText(villageBeenlist.get(position).getName());
                cunId = villageBeenlist.get(position).getId();
                // Filters by the stored town and the picked village together, replacing the
                // current rows with the first page.
                page = 1;
                // Sends the same fixed county code as the town popup, plus the stored town and the
                // picked village.
                type = "1"; keywords = ""; county = "230524"; town = zhenId; village = cunId;
                AppAction.getInstance().dangAnLieBiao(context, FuPinAppliction.UserPF.readUserId(), FuPinAppliction.UserPF.readSession_Key()
                        , type, keywords, county, town, village, page + "", new HttpResponseHandler() {

                    @Override
                    public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                        dangAnBean = FastJsonUtils.parseObject(baseJson.getObj(), DangAnBean.class);
                        archivesListBeen = dangAnBean.getArchives_list();
                        archivesListBeanList.clear();
                        archivesListBeanList.addAll(archivesListBeen);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponeseFail(Throwable reason, String e) {
                        super.onResponeseFail(reason,e);
                        // A failed village filter leaves an empty list rather than the rows of the
                        // earlier filter.
                        archivesListBeanList.clear();
                        adapter.notifyDataSetChanged();
                        ToastUtil.Show(context,e);
                        order_list_listview.onPullDownRefreshComplete();
                        order_list_listview.onPullUpRefreshComplete();

                    }

                    @Override
                    public void onResponesefinish() {
                        order_list_listview.onPullDownRefreshComplete();
                        order_list_listview.onPullUpRefreshComplete();
                        order_list_listview.setLastUpdatedLabel(new Date().toLocaleString());
                    }
                });
                popupWindow.dismiss();
            }
        });
        cunAdapter=new PopCunAdapter(context,villageBeenlist);
        popupListView.setAdapter(cunAdapter);
        popupWindow = new PopupWindow(popupListView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        // Shown below the village label, with the same outside-touch and focus settings as the
        // other two popups.
        popupWindow.showAsDropDown(tv_cunji);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
    }


    @Override
    public String GetEditStr(EditText editText) {
        // Trims surrounding whitespace, so a box of only spaces searches with an empty keyword.
        return editText.getText().toString().trim();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes the open popup and clears the field, so the
        // next label tap opens a new one.
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow=null;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // A list still open when the screen closes is dismissed with it.
        if (popupWindow != null) popupWindow.dismiss();
        super.onDestroy();
    }
}
