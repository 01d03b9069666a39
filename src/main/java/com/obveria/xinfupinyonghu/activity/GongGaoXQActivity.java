/*
 * Shows one notice in the shared web screen, loading the address from the intent's "url" extra,
 * and hides progress once the page finishes loading.
 */
package com.obveria.xinfupinyonghu.activity;

import android.os.Bundle;

import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class GongGaoXQActivity extends  BaseWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initInfo();
		
		
	}

	private void initInfo() {
		setHeadName("通知公告");
		bindExit();
		loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void OnLoadFinish() {
		goneProgress();
	}
	
}
