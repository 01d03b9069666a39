/*
 * Builds the home screen and routes taps from it to other screens. onCreate starts an update
 * check, requests runtime permissions and binds the views. It then sends two requests whose
 * success callbacks fill the icon tiles, the adapter-backed list, the image banner and the
 * marquee. Two layouts, ll_fupin and ll_guanli, are shown or hidden based on UserPF.readType() and
 * on MyEvent messages received through EventBus. Many taps pass one gate: not logged in opens
 * LoginActivity, readCheckInfo() "2" opens the target, "1" only shows a toast, and any other value
 * opens ShiMingRenZhengActivity.
 */
package com.obveria.xinfupinyonghu.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.utils.ToastUtil;

import com.bumptech.glide.Glide;
import com.permissionutil.PermissionListener;
import com.permissionutil.PermissionUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.CacheUtils;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.network.utils.SystemUtil;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.bangfu.BangFuActivity;
import com.obveria.xinfupinyonghu.activity.dangan.DangAnActivity;
import com.obveria.xinfupinyonghu.activity.geren.GeRenActivity;
import com.obveria.xinfupinyonghu.activity.geren.ShiMingRenZhengActivity;
import com.obveria.xinfupinyonghu.activity.guanliactivity.GBangFuActivity;
import com.obveria.xinfupinyonghu.activity.guanliactivity.GZhengceActivity;
import com.obveria.xinfupinyonghu.activity.guanliactivity.ShuJuActivity;
import com.obveria.xinfupinyonghu.activity.guanliactivity.ZeRenActivity;
import com.obveria.xinfupinyonghu.activity.liebiao.BangFuLieBiaoActivity;
import com.obveria.xinfupinyonghu.adapter.BanfFuAdapter;
import com.obveria.xinfupinyonghu.adapter.GIconAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseActivity;
import com.obveria.xinfupinyonghu.bean.GIconBean;
import com.obveria.xinfupinyonghu.bean.ShouYeLieBiaoBean;
import com.obveria.xinfupinyonghu.utils.ExitBy2Click;
import com.obveria.xinfupinyonghu.utils.MyEvent;
import com.obveria.xinfupinyonghu.utils.UPMarqueeView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Held as a field so the anonymous listeners and response callbacks can pass the activity as a
     * Context without writing MainActivity.this.
     */
    private Context context = this;
    private RelativeLayout rl_zhengce;
    private RelativeLayout rl_dangan;
    private RelativeLayout rl_bangfu;
    private RelativeLayout rl_geran;
    private RelativeLayout rl_zhengce_guanli;
    private RelativeLayout rl_zeren_guanli;
    private RelativeLayout rl_bangfu_guanli;
    private RelativeLayout rl_dangan_guanli;
    private RelativeLayout rl_shuju_guanli;
    private RelativeLayout rl_geren_guanli;
    private TextView tv_zhengce;
    private TextView tv_dangan;
    private TextView bangfu;
    private TextView tv_geran;
    private TextView tv_zhengce_guanli;
    private TextView tv_zeren_guanli;
    private TextView tv_bangfu_guanli;
    private TextView tv_dangan_guanli;
    private TextView tv_shuju_guanli;
    private TextView tv_geren_guanli;
    private ImageView iv_zhengce;
    private ImageView iv_dangan;
    private ImageView iv_bangfu;
    private ImageView iv_geran;
    private ImageView iv_quanbu;
    private ListView listView;
    private PermissionUtil permissionUtil;
    /**
     * Marquee pages built by setView; they are filled and handed to upview1 in the list request's
     * success callback, then emptied there.
     */
    List<View> views = new ArrayList<>();
    private UPMarqueeView upview1;
    private ShouYeLieBiaoBean shouYeLieBiaoBean;
    private List<ShouYeLieBiaoBean.ListBean> listBean = new ArrayList<>();
    private List<ShouYeLieBiaoBean.LunboBean> lunboBean = new ArrayList<>();
    private List<ShouYeLieBiaoBean.TaskListBean> task_list = new ArrayList<>();
    /**
     * Backing list of bangFuAdapter, handed to it in initView. The shown code only appends to it
     * and never replaces it, so the adapter keeps the same list object and onItemClick positions
     * index it directly.
     */
    private List<ShouYeLieBiaoBean.ListBean> orderList = new ArrayList<>();
    /**
     * Collects task_list from the list response; setView pairs its entries two per marquee page,
     * and the page listeners read it by index when tapped.
     */
    private List<ShouYeLieBiaoBean.TaskListBean> taskListBean = new ArrayList<>();
    private Banner banner;
    private BanfFuAdapter bangFuAdapter;
    private Boolean update = true;
    private LinearLayout ll_fupin;
    private LinearLayout ll_guanli;
    private ScrollView sl;
    /**
     * Image URLs taken from lunboBean in order, so banner position n corresponds to
     * lunboBean.get(n) in the banner click listener.
     */
    private List<String> lunbos = new ArrayList<>();
    private GIconBean iconBean;
    private List<GIconBean.IconBean> iconBeanList;
    /**
     * Copy of the icon list from the latest icon response; it is cleared before each refill, so a
     * repeated response does not leave duplicates behind.
     */
    private List<GIconBean.IconBean> gList = new ArrayList<>();
    private ImageView iv_geren_guanli;
    private ImageView iv_shuju_guanli;
    private ImageView iv_dangan_guanli;
    private ImageView iv_bangfu_guanli;
    private ImageView iv_zeren_guanli;
    private ImageView iv_zhengce_guanli;
    private GIconAdapter gIconAdapter;

    /**
     * A message with what == 0 schedules another one 1000 ms later. One send therefore starts a
     * tick that repeats once a second until onDestroy removes it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered here and unregistered in onDestroy, so onEvent receives posted MyEvent
        // messages for the activity's whole lifetime.
        EventBus.getDefault().register(this);
        initUpdate();
        initQuanXian();
        // initView must run before initData and initInfo: initInfo changes ll_fupin and ll_guanli,
        // initData sets a listener on banner right away, and both response callbacks write to
        // views found there.
        initView();
        initData();
        initInfo();
    }

    //检查权限
    private void initQuanXian() {
        permissionUtil = new PermissionUtil(this);

        permissionUtil.requestPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {

            // The granted, denied and rationale callbacks all send the same delayed message, so
            // the handler tick starts whichever way the user answers.
            @Override
            public void onGranted() {
                handler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                handler.sendEmptyMessageDelayed(0, 1000);

            }

            @Override
            public void onShouldShowRationale(List<String> deniedPermission) {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }


    private void initInfo() {
        setHeadName("脱贫攻坚");
        // The sign-in header action is added only when readType() returns "2"; for any other value
        // this method adds no right-hand header action.
        if (FuPinAppliction.UserPF.readType().equals("2")){
            setHeadTextClick("签到", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, QianDaoActivity.class);
                    startActivity(intent);
                }
            });
        }
        // The search action is added for every user type, with no login check before
        // SouSuoActivity opens.
        setHeadLeftBtnClick(R.mipmap.search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SouSuoActivity.class);
                startActivity(intent);
            }
        });
        // For type "2" the ll_fupin block is shown and ll_guanli hidden; for other types both keep
        // the visibility from the layout file. onEvent can later swap the two.
        if (FuPinAppliction.UserPF.readType().equals("2")) {
            ll_fupin.setVisibility(View.VISIBLE);
            ll_guanli.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // Looks up each view once. All tiles share this activity as their click listener, and
        // onClick tells them apart by view id.
        tv_zhengce = findViewById(R.id.tv_zhengce);
        tv_dangan = findViewById(R.id.tv_dangan);
        bangfu = findViewById(R.id.bangfu);
        tv_geran = findViewById(R.id.tv_geran);
        tv_zhengce_guanli = findViewById(R.id.tv_zhengce_guanli);
        tv_zeren_guanli = findViewById(R.id.tv_zeren_guanli);
        tv_bangfu_guanli = findViewById(R.id.tv_bangfu_guanli);
        tv_dangan_guanli = findViewById(R.id.tv_dangan_guanli);
        tv_shuju_guanli = findViewById(R.id.tv_shuju_guanli);
        tv_geren_guanli = findViewById(R.id.tv_geren_guanli);

        rl_zhengce_guanli = findViewById(R.id.rl_zhengce_guanli);
        rl_zeren_guanli = findViewById(R.id.rl_zeren_guanli);
        rl_bangfu_guanli = findViewById(R.id.rl_bangfu_guanli);
        rl_dangan_guanli = findViewById(R.id.rl_dangan_guanli);
        rl_shuju_guanli = findViewById(R.id.rl_shuju_guanli);
        rl_geren_guanli = findViewById(R.id.rl_geren_guanli);

        iv_zhengce_guanli = findViewById(R.id.iv_zhengce_guanli);
        iv_zeren_guanli = findViewById(R.id.iv_zeren_guanli);
        iv_bangfu_guanli = findViewById(R.id.iv_bangfu_guanli);
        iv_dangan_guanli = findViewById(R.id.iv_dangan_guanli);
        iv_shuju_guanli = findViewById(R.id.iv_shuju_guanli);
        iv_geren_guanli = findViewById(R.id.iv_geren_guanli);

        rl_zhengce = findViewById(R.id.rl_zhengce);
        rl_dangan = findViewById(R.id.rl_dangan);
        rl_bangfu = findViewById(R.id.rl_bangfu);
        rl_geran = findViewById(R.id.rl_geran);

        iv_geran = findViewById(R.id.iv_geran);
        iv_bangfu = findViewById(R.id.iv_bangfu);
        iv_dangan = findViewById(R.id.iv_dangan);
        iv_zhengce = findViewById(R.id.iv_zhengce);
        iv_quanbu = findViewById(R.id.iv_quanbu);
        banner = findViewById(R.id.banner);

        ll_fupin = findViewById(R.id.ll_fupin);
        ll_guanli = findViewById(R.id.ll_guanli);
        sl = findViewById(R.id.sl);
        // Posted rather than called directly, so the scroll runs after the first layout pass, when
        // the ScrollView knows its content height. The same post is repeated after the list data
        // arrives and the content grows.
        sl.post(new Runnable() {
            @Override
            public void run() {
                sl.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        iv_quanbu.setOnClickListener(this);
        rl_zhengce.setOnClickListener(this);
        rl_dangan.setOnClickListener(this);
        rl_bangfu.setOnClickListener(this);
        rl_geran.setOnClickListener(this);

        rl_zhengce_guanli.setOnClickListener(this);
        rl_zeren_guanli.setOnClickListener(this);
        rl_bangfu_guanli.setOnClickListener(this);
        rl_dangan_guanli.setOnClickListener(this);
        rl_shuju_guanli.setOnClickListener(this);
        rl_geren_guanli.setOnClickListener(this);


        upview1 = (UPMarqueeView) findViewById(R.id.upview1);
        listView = findViewById(R.id.home_listview);
        listView.setOnItemClickListener(this);
        // The adapter is bound to orderList while it is still empty; the list response appends to
        // that same list and then calls notifyDataSetChanged.
        bangFuAdapter = new BanfFuAdapter(context, orderList);
        listView.setAdapter(bangFuAdapter);
    }


    private void setView() {
        // Builds one marquee page for each pair of tasks by stepping i by 2. With five tasks, i
        // takes 0, 2 and 4, giving three pages. The third page shows only task 4 and hides rl2,
        // because a size of 5 is not greater than 4 + 1.
        for (int i = 0; i < taskListBean.size(); i += 2) {
            // Copied into a local so the anonymous listeners can capture it; the loop variable i
            // changes on each pass and cannot be captured.
            int position = i;
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(MainActivity.this).inflate(R.layout.item_view, null);
            TextView tv1 = (TextView) moreView.findViewById(R.id.tv1);
            TextView tv2 = (TextView) moreView.findViewById(R.id.tv2);
            // The first slot opens task position, reading title and url from taskListBean at tap
            // time, behind the same login and readCheckInfo() check as the tiles.
            moreView.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FuPinAppliction.UserPF.readIsLogin()) {
                        if (FuPinAppliction.UserPF.readCheckInfo().equals("2")){
                            Intent intent = new Intent(context,GongGaoXQActivity.class);
                            intent.putExtra("title",taskListBean.get(position).getTitle());
                            intent.putExtra("url",taskListBean.get(position).getUrl());
                            startActivity(intent);

                    }else if (FuPinAppliction.UserPF.readCheckInfo().equals("1")){
                        ToastUtil.Show(context,"认证中");
                    }else {
                        ToastUtil.Show(context, "请先认证");
                        Intent ii = new Intent(context, ShiMingRenZhengActivity.class);
                        startActivity(ii);
                    }
                    } else {
                        ToastUtil.Show(context, "请先登录");
                        Intent i = new Intent(context, LoginActivity.class);
                        startActivity(i);
                    }
                }
            });
            // The second slot opens task position + 1. Its text is set only when that task exists;
            // otherwise the rl2 container is hidden.
            moreView.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FuPinAppliction.UserPF.readIsLogin()) {
                        if (FuPinAppliction.UserPF.readCheckInfo().equals("2")){
                            Intent intent = new Intent(context,GongGaoXQActivity.class);
                            intent.putExtra("title",taskListBean.get(position+1).getTitle());
                            intent.putExtra("url",taskListBean.get(position+1).getUrl());
                            startActivity(intent);
                        }else if (FuPinAppliction.UserPF.readCheckInfo().equals("1")){
                            ToastUtil.Show(context,"认证中");
                        }else {
                            ToastUtil.Show(context, "请先认证");
                            Intent ii = new Intent(context, ShiMingRenZhengActivity.class);
                            startActivity(ii);
                        }
                    } else {
                        ToastUtil.Show(context, "请先登录");
                        Intent i = new Intent(context, LoginActivity.class);
                        startActivity(i);
                    }
                }
            });
            tv1.setText(taskListBean.get(i).getTitle().toString());
            if (taskListBean.size() > i + 1) {
                tv2.setText(taskListBean.get(i + 1).getTitle().toString());
            } else {
                moreView.findViewById(R.id.rl2).setVisibility(View.GONE);
            }
            views.add(moreView);
        }
    }

    private void initData() {
        // Requests the icon set for the current user; the response sets the titles and images of
        // whichever tile layout readType() selects.
        AppAction.getInstance().iconSY(context, FuPinAppliction.UserPF.readUserId(), new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                iconBean = FastJsonUtils.parseObject(baseJson.getObj(), GIconBean.class);
                iconBeanList = iconBean.getIcon();
                gList.clear();
                gList.addAll(iconBeanList);
                // Type "2" uses icons 0 to 3 for the four user tiles in order. Other types use
                // icons 0 to 5 for the six management tiles, from zhengce to geren. The response
                // must therefore hold at least four or six icons, or get() throws
                // IndexOutOfBoundsException.
                if (FuPinAppliction.UserPF.readType().equals("2")) {
                    tv_zhengce.setText(gList.get(0).getTitel());
                    tv_dangan.setText(gList.get(1).getTitel());
                    bangfu.setText(gList.get(2).getTitel());
                    tv_geran.setText(gList.get(3).getTitel());
                    Glide.with(context).load(gList.get(0).getImg()).into(iv_zhengce);
                    Glide.with(context).load(gList.get(1).getImg()).into(iv_dangan);
                    Glide.with(context).load(gList.get(2).getImg()).into(iv_bangfu);
                    Glide.with(context).load(gList.get(3).getImg()).into(iv_geran);
                } else {
                    tv_zhengce_guanli.setText(gList.get(0).getTitel());
                    tv_zeren_guanli.setText(gList.get(1).getTitel());
                    tv_bangfu_guanli.setText(gList.get(2).getTitel());
                    tv_dangan_guanli.setText(gList.get(3).getTitel());
                    tv_shuju_guanli.setText(gList.get(4).getTitel());
                    tv_geren_guanli.setText(gList.get(5).getTitel());
                    // Images load in reverse tile order, but each tile still gets the image with
                    // the same index as its title; for example, icon 5 goes to both
                    // tv_geren_guanli and iv_geren_guanli.
                    Glide.with(context).load(gList.get(5).getImg()).into(iv_geren_guanli);
                    Glide.with(context).load(gList.get(4).getImg()).into(iv_shuju_guanli);
                    Glide.with(context).load(gList.get(3).getImg()).into(iv_dangan_guanli);
                    Glide.with(context).load(gList.get(2).getImg()).into(iv_bangfu_guanli);
                    Glide.with(context).load(gList.get(1).getImg()).into(iv_zeren_guanli);
                    Glide.with(context).load(gList.get(0).getImg()).into(iv_zhengce_guanli);
                }
            }
        });
        // Requests the home page lists; one response feeds the adapter list, the banner and the
        // marquee.
        AppAction.getInstance().shouYeLieBiao(context, FuPinAppliction.UserPF.readUserId(), new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                shouYeLieBiaoBean = FastJsonUtils.parseObject(baseJson.getObj(), ShouYeLieBiaoBean.class);
                // An empty list leaves listBean and orderList untouched, while task_list is
                // appended with no such check.
                if (shouYeLieBiaoBean.getList().size() != 0) {
                    listBean = shouYeLieBiaoBean.getList();
                    orderList.addAll(listBean);
                }
                // lunboBean is replaced, not appended to, so the banner click listener registered
                // below reads this new list when tapped.
                lunboBean = shouYeLieBiaoBean.getLunbo();
                task_list = shouYeLieBiaoBean.getTask_list();
                taskListBean.addAll(task_list);
                // Needed because orderList was changed in place behind the adapter, which would
                // otherwise keep showing the old row count.
                bangFuAdapter.notifyDataSetChanged();
                sl.post(new Runnable() {
                    @Override
                    public void run() {
                        sl.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                // Each lunbo entry adds one image. With three entries the banner gets three pages,
                // and positions 0 to 2 map back to lunboBean entries 0 to 2.
                for (int i = 0; i < lunboBean.size(); i++) {
                    lunbos.add(lunboBean.get(i).getImages());
                }
                banner.setImages(lunbos);
                //设置为自动轮播模式
                banner.isAutoPlay(true);
                //设置自动轮播的间隔时间
                banner.setDelayTime(3500);
                //设置图片加载器，参数是绑定好的加载器对象
                banner.setImageLoader(new GlideImageLoader());
                //设置指示器位置
                banner.setIndicatorGravity(6);
                // start() comes after the images, auto play, delay, loader and indicator are set,
                // so the banner builds its pages with all of them.
                banner.start();
                // setView fills views from taskListBean before the marquee receives them; the list
                // is emptied once they are handed over.
                setView();
                upview1.setViews(views);
                views.clear();
            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                super.onResponeseFail(reason, e);
            }
        });
        // Registered at once, before any response arrives. Because it reads lunboBean at tap time,
        // position indexes the list from the latest response.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(context, BannerActivity.class);
                intent.putExtra("bannerUrl", lunboBean.get(position).getUrl());
                intent.putExtra("title", lunboBean.get(position).getTitle());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Single click handler for every tile, chosen by view id. Both zhengce tiles open
        // GZhengceActivity with no check, the two geren tiles need only a login, and the other
        // tiles use the full login and readCheckInfo() check.
        switch (v.getId()) {
            // The notice list behind iv_quanbu uses the full check: login first, then
            // readCheckInfo() "2" to open GongGaoActivity.
            case R.id.iv_quanbu: //公告
                if (FuPinAppliction.UserPF.readIsLogin()) {
                    if (FuPinAppliction.UserPF.readCheckInfo().equals("2")){
                        Intent intent4 = new Intent(context, GongGaoActivity.class);
                        startActivity(intent4);
                    }else if (FuPinAppliction.UserPF.readCheckInfo().equals("1")){
                        ToastUtil.Show(context,"认证中");
                    }else {
                        ToastUtil.Show(context, "请先认证");
                        Intent ii = new Intent(context, ShiMingRenZhengActivity.class);
                        startActivity(ii);
                    }
                } else {
                    ToastUtil.Show(context, "请先登录");
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                }
                break;
            // No login or verification check on this tile.
            case R.id.rl_zhengce: //政策
                Intent intent = new Intent(context, GZhengceActivity.class);
                startActivity(intent);
                break;
            // rl_dangan and rl_dangan_guanli both lead to DangAnActivity behind the same check.
            case R.id.rl_dangan: //档案
                if (FuPinAppliction.UserPF.readIsLogin()) {
                    if (FuPinAppliction.UserPF.readCheckInfo().equals("2")){
                        Intent intent1 = new Intent(context, DangAnActivity.class);
                        startActivity(intent1);
                    }else if (FuPinAppliction.UserPF.readCheckInfo().equals("1")){
                        ToastUtil.Show(context,"认证中");
                    }else {
                        ToastUtil.Show(context, "请先认证");
                        Intent ii = new Intent(context, ShiMingRenZhengActivity.class);
                        startActivity(ii);
                    }
                } else {
                    ToastUtil.Show(context, "请先登录");
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.rl_bangfu: //帮扶
                if (FuPinAppliction.UserPF.readIsLogin()) {
                    if (FuPinAppliction.UserPF.readCheckInfo().equals("2")){
                        Intent intent2 = new Intent(context, BangFuActivity.class);
                        startActivity(intent2);
                    }else if (FuPinAppliction.UserPF.readCheckInfo().equals("1")){
                        ToastUtil.Show(context,"认证中");
                    }else {
                        ToastUtil.Show(context, "请先认证");
                        Intent ii = new Intent(context, ShiMingRenZhengActivity.class);
                        startActivity(ii);
                    }
                } else {
                    ToastUtil.Show(context, "请先登录");
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                }
                break;
            // Needs only a login; readCheckInfo() is not consulted for the personal screen.
            case R.id.rl_geran: //个人中心
                if (FuPinAppliction.UserPF.readIsLogin()) {
                    Intent intent3 = new Intent(context, GeRenActivity.class);
                    startActivity(intent3);
                } else {
                    ToastUtil.Show(context, "请先登录");
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.rl_zhengce_guanli: //政策
                Intent intent5 = new Intent(context, GZhengceActivity.class);
                startActivity(intent5);
                break;
            // The management tiles below repeat the same check, each opening its own screen when
            // readCheckInfo() is "2".
            case R.id.rl_zeren_guanli: //责任
                if (FuPinAppliction.UserPF.readIsLogin()){
                    if (FuPinAppliction.UserPF.readCheckInfo().equals("2")){
                        Intent intent6 = new Intent(context, ZeRenActivity.class);
                        startActivity(intent6);
                    }else if (FuPinAppliction.UserPF.readCheckInfo().equals("1")){
                        ToastUtil.Show(context,"认证中");
                    }else {
                        ToastUtil.Show(context, "请先认证");
                        Intent ii = new Intent(context, ShiMingRenZhengActivity.class);
                        startActivity(ii);
                    }
                }else {
                    ToastUtil.Show(context, "请先登录");
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.rl_bangfu_guanli: //帮扶
                if (FuPinAppliction.UserPF.readIsLogin()){
                    if (FuPinAppliction.UserPF.readCheckInfo().equals("2")){
                        Intent intent7 = new Intent(context, GBangFuActivity.class);
                        startActivity(intent7);
                    }else if (FuPinAppliction.UserPF.readCheckInfo().equals("1")){
                        ToastUtil.Show(context,"认证中");
                    }else {
                        ToastUtil.Show(context, "请先认证");
                        Intent ii = new Intent(context, ShiMingRenZhengActivity.class);
                        startActivity(ii);
                    }
                }else {
                    ToastUtil.Show(context, "请先登录");
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.rl_dangan_guanli: //档案
                if (FuPinAppliction.UserPF.readIsLogin()){
                    if (FuPinAppliction.UserPF.readCheckInfo().equals("2")){
                        Intent intent8 = new Intent(context, DangAnActivity.class);
                        startActivity(intent8);
                    }else if (FuPinAppliction.UserPF.readCheckInfo().equals("1")){
                        ToastUtil.Show(context,"认证中");
                    }else {
                        ToastUtil.Show(context, "请先认证");
                        Intent ii = new Intent(context, ShiMingRenZhengActivity.class);
                        startActivity(ii);
                    }
                }else {
                    ToastUtil.Show(context, "请先登录");
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.rl_shuju_guanli: //数据
                if (FuPinAppliction.UserPF.readIsLogin()){
                    if (FuPinAppliction.UserPF.readCheckInfo().equals("2")){
                        Intent intent9 = new Intent(context, ShuJuActivity.class);
                        startActivity(intent9);
                    }else if (FuPinAppliction.UserPF.readCheckInfo().equals("1")){
                        ToastUtil.Show(context,"认证中");
                    }else {
                        ToastUtil.Show(context, "请先认证");
                        Intent ii = new Intent(context, ShiMingRenZhengActivity.class);
                        startActivity(ii);
                    }
                }else {
                    ToastUtil.Show(context, "请先登录");
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                }

                break;
            case R.id.rl_geren_guanli: //个人中心
                if (FuPinAppliction.UserPF.readIsLogin()) {
                    Intent intent10 = new Intent(context, GeRenActivity.class);
                    startActivity(intent10);
                } else {
                    ToastUtil.Show(context, "请先登录");
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                }
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the tile gate, there is no separate branch for readCheckInfo() "1": any value
        // other than "2", including "1", shows the verification toast and opens
        // ShiMingRenZhengActivity.
        if (FuPinAppliction.UserPF.readIsLogin()) {
            if (FuPinAppliction.UserPF.readCheckInfo().equals("2")) {
                Intent intent4 = new Intent(context, BangFuLieBiaoActivity.class);
                // position indexes orderList, the adapter's backing list. The row's id and type go
                // both into the intent extras and into CacheUtils under "cunId" and "cunIdd".
                intent4.putExtra("pinId", orderList.get(position).getId());
                CacheUtils.putString(context, "cunId", orderList.get(position).getId());
                CacheUtils.putString(context, "cunIdd", orderList.get(position).getType());
                intent4.putExtra("type", orderList.get(position).getType());
                startActivity(intent4);
            } else {
                ToastUtil.Show(context, "请先认证");
                Intent ii = new Intent(context, ShiMingRenZhengActivity.class);
                startActivity(ii);
            }
        } else {
            ToastUtil.Show(context, "请先登录");
            Intent i = new Intent(context, LoginActivity.class);
            startActivity(i);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        // A null token removes every pending message and callback, which ends the once-a-second
        // tick started by the permission callbacks.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called by EventBus for each MyEvent posted while this activity is registered. The two checks
     * are separate ifs, so each message is tested against both strings.
     */
    public void onEvent(MyEvent event) {
        String msg = event.getmMsg();
        if (TextUtils.equals("关闭", msg)) {
            finish();
        }
        // Shows ll_guanli, hides ll_fupin and hides the header's right text view, reversing what
        // initInfo sets up for type "2".
        if (TextUtils.equals("帮扶退出", msg)) {
            ll_fupin.setVisibility(View.GONE);
            ll_guanli.setVisibility(View.VISIBLE);
            TextView view = findViewById(R.id.window_head_right_textview);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the latest version code and, if it is newer than the installed one,
     * shows an update dialog that back presses and outside taps cannot close.
     */
    private void initUpdate() {
        AppAction.getInstance().is_Update(context, new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                // checkinfo is parsed as an int; a non-numeric value makes Integer.valueOf throw
                // NumberFormatException inside this callback. For example, a server value of 12
                // against an installed versionCode of 10 shows the dialog, while 10 against 10
                // does not.
                final int version = Integer.valueOf(FastJsonUtils.getStr(baseJson.getObj(), "checkinfo"));
                int thisversion = SystemUtil.getVersionCode(context);
                if (version > thisversion) {
                    final Dialog dlg = new Dialog(context);
                    // Requested before show() and before the content view is set, because Android
                    // requires window features to be requested before content is added.
                    dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dlg.show();
                    Window window = dlg.getWindow();
                    window.setContentView(R.layout.activity_update_dialog);
                    // With cancelable false, only the two buttons below close the dialog.
                    dlg.setCancelable(false);
                    Button determine = window.findViewById(R.id.update_dialog_confirm);
                    Button cancel = window.findViewById(R.id.update_dialog_cancel);
                    determine.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The download address is read from the same response at tap time and
                            // opened with ACTION_VIEW, so the system picks an app that can handle
                            // the URI.
                            Uri uri = Uri.parse(FastJsonUtils.getStr(baseJson.getObj(), "android_download"));
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            dlg.dismiss();
                            startActivity(it);
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // An is_update value of "0" only closes the dialog; any other value
                            // leaves it open and passes control to
                            // ExitBy2Click.exitBy2Click_update.
                            if (FastJsonUtils.getStr(baseJson.getObj(), "is_update").equals("0")) {
                                dlg.dismiss();
                            } else {
                                ExitBy2Click exit = new ExitBy2Click();
                                exit.exitBy2Click_update(context);
                            }
                        }

                    });
                }
            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                super.onResponeseFail(reason, e);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so back never finishes this activity directly;
        // ExitBy2Click decides what a press does.
        new ExitBy2Click().exitBy2Click(context);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Loader the Banner calls for each page: displayImage passes the path, here one of the URLs in
     * lunbos, to Glide for the given ImageView.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            // Keeps the banner library's default ImageView for each page.
            return super.createImageView(context);
        }
    }
}
