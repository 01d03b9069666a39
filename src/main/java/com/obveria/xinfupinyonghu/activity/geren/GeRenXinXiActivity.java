/*
 * Personal details screen. The status label comes from the stored UserPF check info and needs no
 * request. Name, avatar, phone, region, occupation and the QR image address are fetched by
 * initDate. initDate runs from onCreate and again from every onResume, so returning from the edit
 * screen refreshes the data. Tapping row rl3 opens ErWeiMaActivity with the stored qr_code as its
 * "url" extra.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseActivity;

public class GeRenXinXiActivity extends BaseActivity {

    private Context context = this;
    private TextView tv_me;
    private ImageView iv_renzheng;
    private ImageView iv_me_pic;
    private TextView tv_user_name;
    private TextView tv_zhiye;
    private TextView tv_dianhua;
    private TextView tv_diqu;
    private RelativeLayout rl3;
    /**
     * Filled only by a successful details response; a tap on rl3 before that sends a null extra.
     */
    private String qr_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge_ren_xin_xi);
        initView();
        initInfo();
        // On first start onResume follows onCreate, so this request is sent twice in a row.
        initDate();
    }

    private void initView() {
        tv_me = findViewById(R.id.tv_me);
        tv_zhiye = findViewById(R.id.tv_zhiye);
        tv_dianhua = findViewById(R.id.tv_dianhua);
        tv_diqu = findViewById(R.id.tv_diqu);
        tv_user_name = findViewById(R.id.tv_user_name);
        rl3 = findViewById(R.id.rl3);
        iv_renzheng = findViewById(R.id.iv_renzheng);
        iv_me_pic = findViewById(R.id.iv_me_pic);
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ErWeiMaActivity.class);
                intent.putExtra("url",qr_code);
                startActivity(intent);
            }
        });
    }

    private void initInfo() {
        setHeadName("个人信息");
        // Header text action opens SCTouXiangActivity; when the user comes back, onResume reloads
        // the details.
        setHeadTextClick("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SCTouXiangActivity.class);
                startActivity(intent);
            }
        });
        bindExit();

        // Codes "0" to "3" each set a label and only "2" shows the badge; any other value leaves
        // the layout defaults.
        if (FuPinAppliction.UserPF.readCheckInfo().equals("0")) {
            tv_me.setText("未认证");
        } else if (FuPinAppliction.UserPF.readCheckInfo().equals("1")) {
            tv_me.setText("审核中");
        } else if (FuPinAppliction.UserPF.readCheckInfo().equals("2")) {

            tv_me.setText("认证通过");
            iv_renzheng.setVisibility(View.VISIBLE);
        } else if (FuPinAppliction.UserPF.readCheckInfo().equals("3")) {
            tv_me.setText("认证未通过");
        }

    }

    private void initDate() {
        AppAction.getInstance().geRenXinXi(context, FuPinAppliction.UserPF.readUserId(), FuPinAppliction.UserPF.readSession_Key(), new HttpResponseHandler() {

            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                // Fields sit inside the "info" JSON string nested in obj, so each one is read from
                // that string.
                String info = FastJsonUtils.getStr(baseJson.getObj(), "info");
                String xfp_pic = FastJsonUtils.getStr(info, "xfp_pic");
                Glide.with(context).load(xfp_pic).into(iv_me_pic);
                String xfp_nickname = FastJsonUtils.getStr(info, "xfp_nickname");
                tv_user_name.setText(xfp_nickname);
                String xfp_tel = FastJsonUtils.getStr(info, "xfp_tel");
                tv_dianhua.setText(xfp_tel);
                String xfp_address = FastJsonUtils.getStr(info, "xfp_address");
                tv_diqu.setText(xfp_address);
                String occupation = FastJsonUtils.getStr(info, "occupation");
                tv_zhiye.setText(occupation);

                // Stored rather than displayed; it is only read when rl3 is tapped.
                qr_code = FastJsonUtils.getStr(info, "qr_code");


            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings this screen up to date after returning from editing or from another screen.
        initDate();

    }
}
