/*
 * Shows a web page addressed by the stored user id, the session key and the pinId1 extra, with a
 * plain header and back action; the progress indicator is hidden when loading ends.
 */
package com.obveria.xinfupinyonghu.activity.liebiao;

import android.content.Context;
import android.os.Bundle;

import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

/**
 * 贫困名片
 */
public class MingPActivity extends BaseWebActivity {

	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initInfo();
		loadUrl("https://app.example/ab_web/web_renzheng/card_info/" + FuPinAppliction.UserPF.readUserId() + "/" + FuPinAppliction.UserPF.readSession_Key() + "/" + getIntent().getStringExtra("pinId1"));
	}


	private void initInfo() {
		setHeadName("贫困名片");

		bindExit();

	}

	@Override
	protected void OnLoadFinish() {
		goneProgress();
	}


}
