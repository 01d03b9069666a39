/*
 * Personal center screen. onCreate finds the views, registers this activity as the click handler
 * for the avatar and each row, then sets the header and starts two independent requests. The
 * status request stores the returned code in checkinfo. It sets the status text and the visibility
 * of the approval and info rows, and keeps a cached "tong" flag through CacheUtils. When that flag
 * meets status "2", it forces a logout. The profile request fills the avatar and nickname. onClick
 * routes each row to another screen, and logout goes through a confirmation dialog. Both logout
 * paths clear the UserPF login flag and open LoginActivity.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.CacheUtils;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.LoginActivity;
import com.obveria.xinfupinyonghu.activity.bangfu.XinXiActivity;
import com.obveria.xinfupinyonghu.activity.guanliactivity.ShenPiActivity;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseActivity;
import com.obveria.xinfupinyonghu.utils.MyEvent;

import de.greenrobot.event.EventBus;

public class GeRenActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private ImageView iv_me_pic;
    private LinearLayout ll_tuichu;
    private TextView tv_user_name;
    private LinearLayout ll_mima;
    private LinearLayout ll_qingli;
    private LinearLayout ll_yinsi;
    private LinearLayout ll_guanyu;
    private LinearLayout ll_wode_shenpi;
    private LinearLayout ll_xinxi;
    private LinearLayout ll_renzhengxinxi;
    private TextView tv_me;
    private ImageView iv_renzheng;
    /**
     * Status code from the latest status response; it is only assigned inside that callback, and
     * onClick reads the stored UserPF value instead.
     */
    private String checkinfo;
    private TextView tv_me_certification;
    private TextView tv_me_certifications;
    private TextView tv_mea;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge_ren);
        initView();
        // Must follow initView, because it attaches listeners to the views that initView looks up.
        initDate();
        initInfo();
    }

    private void initView() {
        iv_me_pic = findViewById(R.id.iv_me_pic);
        ll_tuichu = findViewById(R.id.ll_tuichu);
        tv_user_name = findViewById(R.id.tv_user_name);
        ll_mima = findViewById(R.id.ll_mima);
        ll_qingli = findViewById(R.id.ll_qingli);
        ll_yinsi = findViewById(R.id.ll_yinsi);
        ll_guanyu = findViewById(R.id.ll_guanyu);
        ll_wode_shenpi = findViewById(R.id.ll_wode_shenpi);
        ll_xinxi = findViewById(R.id.ll_xinxi);
        ll_renzhengxinxi = findViewById(R.id.ll_renzhengxinxi);
        tv_me = findViewById(R.id.tv_me);
        iv_renzheng = findViewById(R.id.iv_renzheng);
        tv_me_certification = findViewById(R.id.tv_me_certification);
        tv_me_certifications = findViewById(R.id.tv_me_certifications);
        tv_mea = findViewById(R.id.tv_mea);
    }

    private void initDate() {
        iv_me_pic.setOnClickListener(this);
        ll_tuichu.setOnClickListener(this);
        ll_mima.setOnClickListener(this);
        ll_qingli.setOnClickListener(this);
        ll_yinsi.setOnClickListener(this);
        ll_guanyu.setOnClickListener(this);
        ll_wode_shenpi.setOnClickListener(this);
        ll_xinxi.setOnClickListener(this);
        ll_renzhengxinxi.setOnClickListener(this);
    }

    private void initInfo() {

        setHeadName("个人中心");
        bindExit();
        // Status request keyed by the stored user id; the success callback checks the codes "0" to
        // "3", then applies a second pass based on the stored user type.
        AppAction.getInstance().renZhengZhuangTai(context, FuPinAppliction.UserPF.readUserId(), new HttpResponseHandler() {

            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                checkinfo = FastJsonUtils.getStr(baseJson.getObj(), "checkinfo");



                if (checkinfo.equals("0")) {
                    tv_me.setText("未认证");
                    ll_wode_shenpi.setVisibility(View.GONE);
                    ll_xinxi.setVisibility(View.GONE);
                    // Codes "0" and "1" both set "tong" to "0", which arms the forced logout that
                    // runs the first time code "2" is seen.
                    CacheUtils.putString(context, "tong", "0");

                } else if (checkinfo.equals("1")) {
                    CacheUtils.putString(context, "tong", "0");

                    tv_me.setText("审核中");
                    ll_wode_shenpi.setVisibility(View.GONE);
                    ll_xinxi.setVisibility(View.GONE);

                } else if (checkinfo.equals("2")){
                    // Example: a visit while pending (code "1") leaves "tong" at "0". A later
                    // visit that gets code "2" finds "0", switches it to "2", clears the login
                    // flag, posts the event and sends the user to LoginActivity. Further visits
                    // with code "2" skip this block.
                    if (CacheUtils.getString(context, "tong").equals("0")) {


                        // Written before the logout steps so that the same approval does not force
                        // a second logout on the next visit.
                        CacheUtils.putString(context, "tong", "2");



                        FuPinAppliction.UserPF.saveIsLogin(false);
                        EventBus.getDefault().post(new MyEvent("帮扶退出"));
                        Intent intent4 = new Intent(context, LoginActivity.class);
                        startActivity(intent4);
                        // finish() does not leave the callback, so the status text and badge below
                        // are still set on this closing screen.
                        finish();


                    }

                    tv_me.setText("认证通过");
                    iv_renzheng.setVisibility(View.VISIBLE);

                } else if (checkinfo.equals("3")) {
                    tv_me.setText("认证未通过");

                }

                // The type pass runs after the status pass and can override its row visibility.
                // Type "1" hides both rows for codes "0" and "1" and shows them for any other
                // code. Type "2" keeps whatever the status pass left. Any other type hides both
                // certification labels and the status text.
                if (FuPinAppliction.UserPF.readType().equals("1")){

                    if (checkinfo.equals("0")) {
                        tv_me.setText("未认证");
                        ll_wode_shenpi.setVisibility(View.GONE);
                        ll_xinxi.setVisibility(View.GONE);

                    } else if (checkinfo.equals("1")) {

                        ll_wode_shenpi.setVisibility(View.GONE);
                        ll_xinxi.setVisibility(View.GONE);

                    }else {
                        ll_wode_shenpi.setVisibility(View.VISIBLE);
                        ll_xinxi.setVisibility(View.VISIBLE);
                    }

                    // Label is fixed by user type, independent of the status code.
                    tv_me_certification.setText("管理员");


                }  else if (FuPinAppliction.UserPF.readType().equals("2")){

                    tv_me_certification.setText("帮扶人员");


                } else {
                    // Unknown types also hide tv_me, so the status text set above is not shown.
                    tv_me_certification.setText("未认证");
                    tv_me_certifications.setVisibility(View.GONE);
                    tv_me.setVisibility(View.GONE);
                    tv_mea.setVisibility(View.GONE);

                }

            }
        });


        // Runs without waiting for the status request. The response's obj carries an "info" JSON
        // string, which is parsed a second time for each field.
        AppAction.getInstance().geRenXinXi(context, FuPinAppliction.UserPF.readUserId(), FuPinAppliction.UserPF.readSession_Key(), new HttpResponseHandler() {

            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                String info = FastJsonUtils.getStr(baseJson.getObj(), "info");
                String xfp_pic = FastJsonUtils.getStr(info, "xfp_pic");
                Glide.with(context).load(xfp_pic).into(iv_me_pic);
                String xfp_nickname = FastJsonUtils.getStr(info, "xfp_nickname");
                tv_user_name.setText(xfp_nickname);

            }


            @Override
            public void onResponeseFail(Throwable reason, String e) {
                // Only defers to the base handler; the avatar and nickname keep their layout
                // defaults on failure.
                super.onResponeseFail(reason, e);
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {

            case R.id.ll_renzhengxinxi:

                // Chooses between the details screen and the verification screen using the stored
                // UserPF check info, not the checkinfo just fetched, so the two can differ until
                // that stored value changes.
                if (FuPinAppliction.UserPF.readCheckInfo().equals("2")) {

                    intent = new Intent(context, GeRenXinXiActivity.class);
                    startActivity(intent);

                } else {

                    intent = new Intent(context, ShiMingRenZhengActivity.class);
                    startActivity(intent);

                }
                break;

            case R.id.ll_wode_shenpi:

                intent = new Intent(context, ShenPiActivity.class);
                startActivity(intent);

                break;

            case R.id.ll_xinxi:

                intent = new Intent(context, XinXiActivity.class);
                startActivity(intent);

                break;

            case R.id.ll_mima:

                intent = new Intent(context, XiuGaiMiMaActivity.class);
                startActivity(intent);

                break;


            case R.id.ll_qingli:

                // This row only shows a confirmation toast; no other call is made here.
                Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show();

                break;

            case R.id.ll_yinsi:

                intent = new Intent(context, YinSiActivity.class);
                startActivity(intent);

                break;

            case R.id.ll_guanyu:

                intent = new Intent(context, GuanYuActivity.class);
                startActivity(intent);

                break;

            case R.id.ll_tuichu:

                // Clicking "取消" passes a null listener, so the dialog just closes and nothing else
                // happens.
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setTitle("提示").setMessage("您确定退出登录？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Code "2" posts the "帮扶退出" event, and codes "0" and "1" set "tong" to
                        // "2". Code "3" and any other value do neither. In every case the login
                        // flag is then cleared.
                        if (FuPinAppliction.UserPF.readCheckInfo().equals("2")) {
                            EventBus.getDefault().post(new MyEvent("帮扶退出"));

                        }

                        if (FuPinAppliction.UserPF.readCheckInfo().equals("0")) {
                            // With "tong" at "2", a later code "2" will not trigger the forced
                            // logout in the status callback unless a code "0" or "1" visit has
                            // reset it to "0" first.
                            CacheUtils.putString(context, "tong", "2");

                        }
                        if (FuPinAppliction.UserPF.readCheckInfo().equals("1")) {
                            CacheUtils.putString(context, "tong", "2");

                        }

                        FuPinAppliction.UserPF.saveIsLogin(false);
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).setNegativeButton("取消", null);

                alert.create().show();


                break;

            default:
                break;

        }
    }

}
