/*
 * Web page screen built on BaseWebActivity: it sets the header and back action, loads an about
 * page whose address ends with the stored user id and session key, and hides the progress
 * indicator once loading finishes.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import android.content.Context;
import android.os.Bundle;

import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class GuanYuActivity extends BaseWebActivity {

    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        initData();
    }

    private void initData() {
        // Path appends the user id and then the session key, each after a "/".
        loadUrl("https://api.example/ab_web/web_renzheng/about_app/" + FuPinAppliction.UserPF.readUserId() + "/" + FuPinAppliction.UserPF.readSession_Key());


    }

    private void initInfo() {

        setHeadName("关于APP");
        bindExit();

    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();

    }
}
