/*
 * Screen for sending a report made of a title, body text, pictures, a recorded voice clip and the
 * device's address. Baidu location updates every 30 seconds fill myLat, myLng and mLocation. The
 * picture grid is driven by orderList, whose last entry is the DEFAULT_ADD placeholder that opens
 * the camera or album chooser; camera and album results both append to picPathList and rebuild the
 * grid. The header's submit button checks the address and pictures, then sends one of two requests
 * depending on whether the stored user type is "1"; other users must first pick an assisted person
 * from a popup list loaded from the server. A text watcher caps the title at 15 characters and
 * shows the count.
 */
package com.obveria.xinfupinyonghu.activity.bangfu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obveria.xinfupinyonghu.utils.ToastUtil;
import cn.zcx.android.widget.activity.PictureHandlerActivity;
import cn.zcx.android.widget.recorder.AmrSoundMeter;
import cn.zcx.android.widget.recorder.Recorder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.adapter.NextNullPictureAdapter;
import com.obveria.xinfupinyonghu.adapter.PopDuiXiangAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.bean.BangFuDuiXiangBean;
import com.obveria.xinfupinyonghu.utils.MyAudio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***
 * 信息反馈
 *
 */
public class XinXiActivity extends PictureHandlerActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, Recorder.OnVoiceRecordSuccessListener {
    private TextView tv_jiankong_num, tv_save_picture, chat_voice_time_tv,
            tv_bangfu_duixiang, tv_dizhi;
    /**
     * Paths of the pictures to upload; submit refuses to send while it is empty, and a picture
     * deleted from the grid is removed here by the same path string.
     */
    private ArrayList<String> picPathList = new ArrayList<String>();
    /**
     * Paths returned by the camera; after an album result, any entry missing from the album's
     * returned list is dropped.
     */
    private ArrayList<String> cameraPathList = new ArrayList<String>();
    private EditText et_biao_ti, et_neirong;
    private MyAudio chat_expand_sr;
    private ImageView chat_expand_tape_iv, chat_expand_delete_iv;
    private RelativeLayout rl_ll2;
    /**
     * Path of the converted mp3 clip, set in onFormatFinish and reset to null when the clip is
     * deleted; it is passed as is to both submit requests and to getMp3Duration.
     */
    private String voicePath;
    /**
     * Id of the assisted person chosen in the popup list; stays null until a row is tapped, and
     * users whose type is not "1" cannot submit while it is null.
     */
    private String bangfuduixiangid;
    /**
     * popu
     **/
    private PopupWindow popupWindow;
    private PopDuiXiangAdapter popDuiXiangAdapter;
    private List<BangFuDuiXiangBean> bangFuDuiXiangBean;
    /**
     * Backing list shared with the popup adapter; the server response refills it in place (clear,
     * then addAll) so the adapter, which holds this same list, sees the new rows.
     */
    private List<BangFuDuiXiangBean> bangFulist = new ArrayList<BangFuDuiXiangBean>();
    private Context context = this;
    /**
     * 添加图片
     **/
    private int index;
    private NextNullPictureAdapter chatImageAdapter;
    private GridView feed_send_imgs_gridview;//显示上传图片的Gridview
    /**
     * Grid items: the picture paths in order, followed by DEFAULT_ADD as the last entry, the one
     * entry that opens the camera/album chooser instead of the delete prompt. Every append first
     * removes that last entry and re-adds it at the end.
     */
    private ArrayList<String> orderList;
    /**
     * Request code for the album screen, matched in onActivityResult.
     */
    public static final int REQUESTCODE = 11;
    private PictureHandlerActivity pictureHandlerActivity;
    public static final String DEFAULT_ADD = "camera_default";// 添加图片
    public static final int MAX_IMG_SIZE = 3;// 最大图片上传值
    /****
     * 百度定位
     */
    LocationClient mLocClient;
    /**
     * Latitude and longitude from the latest location callback; they stay 0.0 until the first fix
     * and are sent only by the submit for users whose type is not "1".
     */
    private Double myLat = 0.0;
    /**
     * Cleared by the first location callback so the address label is written once.
     */
    boolean isFirstLoc = true; // 是否首次定位
    private Double myLng = 0.0;
    /**
     * Address from the latest location callback; starts as "" and becomes whatever getAddrStr
     * returns, so the submit check for null trips only after a callback delivered no address.
     */
    private String mLocation = "";
    private LocationClientOption.LocationMode mCurrentMode;
    private MyLocationListenner myListener = new MyLocationListenner();


    /**
     * Starts Baidu location before building the views; with a 30 000 ms scan span the listener is
     * called repeatedly, keeping myLat, myLng and mLocation current until onDestroy stops the
     * client.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xin_xi);
        /**
         * 定位
         */
        mCurrentMode = LocationClientOption.LocationMode.Hight_Accuracy;
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");     //设置坐标类型
        option.setIsNeedAddress(true);
        option.setLocationMode(mCurrentMode);
        option.setScanSpan(30 * 1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // initView must run before initInfo, which hides rl_ll2 for type "1" users and would meet
        // a null field otherwise.
        initView();
        initInfo();
        initDate();

    }

    /**
     * Sets up the picture grid with the single DEFAULT_ADD entry and routes taps: a picture asks
     * to be deleted, the placeholder offers camera or album.
     */
    private void initDate() {
        feed_send_imgs_gridview = ((GridView) findViewById(R.id.feed_send_imgs_gridview));
        orderList = new ArrayList<String>();
        // 初始化时为其添加一个单击空间，以使其有第一个添加对象
        orderList.add(DEFAULT_ADD);
        setApdapterForGrideView();
        feed_send_imgs_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                index = position;
                // 点击已选图片时询问是否删除，点击相机图标时弹出选择对话框
                if (!orderList.get(position).equals(DEFAULT_ADD)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            XinXiActivity.this);

                    builder.setMessage("确认删除该图片吗？");
                    builder.setTitle("提示");

                    builder.setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // orderList.remove(int) returns the removed path, which
                                    // picPathList.remove(Object) then drops by value; e.g. with
                                    // orderList [a, b, DEFAULT_ADD] and picPathList [a, b],
                                    // confirming on position 1 leaves [a, DEFAULT_ADD] and [a]. If
                                    // a path appears twice, only its first copy in picPathList
                                    // goes.
                                    picPathList.remove(orderList.remove(position));//移除这个位置

                                    chatImageAdapter.notifyDataSetChanged();
                                    // The grid then gets a new adapter built on the changed
                                    // orderList.
                                    setApdapterForGrideView();
                                    dialog.dismiss();
                                }
                            });

                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();


                } else {
                    new AlertDialog.Builder(XinXiActivity.this).setTitle("图片")
                            .setItems(new String[]{"拍照", "相册"},
                                    new DialogInterface.OnClickListener() {// 相机、相册选择
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            if (which == 0) {
                                                // 拍照
                                                feed_send_imgs_gridview.setVisibility(View.VISIBLE);
                                                if (getIntentArrayList(orderList).size() >= MAX_IMG_SIZE) {

                                                    ToastUtil.Show(context, "最多只能上传3张");
                                                } else {
                                                    // startCamera comes from PictureHandlerActivity; the
                                                    // photo taken comes back through resultPhotoPath.
                                                    startCamera(null);
                                                }
                                            } else if (which == 1) {
                                                // 相册
                                                if (getIntentArrayList(orderList).size() >= MAX_IMG_SIZE) {
                                                    ToastUtil.Show(context, "最多只能上传3张");
                                                } else {
                                                    feed_send_imgs_gridview.setVisibility(View.VISIBLE);
                                                    Intent intent = new Intent(XinXiActivity.this, AlbumActivitys.class);
                                                    // The count sent is orderList.size(), which includes
                                                    // the DEFAULT_ADD entry, so with two pictures chosen
                                                    // the album receives "3".
                                                    intent.putExtra("shuliang", "" + orderList.size());
                                                    Bundle leibundle = new Bundle();
                                                    leibundle.putStringArrayList("dataList", getIntentArrayList(picPathList));// 用Bundle携带数据
                                                    intent.putExtras(leibundle);
                                                    // The album's answer arrives in onActivityResult
                                                    // under REQUESTCODE.
                                                    startActivityForResult(intent, REQUESTCODE);
                                                }
                                            }
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton("取消", null).show();
                }

            }
        });
    }


    /**
     * Binds the form views; the recorder view is tied to the tape image and reports to this
     * activity through the OnVoiceRecordSuccessListener callbacks, of which only onFormatFinish
     * does any work.
     */
    private void initView() {
        tv_jiankong_num = (TextView) findViewById(R.id.tv_jiankong_num);
        et_biao_ti = (EditText) findViewById(R.id.et_biao_ti);
        et_neirong = (EditText) findViewById(R.id.et_neirong);
        chat_voice_time_tv = (TextView) findViewById(R.id.chat_voice_time_tv);
        chat_expand_tape_iv = (ImageView) findViewById(R.id.chat_expand_tape_iv);
        chat_expand_sr = (MyAudio) findViewById(R.id.chat_expand_recorder_myaudio);
        chat_expand_delete_iv = (ImageView) findViewById(R.id.chat_expand_delete_iv);
        tv_bangfu_duixiang = (TextView) findViewById(R.id.tv_bangfu_duixiang);
        rl_ll2 = (RelativeLayout) findViewById(R.id.rl_ll2);

        tv_bangfu_duixiang.setOnClickListener(this);
        chat_expand_delete_iv.setOnClickListener(this);
        chat_expand_sr.bindingView(chat_expand_tape_iv);
        chat_expand_sr.setOnVoiceRecordSuccessListener(this);
        // mTextWatcher is a field initialiser, so it already exists when initView runs from
        // onCreate.
        et_biao_ti.addTextChangedListener(mTextWatcher);

    }

    /**
     * Sets the header title, the back button and the submit button, and hides rl_ll2 for type "1"
     * users.
     */
    private void initInfo() {

        TextView tv_head_tag = (TextView) findViewById(R.id.window_head_name);
        tv_head_tag.setText("信息反馈");
        TextView tv_head_right = (TextView) findViewById(R.id.window_head_right_textview);
        tv_head_right.setText("提交");
        tv_head_right.setVisibility(View.VISIBLE);

        tv_head_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLocation starts as "", so this fires only when a location callback stored a
                // null address.
                if (mLocation == null) {
                    ToastUtil.Show(context, "请去设置打开位置信息");
                } else {
                    // Type "1" users send xinXiFanKui without an assisted person or coordinates;
                    // others send bangFuTiJiao, which also carries myLat, myLng and
                    // bangfuduixiangid.
                    if (FuPinAppliction.UserPF.readType().equals("1")) {

                        if (picPathList != null && picPathList.size() > 0) {

                            // The clip duration is read from voicePath at the moment of submit,
                            // and title and content are passed trimmed through GetEditStr.
                            AppAction.getInstance().xinXiFanKui(context,
                                    FuPinAppliction.UserPF.readUserId(),
                                    FuPinAppliction.UserPF.readSession_Key(),
                                    voicePath,
                                    picPathList,
                                    AmrSoundMeter.getMp3Duration(voicePath),
                                    GetEditStr(et_biao_ti), mLocation,
                                    GetEditStr(et_neirong),
                                    new HttpResponseHandler() {
                                        @Override
                                        public void onResponeseSucess(int code,
                                                                      BaseJsonEntity baseJson) {
                                            Toast.makeText(
                                                    XinXiActivity.this,
                                                    "上传成功",
                                                    Toast.LENGTH_SHORT).show();
                                            // The screen closes only on success; on failure it
                                            // stays open and shows the handler's message so the
                                            // user can retry.
                                            finish();
                                        }

                                        @Override
                                        public void onResponeseFail(Throwable reason, String e) {
                                            super.onResponeseFail(reason, e);
                                            ToastUtil.Show(context, e);
                                        }
                                    });
                        } else {
                            ToastUtil.Show(context, "请上传图片");
                        }

                    } else {
                        if (picPathList != null && picPathList.size() > 0) {
                            // Checked after the picture check, so with no pictures the user sees
                            // the picture prompt first.
                            if (bangfuduixiangid == null) {
                                ToastUtil.Show(context, "请填写帮扶对象");
                            } else {
                                AppAction.getInstance().bangFuTiJiao(
                                        context,
                                        FuPinAppliction.UserPF.readUserId(),
                                        FuPinAppliction.UserPF
                                                .readSession_Key(), voicePath,
                                        picPathList,
                                        myLat,
                                        myLng,
                                        AmrSoundMeter.getMp3Duration(voicePath),
                                        GetEditStr(et_biao_ti),
                                        bangfuduixiangid,
                                        GetEditStr(et_neirong),
                                        mLocation,
                                        new HttpResponseHandler() {
                                            @Override
                                            public void onResponeseSucess(
                                                    int code,
                                                    BaseJsonEntity baseJson) {
                                                Toast.makeText(
                                                        XinXiActivity.this,
                                                        "上传成功",
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                                finish();
                                            }

                                            @Override
                                            public void onResponeseFail(Throwable reason, String e) {
                                                super.onResponeseFail(reason, e);
                                                ToastUtil
                                                        .Show(context, e);
                                            }
                                        });
                            }

                        } else {
                            ToastUtil.Show(context, "请上传图片");
                        }

                    }
                }

            }
        });
        ImageView tv_head_left = (ImageView) findViewById(R.id.window_head_left_image);
        tv_head_left.setImageResource(R.drawable.bank_back);
        tv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (FuPinAppliction.UserPF.readType().equals("1")) {
            rl_ll2.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the voice delete icon and the assisted-person field, which toggles the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_expand_delete_iv:
                // Hides the duration label and drops voicePath so the next submit sends no clip.
                chat_voice_time_tv.setVisibility(View.GONE);
                chat_expand_sr.deleteVoice();
                voicePath = null;
                break;
            case R.id.tv_bangfu_duixiang:
                // 弹出列表
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    // Nulled after dismissal so the next tap on the field builds a fresh popup and
                    // requests the list again.
                    popupWindow = null;
                } else {
                    showPopupWindow();
                }

                break;
        }
    }

    /**
     * 设置grideview要显示的图片
     */
    private void setApdapterForGrideView() {
        // Builds a new adapter over orderList each time; callers invoke it after every change to
        // that list.
        chatImageAdapter = new NextNullPictureAdapter(XinXiActivity.this, orderList);
        feed_send_imgs_gridview.setAdapter(chatImageAdapter);
    }


    /**
     * Base directory given to PictureHandlerActivity for camera output: the external storage root.
     */
    @Override
    protected String getCameraAbsolutePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                .toString();
    }

    /**
     * This screen supplies no video location.
     */
    @Override
    protected String getVideoAbsolutePath() {
        return null;
    }

    /**
     * 返回一个新的空列表，传入的列表不被复制
     *
     * @param dataList
     * @return
     */
    private ArrayList<String> getIntentArrayList(ArrayList<String> dataList) {
        ArrayList<String> tDataList = new ArrayList<String>();
        return tDataList;
    }

    /**
     * Camera result from PictureHandlerActivity: adds the photo to the upload list and inserts it
     * before the placeholder in the grid.
     */
    @Override
    protected void resultPhotoPath(ImageView imageViews1, String photoPath) {
        // temp starts as the fresh list from getIntentArrayList, so after the add it holds only
        // photoPath, and addAll appends that one path to picPathList.
        List<String> temp = getIntentArrayList(picPathList);
        temp.add(photoPath);
        picPathList.addAll(temp);
        // Drops the trailing DEFAULT_ADD so the new path lands before it; e.g. [a, DEFAULT_ADD]
        // becomes [a, b, DEFAULT_ADD].
        if (orderList.size() > 0) {
            orderList.remove(orderList.size() - 1);
        }
        orderList.addAll(temp);
        orderList.add(DEFAULT_ADD);
        setApdapterForGrideView();
        // Recorded separately so a later album result can prune it.
        cameraPathList.add(photoPath);
    }

    /**
     * Album result: merges the returned paths into both lists and rebuilds the grid; a cancelled
     * result is ignored entirely, including the call to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (resultCode != RESULT_CANCELED) {//判断点击返回键不接受返回数据
            if (requestCode == REQUESTCODE) {//相册结果

                // For a non-cancelled album result the intent and its extras are taken as present;
                // a missing "dataList" only skips the update.
                ArrayList<String> tDataList = (ArrayList<String>) data
                        .getExtras().getSerializable("dataList");
                if (tDataList != null) {
                    // Removes from cameraPathList each camera path that the album's returned list
                    // does not contain.
                    Iterator<String> iterator = cameraPathList.iterator();
                    while (iterator.hasNext()) {
                        if (!tDataList.contains(iterator.next())) {
                            iterator.remove();
                        }
                    }
                    // The album returns only the newly picked paths, so they are added to
                    // picPathList beside the pictures already chosen.
                    picPathList.addAll(tDataList);

                    // Same placeholder handling as resultPhotoPath: remove the last entry, append
                    // the returned paths, re-append DEFAULT_ADD.
                    if (orderList.size() > 0) {
                        orderList.remove(orderList.size() - 1);
                    }
                    orderList.addAll(tDataList);
                    orderList.add(DEFAULT_ADD);
                    setApdapterForGrideView();
                }
            }
            // Passed on to PictureHandlerActivity for every non-cancelled result, the album one
            // included.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /*******
     * 语音反馈
     */

    @Override
    public void onVoiceRecordSuccess(String rawPath) {

    }

    /**
     * Called once the recorder has produced the mp3; shows its duration followed by a ' sign and
     * keeps the path for submit.
     */
    @Override
    public void onFormatFinish(String mp3FilePath) {
        chat_voice_time_tv.setVisibility(View.VISIBLE);
        chat_voice_time_tv.setText(AmrSoundMeter.getMp3Duration(mp3FilePath) + "\'");
        voicePath = mp3FilePath;
    }

    @Override
    public void onVoicePlay() {

    }

    @Override
    public void onVoivePlayFinish() {

    }

    @Override
    public void onVoiceDelete() {

    }

    @Override
    public void onVoiceContinue() {

    }

    @Override
    public void onVoicePause() {

    }

    /*********************
     * 帮扶对象popupwindow
     *********************/

    private void showPopupWindow() {
        // The request is sent before the popup is built; its success callback refills bangFulist
        // and notifies popDuiXiangAdapter, which is assigned a few lines below.
        AppAction.getInstance().bangFuDuiXiang(
                context,
                FuPinAppliction.UserPF.readUserId(),
                FuPinAppliction.UserPF.readSession_Key(),
                new HttpResponseHandler() {

                    @Override
                    public void onResponeseSucess(int code,
                                                  BaseJsonEntity baseJson) {
                        // The response's obj is parsed into BangFuDuiXiangBean items and copied
                        // into bangFulist, replacing any earlier rows.
                        bangFuDuiXiangBean = FastJsonUtils.getObjectsList(baseJson.getObj(), BangFuDuiXiangBean.class);
                        bangFulist.clear();
                        bangFulist.addAll(bangFuDuiXiangBean);
                        popDuiXiangAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponeseFail(Throwable reason, String e) {
                        super.onResponeseFail(reason, e);
                        ToastUtil.Show(context, e);

                    }
                });
        // Inflated from the application context rather than the activity.
        View view = LayoutInflater.from(FuPinAppliction.getContext()).inflate(R.layout.popupwindow, null);

        ListView listView = (ListView) view.findViewById(R.id.home_listview);
        // 给listView 添加触发事件
        listView.setOnItemClickListener(this);
        popDuiXiangAdapter = new PopDuiXiangAdapter(context, bangFulist);
        listView.setAdapter(popDuiXiangAdapter);

        // Created with listView as content, then setContentView replaces it with the inflated
        // layout that contains the list.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view); // 设置要显示的view
        popupWindow.showAsDropDown(tv_bangfu_duixiang);
        // 背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击外部popueWindow消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);

    }


    /**
     * 点击其它地方popupWindow消失
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch the activity's views do not consume closes the popup and clears the field, so
        // the next field tap rebuilds it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Row tap in the popup list: shows the chosen name and stores its id for the submit.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        tv_bangfu_duixiang.setText(bangFulist.get(position).getName());
        bangfuduixiangid = bangFulist.get(position).getId();
        // Dismissed but not nulled; the field's toggle checks isShowing, so the next tap still
        // opens a new popup.
        popupWindow.dismiss();
    }

    /**
     * 百度地图api
     */


    public class MyLocationListenner implements BDLocationListener {

        /**
         * Runs on each location update; every call overwrites the coordinates and mLocation, and
         * only the first also writes the address label.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Any exception, for example from a null location, is swallowed, leaving whatever
            // fields were set before the failing step.
            try {
                myLat = location.getLatitude();
                myLng = location.getLongitude();
                String address = location.getAddrStr();
                // May be null when the fix carries no address, which the submit button then
                // reports.
                mLocation = address;
                Log.d("MapActivity1", myLat + "" + "----------" + myLng + "");
                Log.d("MapActivity1", address + "----------");
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                if (isFirstLoc) {
                    isFirstLoc = false;
                    /**
                     * 更新定位图层显示的位置信息。
                     */
                    popupInfo(address);
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatusUpdateFactory.newLatLng(ll);
                }
            } catch (Exception e) {
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Writes the first received address into tv_dizhi; the view is looked up on each call.
     */
    protected void popupInfo(String addr) {
        tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
        tv_dizhi.setText(addr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the repeating location updates.
        mLocClient.stop();
        // A list still open when the screen closes is dismissed with it.
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * 截取editext里内容
     *
     * @param editText
     * @return
     */
    public String GetEditStr(EditText editText) {
        // Trimmed text, so a title of only spaces is sent as empty.
        return editText.getText().toString().trim();
    }

    /**
     * Keeps the title at 15 characters and updates tv_jiankong_num with the current length after
     * every edit.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Holds the full text after the change, read in afterTextChanged.
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = et_biao_ti.getSelectionStart();
            editEnd = et_biao_ti.getSelectionEnd();
            // Shows the raw length; when a 16th character is typed it briefly shows 16, and the
            // re-run caused by setText below sets it back to 15.
            tv_jiankong_num.setText("" + temp.length());
            if (temp.length() > 15) {
                Toast.makeText(XinXiActivity.this,
                        "你输入的字数已经超过了限制", Toast.LENGTH_SHORT)
                        .show();
                // Deletes from one character before the cursor up to the selection end; typing a
                // 16th character at the end gives editStart = editEnd = 16, so delete(15, 16)
                // removes it.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                // setText triggers this watcher again with the shortened text; if it is still over
                // 15, another character is removed in that pass.
                et_biao_ti.setText(s);
                et_biao_ti.setSelection(tempSelection);
            }
        }
    };
}
