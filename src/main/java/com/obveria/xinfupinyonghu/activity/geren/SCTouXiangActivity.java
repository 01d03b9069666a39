/*
 * Lets the user pick one avatar picture, either by camera through the inherited startCamera or
 * from AlbumActivitys, then preview it and upload it. Both sources end in resultPhotoPath, which
 * records the path in picPath and draws it with Glide. The upload button sends that path through
 * AppAction, together with the stored user id, session key and phone. The layout must be set
 * before initView and initInfo look up their views. A successful upload shows the server's message
 * and closes the screen; failures are logged by the base handler and shown as a toast.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.utils.ToastUtil;
import cn.zcx.android.widget.activity.PictureHandlerActivity;

import com.bumptech.glide.Glide;
import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.bangfu.AlbumActivitys;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

import java.util.ArrayList;

/**
 * 上传头像
 */
public class SCTouXiangActivity extends PictureHandlerActivity {

    /**
     * Request code for the album screen. onActivityResult matches it to read the album's result.
     */
    public static final int REQUESTCODE = 11;
    private Context context = this;
    private ImageView iv_touxiang;
    /**
     * 选中的图片地址
     */
    private String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_tou_xiang);
        initView();
        initInfo();
    }

    private void initInfo() {
        ((TextView) findViewById(R.id.window_head_name)).setText("上传头像");
        TextView window_head_right_textview = (TextView) this.findViewById(R.id.window_head_right_textview);
        window_head_right_textview.setText("上传");
        window_head_right_textview.setVisibility(View.VISIBLE);
        window_head_right_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to upload until resultPhotoPath has set a path.
                if (picPath == null) {
                    ToastUtil.Show(context, "请选择图片");
                    return;
                }
                AppAction.getInstance().uploadHeadImg(context, FuPinAppliction.UserPF.readUserId(),
                        FuPinAppliction.UserPF.readSession_Key(), FuPinAppliction.UserPF.readPhone(), picPath, new HttpResponseHandler() {
                            @Override
                            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                                ToastUtil.Show(context, baseJson.getMessage());
                                finish();
                            }

                            @Override
                            public void onResponeseFail(Throwable reason, String e) {
                                // super logs the failure before the toast shows its text.
                                super.onResponeseFail(reason, e);
                                ToastUtil.Show(context, e);
                            }
                        });
            }
        });
        ImageView head_left_img = (ImageView) this.findViewById(R.id.window_head_left_image);
        head_left_img.setImageResource(R.mipmap.navbar_return_no);
        head_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        iv_touxiang = (ImageView) this.findViewById(R.id.iv_touxiang);
        iv_touxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("图片")
                        .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index in the items array: 0 is the camera entry and
                                // 1 is the album entry.
                                if (which == 0) {
                                    startCamera(iv_touxiang);
                                } else if (which == 1) {
                                    // 相册的上限是4减shuliang，这里只选一张
                                    Intent intent = new Intent(context, AlbumActivitys.class);
                                    Bundle bundle = new Bundle();
                                    intent.putExtra("shuliang", "3");
                                    // An empty dataList means no picture starts out preselected in
                                    // the album.
                                    bundle.putStringArrayList("dataList", new ArrayList<String>());
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, REQUESTCODE);
                                }
                                // Runs after either choice, so the dialog doesn't stay open behind
                                // the camera or album screen.
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null).show();
            }
        });
    }

    @Override
    protected String getCameraAbsolutePath() {
        // The root of external storage, given to the inherited camera handling as its base path.
        return Environment.getExternalStorageDirectory().getAbsolutePath().toString();
    }

    @Override
    protected String getVideoAbsolutePath() {
        return null;
    }

    @Override
    protected void resultPhotoPath(ImageView view, String photoPath) {
        // Shared endpoint for both sources. The upload reads this path, and the preview replaces
        // whatever was shown before.
        picPath = photoPath;
        Glide.with(context).load(photoPath).into(iv_touxiang);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled result is dropped entirely, including for the superclass, so a canceled pick
        // leaves picPath unchanged.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == REQUESTCODE) {
                // The album returns its selection as a serializable list under "dataList". Only
                // the first path is used, and an empty list leaves the current choice in place.
                ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                if (tDataList != null && tDataList.size() > 0) {
                    resultPhotoPath(iv_touxiang, tDataList.get(0));
                }
            }
            // Every result that isn't canceled, from the album or elsewhere, is also passed on to
            // the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
