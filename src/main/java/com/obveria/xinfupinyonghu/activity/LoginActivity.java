/*
 * Login screen that sends trimmed credentials to the server and stores the returned account data.
 * If the stored login flag is already true, it opens the main screen and finishes. Otherwise it
 * binds the views and click handlers, and a login tap checks both fields before calling
 * AppAction.postLogin. On success it saves id, type, session key, check info and phone, then the
 * login flag. It then opens the main screen and posts a closing event. The register and
 * forgot-password links open their own screens, and the back image closes this one.
 */
package com.obveria.xinfupinyonghu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.utils.ToastUtil;
import cn.zcx.android.widget.activity.CommonActivity;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.app.UserPF;
import com.obveria.xinfupinyonghu.bean.LogInBean;
import com.obveria.xinfupinyonghu.utils.MyEvent;

import de.greenrobot.event.EventBus;

/**
 * 
 * @Description: 登录
 */
public class LoginActivity extends CommonActivity<FuPinAppliction> implements
		View.OnClickListener {
	private ImageView top_back;
	private EditText shop_login_username, shop_login_userpass;
	private Button shop_login_btn;
	private TextView top_title, tv_zhuce;
	private TextView forget_pass;
	/**
	 * Held so the anonymous response handlers can reach the activity for toasts and intents.
	 */
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// finish() does not end onCreate, so the views and listeners below are still set up before
		// the activity closes.
		if (FuPinAppliction.UserPF.readIsLogin() == true) {
			Intent intent = new Intent(context, MainActivity.class);
			startActivity(intent);
			finish();
		}
		initView();
		initInfo();
		initLis();

	}

	private void initView() {
		top_back = (ImageView) findViewById(R.id.window_head_left_image);
		shop_login_username = (EditText) findViewById(R.id.shop_login_username);
		shop_login_userpass = (EditText) findViewById(R.id.shop_login_password);
		top_title = (TextView) findViewById(R.id.window_head_name);
		shop_login_btn = (Button) findViewById(R.id.shop_login_btn);
		forget_pass = (TextView) findViewById(R.id.forget_pass);
		tv_zhuce = (TextView) findViewById(R.id.tv_zhuce);
		tv_zhuce.setOnClickListener(this);

	}

	private void initInfo() {
		top_back.setVisibility(View.VISIBLE);
		top_back.setImageResource(R.drawable.bank_back);
		top_title.setVisibility(View.VISIBLE);
		top_title.setText("登录");

	}

	private void initLis() {

		top_back.setOnClickListener(this);
		shop_login_btn.setOnClickListener(this);
		forget_pass.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_login_btn:

			// Fields are trimmed first, so an entry of only spaces, such as "   ", becomes "" and
			// is rejected like an empty one.
			if ("".equals(GetEditStr(shop_login_username))) {
				ToastUtil.Show(context, "用户名不能为空");
				break;
			} else if ("".equals(GetEditStr(shop_login_userpass))) {
				ToastUtil.Show(context, "密码不能为空");
				break;
			} else {
				// The request runs asynchronously, and the result arrives in one of the two
				// callbacks below.
				AppAction.getInstance().postLogin(context,
						GetEditStr(shop_login_username),
						GetEditStr(shop_login_userpass), "0",
						new HttpResponseHandler() {

							@Override
							public void onResponeseSucess(int code,
									BaseJsonEntity baseJson) {
								// Id, type, session key and check info come from the parsed
								// response object; the login flag is written only after them.
								UserPF pf = FuPinAppliction.UserPF;
								LogInBean shopLoginEntity = FastJsonUtils
										.parseObject(baseJson.getObj(),
												LogInBean.class);
								// A response that cannot be parsed goes through this handler's own
								// failure path, so the user sees the message as a toast and
								// nothing is saved.
								if (shopLoginEntity == null) {
									onResponeseFail(null, "服务器返回的数据无法读取");
									return;
								}
								pf.saveUserId(shopLoginEntity.getId());
								pf.saveType(shopLoginEntity.getType());
								pf.saveSession_Key(shopLoginEntity
										.getSession_key());
								pf.saveCheckInfo(shopLoginEntity.getCheckinfo());
								// The phone is read again from the username field at response time
								// rather than taken from the value that was sent.
								pf.savePhone(GetEditStr(shop_login_username));
								pf.saveIsLogin(true);

								Intent intent = new Intent(context,
										MainActivity.class);
								startActivity(intent);
								finish();
								// Posted after finish(), so any other screen subscribed to MyEvent
								// receives the closing message as this one closes.
								EventBus.getDefault().post(
										new MyEvent("关闭"));

							}

							@Override
							public void onResponeseFail(Throwable reason,
									String e) {
								// Runs the base handler's failure handling before showing the
								// server or parse message.
								super.onResponeseFail(reason, e);
								ToastUtil.Show(context, e);

							}
						});

			}

			break;

		case R.id.tv_zhuce:
			Intent intent = new Intent(context, RegisteActivity.class);
			startActivity(intent);
			break;

		case R.id.forget_pass:
			Intent i = new Intent(context, WangjiMiMaActivity.class);
			startActivity(i);

			break;
		case R.id.window_head_left_image:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Used both for validation and for the values sent, so all of them see the same trimmed text.
	 */
	public String GetEditStr(EditText editText) {
		return editText.getText().toString().trim();
	}
}
