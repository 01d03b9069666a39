/*
 * Shows a fixed statistics web page whose URL has no user-specific parts. It sets a header title
 * and back action, and hides progress when the page finishes loading.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.os.Bundle;

import com.obveria.xinfupinyonghu.base.BaseWebActivity;

/**
 * function:数据中心
 */
public class ShuJuActivity extends BaseWebActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        loadUrl("https://backend.example/action/ac_tongji/tongji_xian");
    }

    private void initInfo() {
        setHeadName("数据中心");
        bindExit();
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }
}
