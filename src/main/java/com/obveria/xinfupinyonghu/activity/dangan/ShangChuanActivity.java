/*
 * Lets the user add photos and pick a township and a village, then uploads them with a title and
 * content text. Photos come from the camera or from an album screen, and each path is kept twice:
 * picPathList holds the paths to upload, and orderList feeds the grid with a DEFAULT_ADD entry
 * always kept last. The township and village lists are fetched from the server each time their
 * drop-down opens. All drop-downs share one popupWindow reference. zhenId and cunId stay empty
 * until a row is picked, and submit checks photos, then township, then village, before calling the
 * upload.
 */
package com.obveria.xinfupinyonghu.activity.dangan;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.utils.ToastUtil;
import cn.zcx.android.widget.activity.PictureHandlerActivity;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.adapter.PopCunAdapter;
import com.obveria.xinfupinyonghu.adapter.PopXianAdapter;
import com.obveria.xinfupinyonghu.adapter.PopXiangAdapter;
import com.obveria.xinfupinyonghu.adapter.ShangChuanDangAnAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.bean.PopCunBean;
import com.obveria.xinfupinyonghu.bean.PopXianBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 档案录入
 */

public class ShangChuanActivity extends PictureHandlerActivity implements View.OnClickListener {
    /**
     * Photo cap; both the camera and album branches compare a list size against it before opening
     * either source.
     */
    public static final int MAX_IMG_SIZE = 6;
    /**
     * Marker kept as the last orderList entry so the grid shows an add cell; tapping a cell whose
     * entry equals it opens the source chooser instead of the delete prompt.
     */
    public static final String DEFAULT_ADD = "camera_default";
    /**
     * Request code for the album screen; onActivityResult reads the returned paths only when it
     * matches.
     */
    public static final int REQUESTCODE = 11;
    private GridView feed_send_imgs_gridview;
    /**
     * Paths sent on submit; camera and album results append to it, and grid deletion removes from
     * it by value.
     */
    private ArrayList<String> picPathList = new ArrayList<String>();
    /**
     * Camera paths taken so far; onActivityResult drops any that the album's returned list does
     * not contain.
     */
    private ArrayList<String> cameraPathList = new ArrayList<String>();
    /**
     * Grid data: photo paths in the order added, followed by DEFAULT_ADD, so two photos a and b
     * give [a, b, camera_default] with size 3.
     */
    private ArrayList<String> orderList = new ArrayList<String>();
    private ShangChuanDangAnAdapter chatImageAdapter;
    /**
     * Lets dialogs, toasts and listeners inside anonymous classes reach the activity, where this
     * would mean the inner object.
     */
    private Context context = this;


    private TextView tv_xianji;
    private TextView tv_xiangji;
    private TextView tv_cunji;
    private Button bt_tijiao;
    /**
     * Single reference for whichever drop-down is open; it is set to null when a tap closes it, so
     * the next tap builds a new window.
     */
    private PopupWindow popupWindow;
    private EditText et_biao_ti;
    private EditText et_neirong;
    private LinearLayout ll_fenlei;
    private PopXianAdapter popXianAdapter;
    private PopXiangAdapter xiangAdapter;
    private PopCunAdapter cunAdapter;
    private PopXianBean popXianBean;
    private PopCunBean cunBean;
    private List<PopXianBean.TownBean> townBeen;
    /**
     * The township adapter's own list; it is cleared and refilled in place so notifyDataSetChanged
     * shows the new rows.
     */
    private List<PopXianBean.TownBean> townBeenlist=new ArrayList<PopXianBean.TownBean>();
    private List<PopCunBean.VillageBean> villageBeen;
    /**
     * The village adapter's own list, refilled in place the same way as townBeenlist.
     */
    private List<PopCunBean.VillageBean> villageBeenlist=new ArrayList<PopCunBean.VillageBean>();
    /**
     * Picked township id; the empty string means none, and submit refuses to upload while it is
     * empty.
     */
    private String zhenId="";
    /**
     * Picked village id; empty means none, and picking a township empties it again.
     */
    private String cunId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_chuan);
        // Views and click listeners are bound first; the header and then the photo grid follow.
        initView();
        initInfo();
        initDate();
    }


    /**
     * Sets the header title and makes the left header image close the screen.
     */
    private void initInfo() {
        ((TextView) findViewById(R.id.window_head_name)).setText("上传档案");

        ImageView views = (ImageView) findViewById(R.id.window_head_left_image);
        views.setImageResource(R.drawable.bank_back);
        views.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Seeds orderList with the add marker so an empty grid still shows one cell, then handles taps
     * on grid cells.
     */
    private void initDate() {
        feed_send_imgs_gridview = (GridView) findViewById(R.id.feed_send_imgs_gridview);
        orderList.add(DEFAULT_ADD);
        setApdapterForGrideView();
        feed_send_imgs_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A photo cell asks for deletion; only the add cell offers the camera or the
                // album.
                if (!orderList.get(position).equals(DEFAULT_ADD)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("确认删除该图片吗？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int i) {
                                    // orderList.remove(position) returns the removed path, and
                                    // that path is then removed from picPathList by value, so
                                    // tapping index 1 of [a, b, camera_default] drops b from both
                                    // lists.
                                    picPathList.remove(orderList.remove(position));
                                    chatImageAdapter.notifyDataSetChanged();
                                    // The adapter is also rebuilt after the notify, so the grid
                                    // always ends up showing the current orderList.
                                    setApdapterForGrideView();
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();

                } else {

                    new AlertDialog.Builder(context).setTitle("图片")
                            .setItems(new String[]{"拍照", "相册"},
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // which follows the item array order: 0 is 拍照 (camera)
                                            // and 1 is 相册 (album).
                                            if (which == 0) {
                                                feed_send_imgs_gridview.setVisibility(View.VISIBLE);
                                                if (getIntentArrayList(picPathList).size() >= MAX_IMG_SIZE) {
                                                    ToastUtil.Show(context, "最多只能上传6张");
                                                } else {
                                                    startCamera(null);
                                                }
                                            } else if (which == 1) {
                                                if (getIntentArrayList(picPathList).size() >= MAX_IMG_SIZE) {
                                                    ToastUtil.Show(context, "最多只能上传6张");
                                                } else {
                                                    feed_send_imgs_gridview.setVisibility(View.VISIBLE);
                                                    Intent intent = new Intent(context, com.obveria.xinfupinyonghu.activity.bangfu.AlbumActivitys.class);
                                                    Bundle bundle=new Bundle();
                                                    // shuliang is orderList.size() as text, and that
                                                    // count includes the add marker, so two photos send
                                                    // "3".
                                                    intent.putExtra("shuliang",""+orderList.size());
                                                    bundle.putStringArrayList("dataList", getIntentArrayList(picPathList));
                                                    intent.putExtras(bundle);
                                                    // The album's picks return through onActivityResult
                                                    // under REQUESTCODE.
                                                    startActivityForResult(intent, REQUESTCODE);
                                                }
                                            }
                                            dialog.dismiss();

                                        }
                                    })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
    }

    /**
     * Binds the form views; the activity's own onClick handles taps on the labels and on the
     * submit button.
     */
    private void initView() {
        tv_xianji = (TextView) findViewById(R.id.tv_xianji);
        tv_xiangji = (TextView) findViewById(R.id.tv_xiangji);
        tv_cunji = (TextView) findViewById(R.id.tv_cunji);
        bt_tijiao = (Button) findViewById(R.id.bt_tijiao);
        et_biao_ti = (EditText) findViewById(R.id.et_biao_ti);
        et_neirong = (EditText) findViewById(R.id.et_neirong);
        ll_fenlei = (LinearLayout) findViewById(R.id.ll_fenlei);
        tv_xianji.setOnClickListener(this);
        tv_xiangji.setOnClickListener(this);
        tv_cunji.setOnClickListener(this);
        bt_tijiao.setOnClickListener(this);

    }

    /**
     * Builds a new adapter over the same orderList and attaches it; called after every change to
     * the photo list.
     */
    private void setApdapterForGrideView() {
        chatImageAdapter = new ShangChuanDangAnAdapter(this, orderList);
        feed_send_imgs_gridview.setAdapter(chatImageAdapter);
    }

    @Override
    protected String getCameraAbsolutePath() {

        return Environment.getExternalStorageDirectory().getAbsolutePath().toString();
    }

    @Override
    protected String getVideoAbsolutePath() {
        return null;
    }

    private ArrayList<String> getIntentArrayList(ArrayList<String> dataList) {
        ArrayList<String> tDataList = new ArrayList<String>();
        return tDataList;
    }

    @Override
    protected void resultPhotoPath(ImageView view, String photoPath) {
        // The new photo path is appended to the empty list getIntentArrayList returns, and that
        // list is added to picPathList and to the grid.
        List<String> temp = getIntentArrayList(picPathList);
        temp.add(photoPath);
        picPathList.addAll(temp);

        // The add marker is taken off the end before the new path is appended and put back after,
        // so it stays last: [a, camera_default] plus c gives [a, c, camera_default].
        if (orderList.size() > 0) {
            orderList.remove(orderList.size() - 1);
        }
        orderList.addAll(temp);
        orderList.add(DEFAULT_ADD);
        setApdapterForGrideView();
        // Recorded so a later album result can prune camera paths it does not return.
        cameraPathList.add(photoPath);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored entirely, and the base class is not called for it either.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == REQUESTCODE) {
                // The album sends its picks as a Serializable under dataList; a null list skips
                // every update below.
                ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                if (tDataList != null) {
                    // Removing through the iterator lets entries be dropped during the walk,
                    // whereas removing from the list inside a for-each loop would throw
                    // ConcurrentModificationException.
                    Iterator<String> iterator = cameraPathList.iterator();
                    while (iterator.hasNext()) {
                        if (!tDataList.contains(iterator.next())) {
                            iterator.remove();
                        }
                    }
                    // The album's new picks are added to picPathList, the list the submit button
                    // uploads.
                    picPathList.addAll(tDataList);

                    // Same marker handling as in resultPhotoPath: drop the trailing add entry,
                    // append the picks, then re-add it.
                    if (orderList.size() > 0) {
                        orderList.remove(orderList.size() - 1);
                    }
                    orderList.addAll(tDataList);
                    orderList.add(DEFAULT_ADD);
                    setApdapterForGrideView();
                }
            }
            // Non-cancelled results with other request codes still reach PictureHandlerActivity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Label taps toggle a drop-down, and the submit tap validates the form and uploads it.
        switch (v.getId()) {
            case R.id.tv_xiangji:

                // Because popupWindow is shared, a tap here while the village list is open only
                // closes that list, and a second tap is needed to open the township list.
                if (popupWindow == null) {
                    //popupwindown布局
                    showXiangPopupWindow();
                } else if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;

                } else {
                    //popupwindown布局
                    showXiangPopupWindow();
                }

                break;
            case R.id.tv_cunji:
                // Same toggle as the township label, with the same shared-window effect.
                if (popupWindow == null) {
                    //popupwindown布局
                    showCunPopupWindow();
                } else if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;

                } else {
                    //popupwindown布局
                    showCunPopupWindow();
                }
                break;
            case R.id.bt_tijiao:
                // The checks run in order (photos, township, village), and the first one that
                // fails shows its toast and stops the submit.
                if(picPathList!=null&&picPathList.size()>0){
                    if (zhenId.equals("")) {
                        ToastUtil.Show(context, "请选择乡镇");
                    } else {
                        if (cunId.equals("")) {
                            ToastUtil.Show(context, "请选择乡村");
                        } else {
                            // Sends the trimmed title and content, the fixed code 230524, both
                            // picked ids, the photo paths, and the user id and session key read
                            // from FuPinAppliction.UserPF.
                            AppAction.getInstance().dangAnShangChuan(context,
                                    GetEditStr(et_biao_ti),
                                    GetEditStr(et_neirong),
                                    "230524",
                                    zhenId,
                                    cunId,
                                    picPathList,
                                    FuPinAppliction.UserPF.readUserId(),
                                    FuPinAppliction.UserPF.readSession_Key(),
                                    new HttpResponseHandler() {
                                        @Override
                                        public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                                            // On success the server's message is shown and the
                                            // screen closes.
                                            ToastUtil.Show(context, baseJson.getMessage());
                                            finish();
                                        }

                                        @Override
                                        public void onResponeseFail(Throwable reason, String e) {
                                            // On failure the error text is shown and the form
                                            // stays filled in, so the user can submit again.
                                            super.onResponeseFail(reason, e);
                                            ToastUtil.Show(context, e);
                                        }
                                    });
                        }
                    }}else{
                    ToastUtil.Show(context, "请添加图片");
                }

                break;
        }
    }


    /**
     * Every row sets the county label to the same fixed name, whichever position was tapped.
     */
    private void showXianPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(FuPinAppliction.getContext()).inflate(R.layout.popupwindow_xian, null);
        ListView listView = (ListView) contentView.findViewById(R.id.home_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_xianji.setText("饶河县");
                popupWindow.dismiss();

            }
        });
        popXianAdapter = new PopXianAdapter(context);
        listView.setAdapter(popXianAdapter);
        // The window is built around listView and then given contentView, the inflated layout that
        // holds it, as its content.
        popupWindow = new PopupWindow(listView,
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(tv_xianji);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
    }

    /**
     * The township request starts before the adapter below is created; its success handler
     * refreshes that adapter, so the list first shows the previous rows, or none, until the
     * response arrives.
     */
    private void showXiangPopupWindow() {
        //乡镇
        AppAction.getInstance().xianXiang(context, new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                popXianBean = FastJsonUtils.parseObject(baseJson.getObj(), PopXianBean.class);
                townBeen = popXianBean.getTown();
                // Clearing and refilling in place keeps the list object the adapter was given.
                townBeenlist.clear();
                townBeenlist.addAll(townBeen);
                xiangAdapter.notifyDataSetChanged();
            }
            @Override
            public void onResponeseFail(Throwable reason, String e) {
                super.onResponeseFail(reason, e);
            }
        });


        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(FuPinAppliction.getContext()).inflate(R.layout.popupwindow_xian, null);
        ListView listView = (ListView) contentView.findViewById(R.id.home_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes townBeenlist, the same list the adapter draws, so the label and
                // id come from the tapped row.
                tv_xiangji.setText(townBeenlist.get(position).getName());
                zhenId=townBeenlist.get(position).getId();
                // A village picked under the township before is dropped, so it is picked again.
                cunId="";
                // The village label goes back to its placeholder text, matching the emptied cunId.
                tv_cunji.setText("村级");
                popupWindow.dismiss();

            }
        });
        xiangAdapter = new PopXiangAdapter(context,townBeenlist);
        listView.setAdapter(xiangAdapter);
        popupWindow = new PopupWindow(listView,
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(tv_xiangji);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
    }
    private void showCunPopupWindow() {
        //村
        AppAction.getInstance().cun(context,zhenId, new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                cunBean = FastJsonUtils.parseObject(baseJson.getObj(), PopCunBean.class);
                villageBeen = cunBean.getVillage();
                villageBeenlist.clear();
                // Refilled in place, like the township list, so cunAdapter sees the new rows.
                villageBeenlist.addAll(villageBeen);
                cunAdapter.notifyDataSetChanged();
            }
            @Override
            public void onResponeseFail(Throwable reason, String e) {
                super.onResponeseFail(reason, e);
                ToastUtil.Show(context, e);
            }
        });
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(FuPinAppliction.getContext()).inflate(R.layout.popupwindow_xian, null);
        ListView listView = (ListView) contentView.findViewById(R.id.home_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_cunji.setText(villageBeenlist.get(position).getName());
                // Submit uses this id; the label only shows the name.
                cunId=villageBeenlist.get(position).getId();
                popupWindow.dismiss();

            }
        });
        cunAdapter = new PopCunAdapter(context,villageBeenlist);
        listView.setAdapter(cunAdapter);
        popupWindow = new PopupWindow(listView,
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.showAsDropDown(tv_cunji);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity closes any open drop-down and clears the reference, so
        // the next label tap opens a fresh one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // A list still open when the screen closes is dismissed with it.
        if (popupWindow != null) popupWindow.dismiss();
        super.onDestroy();
    }
    /**
     * Returns the field's text with leading and trailing whitespace removed, so a title of only
     * spaces is sent as an empty string.
     */
    public String GetEditStr (EditText editText) {
        return editText.getText().toString().trim();
    }
}
