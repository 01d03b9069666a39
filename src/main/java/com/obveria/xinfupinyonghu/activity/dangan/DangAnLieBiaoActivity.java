/*
 * Shows one archive's detail page by loading the url extra, sent by the list screen, into the base
 * web view, and hides the progress indicator once loading finishes.
 */
package com.obveria.xinfupinyonghu.activity.dangan;

import android.os.Bundle;

import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class DangAnLieBiaoActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
    }

    public void initInfo(){
        bindExit();
        setHeadName("档案详情");
        loadUrl(getIntent().getStringExtra("url"));
    }
    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }

}
