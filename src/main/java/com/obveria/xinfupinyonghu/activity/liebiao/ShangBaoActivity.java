/*
 * Shows the report web form for the id in the pinidd extra and exposes a JavaScript bridge named
 * android_interface to it. When the page calls androidsb, the screen shows a success toast,
 * reopens the tracking list for the same id under pinId1 and closes itself.
 */
package com.obveria.xinfupinyonghu.activity.liebiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obveria.xinfupinyonghu.utils.ToastUtil;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

/**
 * 脱贫跟踪上报
 */
public class ShangBaoActivity extends BaseWebActivity {

	private Context context = this;

	private WebView activity_webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initInfo();
		// The bridge is added before loadUrl because a WebView only exposes an interface to pages
		// loaded after it has been registered.
		initData();
		loadUrl("https://app.example/ab_web/web_renzheng/tp_track_add/" + FuPinAppliction.UserPF.readUserId() + "/" + FuPinAppliction.UserPF.readSession_Key() + "/" + getIntent().getStringExtra("pinidd"));
	}


	private void initInfo() {
		setHeadName("脱贫跟踪");
		bindExit();
	}


	private void initData() {
		activity_webview = (WebView) findViewById(R.id.activity_webview);
		activity_webview.addJavascriptInterface(new androidinterface(), "android_interface");
	}

	class androidinterface {
		/**
		 * Only methods carrying this annotation can be called from the page's JavaScript.
		 */
		@JavascriptInterface
		public void androidsb() {
			ToastUtil.Show(context, "上报成功");

			Intent intent = new Intent(context, GenZongLieBiaoActivity.class);
			intent.putExtra("pinId1", getIntent().getStringExtra("pinidd"));
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void OnLoadFinish() {
		goneProgress();
	}
}
