/*
 * Shows a fixed duty web page, with a header title and back action, and hides the progress
 * indicator when loading finishes.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.content.Context;
import android.os.Bundle;

import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class GZhiZeActivity extends BaseWebActivity {
    private Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        loadUrl("https://backend.example/ab_web/web_renzheng/duty");
    }

    private void initInfo() {
        setHeadName("职责");
        bindExit();
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }
}
