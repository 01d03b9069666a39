/*
 * Shows a policy document in the web view. The title comes from the "title" extra and the address
 * from the "urls" extra, and the progress indicator is hidden when loading ends.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.os.Bundle;

import com.obveria.xinfupinyonghu.base.BaseWebActivity;

/**
 * 政策文件
 */
public class PdfActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
    }

    private void initInfo() {
        setHeadName(getIntent().getStringExtra("title"));
        bindExit();
        loadUrl(getIntent().getStringExtra("urls"));
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }
}
