/*
 * Web screen whose page path joins the stored user id, the session key and the intent's "pinId1"
 * extra. The header reads 贫困村名片, and the progress indicator is hidden when loading finishes.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.os.Bundle;

import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class GBangFuMingPianActivity extends BaseWebActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        loadUrl("https://fupin.example/ab_web/web_renzheng/card_info/"+FuPinAppliction.UserPF.readUserId()+"/"+ FuPinAppliction.UserPF.readSession_Key()+"/"+getIntent().getStringExtra("pinId1"));
    }

    private void initInfo() {
        setHeadName("贫困村名片");

        bindExit();
    }

    @Override
    protected void OnLoadFinish() {

        goneProgress();

    }
}
