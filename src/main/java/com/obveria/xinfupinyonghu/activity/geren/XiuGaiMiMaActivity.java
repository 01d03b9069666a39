/*
 * Collects the old password and the new one typed twice, checks them, and sends them with the
 * stored user id through AppAction.xiuGaiMiMa. onClick stops at the first failed check, so no
 * request goes out until every check passes. A success shows the server's message and closes the
 * screen; a failure is logged and shown.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obveria.xinfupinyonghu.utils.ToastUtil;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseActivity;
import com.obveria.xinfupinyonghu.utils.ValidateUtil;

/**
 * 修改密码
 */
public class XiuGaiMiMaActivity extends BaseActivity implements View.OnClickListener {

    private Context context = this;
    private EditText ev_old_pwd;
    private EditText ev_new_pwd;
    private EditText ev_new_pwd_agin;
    private Button bn_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiu_gai_mi_ma);
        initView();
        initInfo();
    }

    private void initInfo() {
        setHeadName("修改密码");
        bindExit();
    }

    private void initView() {
        ev_old_pwd = (EditText) findViewById(R.id.ev_old_pwd);
        ev_new_pwd = (EditText) findViewById(R.id.ev_new_pwd);
        ev_new_pwd_agin = (EditText) findViewById(R.id.ev_new_pwd_agin);
        bn_commit = (Button) findViewById(R.id.bn_commit);
        bn_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Emptiness is checked field by field in screen order, so only the first empty field is
        // reported.
        if (!ValidateUtil.inNotNull(ev_old_pwd, "原密码")) {
            ToastUtil.Show(context, "请输入原密码");
            return;
        }
        if (!ValidateUtil.inNotNull(ev_new_pwd, "新密码")) {
            ToastUtil.Show(context, "请输入新密码");
            return;
        }
        if (!ValidateUtil.inNotNull(ev_new_pwd_agin, "新密码")) {
            ToastUtil.Show(context, "请再次输入新密码");
            return;
        }
        // The format of the new password is checked before the two new entries are compared.
        // Unlike the emptiness checks above, no toast is shown here when these fail.
        if (!ValidateUtil.inMiMa(ev_new_pwd, "新") || !ValidateUtil.OKPassword(ev_new_pwd, ev_new_pwd_agin, "两次密码")) {
            return;
        }
        // The repeated new password is sent as well, alongside the first entry.
        AppAction.getInstance().xiuGaiMiMa(context, GetEditStr(ev_old_pwd), GetEditStr(ev_new_pwd),
                GetEditStr(ev_new_pwd_agin), FuPinAppliction.UserPF.readUserId(), new HttpResponseHandler() {
                    @Override
                    public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                        ToastUtil.Show(context, baseJson.getMessage());
                        finish();
                    }

                    @Override
                    public void onResponeseFail(Throwable reason, String e) {
                        // super logs the failure first, and the toast then shows the same text.
                        super.onResponeseFail(reason, e);
                        ToastUtil.Show(context, e);
                    }
                });
    }
}
