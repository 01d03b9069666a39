/*
 * Opens the notice list in the shared web screen from a fixed address under the notice heading,
 * hiding the progress indicator once the page finishes loading.
 */
package com.obveria.xinfupinyonghu.activity;

import android.os.Bundle;

import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class GongGaoActivity extends  BaseWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initInfo();
		
		loadUrl("https://api.example/action/Ac_task/task_list?user_id=9");
	}

	private void initInfo() {
		setHeadName("通知公告");
		bindExit();

	}

	@Override
	protected void OnLoadFinish() {
		goneProgress();
	}
	
}
