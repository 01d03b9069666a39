/*
 * Shows a web page whose title and address arrive as the "title" and "url" intent extras, with a
 * back control. The progress indicator is hidden once loading finishes.
 */
package com.obveria.xinfupinyonghu.activity;

import android.os.Bundle;

import com.obveria.xinfupinyonghu.base.BaseWebActivity;

/**
 * 政策搜索详情
 */
public class SouSuoXQActivity extends BaseWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initInfo();
	}

	private void initInfo() {
		setHeadName(getIntent().getStringExtra("title"));
		bindExit();
		loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void OnLoadFinish() {
		goneProgress();
	}

}
