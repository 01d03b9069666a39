/*
 * Shows the privacy policy page, with a back control. The stored user id and session key are
 * appended to a fixed address as path segments. The progress indicator is hidden when the page
 * finishes loading.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import android.os.Bundle;

import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

/**
 * 隐私政策
 */
public class YinSiActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        initData();
    }

    private void initData() {
        loadUrl("https://api.example/ab_web/web_renzheng/privacy/" + FuPinAppliction.UserPF.readUserId() + "/" + FuPinAppliction.UserPF.readSession_Key());
    }

    private void initInfo() {
        setHeadName("隐私政策");
        bindExit();
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }
}
