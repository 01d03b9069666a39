/*
 * Lets the user add a task for the current village record. The user picks a task type from a list
 * fetched from the server, enters a description (capped at 255 characters) and, when the cached
 * "cunIdd" flag is "1", a quantity, then posts everything through AppAction.addRenWu. Two submit
 * paths send the same request: the header's done text and bt_tianjia. The done text closes the
 * screen on success; bt_tianjia reopens a blank copy of it. rw_id links the dropdown to both
 * submit paths and stays empty until a list item is picked.
 */
package com.obveria.xinfupinyonghu.activity.liebiao;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obveria.xinfupinyonghu.utils.ToastUtil;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.CacheUtils;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.adapter.PopRenWuAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseActivity;
import com.obveria.xinfupinyonghu.bean.AddRenWuXiaLaBean;

import java.util.ArrayList;
import java.util.List;

public class AddRenWuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept as a field so anonymous listeners and HTTP callbacks can pass the activity without
     * writing AddRenWuActivity.this.
     */
    private Context context = this;
    private Button bt_tianjia;
    private TextView tv_bangfu_duixiang, tv_danwei, tv_jiankong_num;
    private EditText et_neirong, et_shuzi;
    private RelativeLayout rl_shuliang11;
    private PopupWindow popupWindow;
    /**
     * Holds the last parsed dropdown response; only its task list is read, in the dropdown
     * callbacks.
     */
    private AddRenWuXiaLaBean bean;
    /**
     * taskListBeen starts null and only carries a parsed response's list briefly. listBeen is
     * created once and is the same object handed to every PopRenWuAdapter, so callbacks refill it
     * in place rather than reassigning it.
     */
    private List<AddRenWuXiaLaBean.TaskListBean> taskListBeen, listBeen = new ArrayList<>();
    private PopRenWuAdapter adapter;
    /**
     * Id of the task type chosen in the dropdown; until an item is picked it stays an empty
     * string, and that empty value is what a submit sends.
     */
    private String rw_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ren_wu);
        initView();
        initInfo();
    }

    /**
     * Sets the back action and the title, and turns the header's right-hand text into a visible
     * done button that submits the form.
     */
    private void initInfo() {
        bindExit();
        this.setHeadName("添加任务");
        TextView tv_finish = (TextView) this.findViewById(R.id.window_head_right_textview);
        tv_finish.setText("完成");
        tv_finish.setVisibility(View.VISIBLE);

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty description, as GetEditStr returns it, stops the submit with a prompt
                // toast and sends nothing.
                if (GetEditStr(et_neirong).equals("")) {
                    ToastUtil.Show(context, "请输入任务详情");

                } else {
                    // Sends user id, session key, the chosen rw_id, the description, the cached
                    // "cunId" and whatever et_shuzi holds, even when the quantity row is hidden.
                    AppAction.getInstance().addRenWu(context, FuPinAppliction.UserPF.readUserId(),
                            FuPinAppliction.UserPF.readSession_Key(), rw_id, GetEditStr(et_neirong),
                            CacheUtils.getString(context, "cunId"), GetEditStr(et_shuzi), new HttpResponseHandler() {
                                @Override
                                public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                                    // On success the server's message is shown and the screen
                                    // closes, returning to whichever screen opened it.
                                    Toast.makeText(AddRenWuActivity.this, baseJson.getMessage(), Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                                @Override
                                public void onResponeseFail(Throwable reason, String e) {
                                    super.onResponeseFail(reason, e);
                                    // On failure the handler's error text is shown and the form
                                    // stays open, so the same entry can be sent again.
                                    ToastUtil.Show(context, e);
                                }
                            });
                }
            }
        });
    }


    /**
     * Looks up every view, attaches the length watcher to the description, and routes both the add
     * button and the task-type label to this activity's onClick.
     */
    private void initView() {
        bt_tianjia = (Button) this.findViewById(R.id.bt_tianjia);
        tv_bangfu_duixiang = (TextView) this.findViewById(R.id.tv_bangfu_duixiang);
        et_neirong = (EditText) this.findViewById(R.id.et_neirong);
        rl_shuliang11 = (RelativeLayout) this.findViewById(R.id.rl_shuliang11);
        tv_danwei = (TextView) this.findViewById(R.id.tv_danwei);
        tv_jiankong_num = (TextView) this.findViewById(R.id.tv_jiankong_num);
        et_shuzi = (EditText) this.findViewById(R.id.et_shuzi);
        et_neirong.addTextChangedListener(mTextWatcher);
        bt_tianjia.setOnClickListener(this);
        tv_bangfu_duixiang.setOnClickListener(this);
        // The quantity row is made visible only when the cached "cunIdd" is "1", the same key
        // checked in onClick.
        if (CacheUtils.getString(context, "cunIdd").equals("1")) {
            rl_shuliang11.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Shows the description's live character count in tv_jiankong_num and enforces the charMaxNum
     * limit on every edit.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart; // 光标开始位置
        private int editEnd; // 光标结束位置
        // Largest description length allowed; the count may briefly reach 256 before
        // afterTextChanged trims it.
        private final int charMaxNum = 255;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        } @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the new text so afterTextChanged can measure its length.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = et_neirong.getSelectionStart();
            editEnd = et_neirong.getSelectionEnd();
            // The count is written on every change, for example "12" after twelve characters,
            // before the limit check.
            tv_jiankong_num.setText(temp.length()+"");
            // Over the limit, only the one character just before the cursor start is removed.
            // Typing a 256th character at the end runs delete(255, 256), which leaves 255. Writing
            // s back with setText runs this watcher again on the shorter text, which no longer
            // exceeds the limit.
            if (temp.length() > charMaxNum) {
                Toast.makeText(AddRenWuActivity.this, "你输入的字数已经超过了限制", Toast.LENGTH_SHORT).show();
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                et_neirong.setText(s);
                et_neirong.setSelection(tempSelection);
            }
        }
    };


    /**
     * Submit path for bt_tianjia. It checks and sends exactly what the header's done button does,
     * but its success handling differs.
     */
    public void initData() {
        if (GetEditStr(et_neirong).equals("")) {
            ToastUtil.Show(context, "请输入任务详情");

        } else {
            AppAction.getInstance().addRenWu(context, FuPinAppliction.UserPF.readUserId(),
                    FuPinAppliction.UserPF.readSession_Key(), rw_id,
                    GetEditStr(et_neirong), CacheUtils.getString(context, "cunId"),GetEditStr(et_shuzi), new HttpResponseHandler() {
                        @Override
                        public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                            Toast.makeText(AddRenWuActivity.this, baseJson.getMessage(), Toast.LENGTH_SHORT).show();
                            // On success a fresh AddRenWuActivity is started before this one
                            // finishes, so the user lands on an empty form for the next task.
                            Intent intent = new Intent(context, AddRenWuActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onResponeseFail(Throwable reason, String e) {
                            super.onResponeseFail(reason, e);
                            // Failure keeps the current form and shows the error text.
                            ToastUtil.Show(context, e);
                        }
                    });
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_tianjia:
                initData();
                break;
            case R.id.tv_bangfu_duixiang:
                // Selects the dropdown type: "2" when the cached "cunIdd" is "1", otherwise "1".
                // This tap replaces the click listener and then runs it, so the list opens at once.
                if (CacheUtils.getString(context, "cunIdd").equals("1")) {
                    // List type "2": picking an item also copies its num into tv_danwei, which the
                    // type "1" list never sets.
                    tv_bangfu_duixiang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A tap while the list is open closes it and drops the window, so the
                            // next tap builds a new one.
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                                popupWindow = null;
                            } else {
                                // The request goes out before the list view is built. Until its
                                // reply is applied, the popup shows whatever listBeen already
                                // held, which is empty on the first open.
                                AppAction.getInstance().tianJiaRenWuXL(context, "2", new HttpResponseHandler() {
                                    @Override
                                    public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                                        // Parses the response's obj into AddRenWuXiaLaBean and
                                        // copies its task list into listBeen before refreshing the
                                        // adapter built below.
                                        bean = FastJsonUtils.parseObject(baseJson.getObj(), AddRenWuXiaLaBean.class);
                                        taskListBeen = bean.getTask_list();
                                        listBeen.clear();
                                        listBeen.addAll(taskListBeen);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onResponeseFail(Throwable reason, String e) {
                                        // A failed fetch only runs the base handler; the list
                                        // keeps its previous contents.
                                        super.onResponeseFail(reason, e);
                                    }
                                });

                                View enumView = LayoutInflater.from(FuPinAppliction.getContext()).inflate(R.layout.popupwindow, null);
                                ListView home_listview = (ListView) enumView.findViewById(R.id.home_listview);
                                // Each open builds a new adapter, but always over the same
                                // listBeen.
                                adapter = new PopRenWuAdapter(context, listBeen);
                                home_listview.setAdapter(adapter);

                                home_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // 点击 替换数据 关闭
                                        tv_bangfu_duixiang.setText(listBeen.get(position).getTitle());
                                        // Shows the picked item's num next to the quantity field.
                                        tv_danwei.setText(listBeen.get(position).getNum());
                                        // The picked id is what the next submit sends as rw_id.
                                        rw_id = listBeen.get(position).getRw_id();
                                        // The window is dismissed but not set to null, so it is
                                        // non-null and not showing. The next tap therefore takes
                                        // the else branch and builds a new window.
                                        popupWindow.dismiss();
                                    }
                                });
                                // 创建 一个popupWindow 大小 根据 列表布局
                                popupWindow = new PopupWindow(home_listview, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                                //添加 布局
                                popupWindow.setContentView(enumView);
                                // 显示在控件下方
                                popupWindow.showAsDropDown(tv_bangfu_duixiang);
                                // 设置背景
                                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                                // 点击窗口外部可关闭
                                popupWindow.setOutsideTouchable(true);
                                // 不获取焦点
                                popupWindow.setFocusable(false);
                            }

                        }
                    });


                } else {

                    // List type "1": picking an item sets only the title and rw_id. A failed fetch
                    // is left to HttpResponseHandler's own behavior.
                    tv_bangfu_duixiang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                                popupWindow = null;
                            } else {
                                AppAction.getInstance().tianJiaRenWuXL(context, "1", new HttpResponseHandler() {
                                    @Override
                                    public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                                        bean = FastJsonUtils.parseObject(baseJson.getObj(), AddRenWuXiaLaBean.class);
                                        taskListBeen = bean.getTask_list();
                                        listBeen.clear();
                                        listBeen.addAll(taskListBeen);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                                View enumView = LayoutInflater.from(FuPinAppliction.getContext()).inflate(R.layout.popupwindow, null);
                                ListView home_listview = (ListView) enumView.findViewById(R.id.home_listview);
                                adapter = new PopRenWuAdapter(context, listBeen);
                                home_listview.setAdapter(adapter);

                                home_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // 点击 替换数据 关闭
                                        tv_bangfu_duixiang.setText(listBeen.get(position).getTitle());
                                        rw_id = listBeen.get(position).getRw_id();
                                        popupWindow.dismiss();
                                    }
                                });
                                // 创建 一个popupWindow 大小 根据 列表布局
                                popupWindow = new PopupWindow(home_listview, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                                //添加 布局
                                popupWindow.setContentView(enumView);
                                // 显示在控件下方
                                popupWindow.showAsDropDown(tv_bangfu_duixiang);
                                // 设置背景
                                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                                // 点击窗口外部可关闭
                                popupWindow.setOutsideTouchable(true);
                                // 不获取焦点
                                popupWindow.setFocusable(false);
                            }

                        }
                    });
                }
                // Runs the listener just installed, so this first tap both installs it and opens
                // the list. Later taps reach that listener directly and never return to this case.
                tv_bangfu_duixiang.performClick();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // A list still open when the screen closes is dismissed with it.
        if (popupWindow != null) popupWindow.dismiss();
        super.onDestroy();
    }
}
