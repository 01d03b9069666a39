/*
 * Shows the log entry page whose address arrives in the "url" extra inside the shared web screen,
 * titled 日志详情, and hides the progress indicator once loading finishes.
 */
package com.obveria.xinfupinyonghu.activity.bangfu;

import android.os.Bundle;

import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class ItemBangfuActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        initData();
    }

    private void initInfo() {
        setHeadName("日志详情");
        bindExit();
    }

    private void initData(){
        loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }
}
