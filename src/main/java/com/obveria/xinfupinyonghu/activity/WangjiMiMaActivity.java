/*
 * Runs the password-reset screen. Tapping the code button asks the server to send a code to the
 * entered phone and stores the returned code in mAuthCode. Commit then checks the phone, the typed
 * code against that stored code, and the two new password fields. It sends phone, new password and
 * code to wangJiMiMa. A response code of "200" opens the login screen and closes this one. Commit
 * cannot pass the code checks until a code request has succeeded.
 */
package com.obveria.xinfupinyonghu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.base.BaseActivity;
import com.obveria.xinfupinyonghu.utils.CountDownButton;
import com.obveria.xinfupinyonghu.utils.ToastUtil;
import com.obveria.xinfupinyonghu.utils.ValidateUtil;

/**
 * 忘记密码
 */
public class WangjiMiMaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the anonymous handlers can use the activity for toasts and intents, where `this`
     * would be the handler.
     */
    private Context context = this;
    private EditText ev_login_phone;
    private EditText ev_login_code;
    private EditText ev_login_pwd;
    private EditText ev_login_pwd_agin;
    private Button bn_login_code;
    private Button bn_login_commit;
    private TextView forget_pass;
    /**
     * Stays null until a code request succeeds, and is replaced by every later success.
     */
    private String mAuthCode;
    private String userType = "0";
    /**
     * Only usable once initView has bound it to the code button.
     */
    private CountDownButton downBtn = new CountDownButton();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up views in it.
        setContentView(R.layout.activity_wangji_mi_ma);
        initView();
        initInfo();
    }

    private void initInfo() {
        setHeadName("忘记密码");
        bindExit();
    }

    private void initView() {
        ev_login_phone = (EditText) findViewById(R.id.ev_login_phone);
        ev_login_code = (EditText) findViewById(R.id.ev_login_code);
        ev_login_pwd = (EditText) findViewById(R.id.ev_login_pwd);
        ev_login_pwd_agin = (EditText) findViewById(R.id.ev_login_pwd_agin);
        bn_login_code = (Button) findViewById(R.id.bn_login_code);
        // Binds the countdown to the same button stored in bn_login_code, found by the same id.
        downBtn.init(context, (Button) findViewById(R.id.bn_login_code));
        bn_login_commit = (Button) findViewById(R.id.bn_login_commit);
        bn_login_code.setOnClickListener(this);
        bn_login_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_login_code:// 获取验证码
                // Only an inNotNull check is made before requesting a code; commit uses isPhoneNum
                // for the same field.
                if (!ValidateUtil.inNotNull(ev_login_phone, "手机号")) {
                    ToastUtil.Show(context, "请填写手机号码");
                    break;
                }
                // Passes "2" as the third argument, where sign-up passes "1".
                AppAction.getInstance().getAuthCode(this, GetEditStr(ev_login_phone), "2", new HttpResponseHandler() {
                    @Override
                    public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                        // Keeps the returned "code" value for comparison at commit. The countdown
                        // starts only after a successful send.
                        mAuthCode = FastJsonUtils.getStr(baseJson.getObj(), "code");
                        downBtn.start();
                        Toast.makeText(WangjiMiMaActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponeseFail(BaseJsonEntity baseJson) {
                        super.onResponeseFail(baseJson);
                    }

                    @Override
                    public void onResponeseFail(Throwable reason, String e) {
                        super.onResponeseFail(reason, e);
                        // Network-level failures show the error string; the entity-failure
                        // overload above shows nothing of its own.
                        ToastUtil.Show(context, e);
                    }
                });
                break;
            case R.id.bn_login_commit:
                // Checks run in order and stop at the first failure with its own toast. For
                // example, a valid phone with a code typed before any request succeeded shows
                // "没有获取验证码!".
                if (!ValidateUtil.isPhoneNum(ev_login_phone)) {
                    ToastUtil.Show(context, "请填写手机号码");
                    break;
                }
                if (!ValidateUtil.inNotNull(ev_login_code, "验证码")) {
                    ToastUtil.Show(context, "请填写验证码");
                    break;
                }
                // Stops a null mAuthCode from reaching equals below, which would throw.
                if (TextUtils.isEmpty(mAuthCode)) {
                    ToastUtil.Show(context, "没有获取验证码!");
                    break;
                }
                // Compares the trimmed input with the stored code exactly, case included.
                if (!mAuthCode.equals(GetEditStr(ev_login_code))) {
                    ToastUtil.Show(context, "验证码错误!");
                    break;
                }
                if (!ValidateUtil.inNotNull(ev_login_pwd, "密码")) {
                    ToastUtil.Show(context, "请输入密码");
                    break;
                }
                if (!ValidateUtil.inNotNull(ev_login_pwd_agin, "密码")) {
                    ToastUtil.Show(context, "请再次输入密码");
                    break;
                }
                // Both entries are trimmed before comparing, so trailing spaces do not cause a
                // mismatch.
                if (!GetEditStr(ev_login_pwd).equals(GetEditStr(ev_login_pwd_agin))) {
                    ToastUtil.Show(context, "密码输入不一致");
                    break;
                }
                // Unlike registration, no user type is sent; the arguments are phone, new password
                // and code.
                AppAction.getInstance().wangJiMiMa(context, GetEditStr(ev_login_phone), GetEditStr(ev_login_pwd), GetEditStr(ev_login_code), new HttpResponseHandler() {

                    @Override
                    public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                        ToastUtil.Show(context, baseJson.getMessage());
                        // Only the body code "200" counts as success. On any other code the user
                        // stays here after the server message is toasted.
                        if (baseJson.getCode().equals("200")) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                            // Finishing means back from the login screen does not return to this
                            // form.
                            finish();
                            ToastUtil.Show(context, "修改成功");
                        }
                    }

                    @Override
                    public void onResponeseFail(BaseJsonEntity baseJson) {
                        super.onResponeseFail(baseJson);
                        // When the request fails as an entity, the server message is shown.
                        ToastUtil.Show(context, baseJson.getMessage());
                    }
                });
                break;
        }
    }

    @Override
    public String GetEditStr(EditText editText) {
        // Trims surrounding whitespace from every field value read on this screen.
        return editText.getText().toString().trim();
    }
}
