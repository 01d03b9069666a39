/*
 * Web screen that sets a fixed header title and the exit handling, and hides the progress
 * indicator when the base class reports that loading has finished.
 */
package com.obveria.xinfupinyonghu.activity.zhengce;

import android.os.Bundle;

import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class ZhengCeActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
    }

    private void initInfo() {
        setHeadName("政策体系");
        bindExit();
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }
}
