/*
 * Shows a web page in the shared web screen, titled and addressed from the launching intent's
 * "title" and "bannerUrl" extras, and hides progress once loading finishes.
 */
package com.obveria.xinfupinyonghu.activity;

import android.os.Bundle;

import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class BannerActivity extends  BaseWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initInfo();
	}

	private void initInfo() {
		setHeadName(getIntent().getStringExtra("title"));
		bindExit();
		loadUrl(getIntent().getStringExtra("bannerUrl"));
	}

	@Override
	protected void OnLoadFinish() {
		goneProgress();
	}
	
}
