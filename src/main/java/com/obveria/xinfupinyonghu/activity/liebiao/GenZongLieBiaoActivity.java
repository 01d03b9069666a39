/*
 * Shows a web page addressed by the stored user id, the session key and the id from the pinId1
 * extra, with a header text button that opens the report screen for that same id. The progress
 * indicator is hidden once the page finishes loading.
 */
package com.obveria.xinfupinyonghu.activity.liebiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

/**
 * 脱贫跟踪列表
 */
public class GenZongLieBiaoActivity extends BaseWebActivity {


    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        loadUrl("https://app.example/ab_web/web_renzheng/tp_track_list/" + FuPinAppliction.UserPF.readUserId() + "/" + FuPinAppliction.UserPF.readSession_Key() + "/" + getIntent().getStringExtra("pinId1"));
    }


    private void initInfo() {
        setHeadName("脱贫跟踪");
        setHeadTextClick("上报", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShangBaoActivity.class);
                // The report screen reads this id under the key pinidd.
                intent.putExtra("pinidd", getIntent().getStringExtra("pinId1"));
                startActivity(intent);
            }
        });
        bindExit();
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }

}
