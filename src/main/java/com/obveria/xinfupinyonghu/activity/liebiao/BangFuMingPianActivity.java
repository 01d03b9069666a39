/*
 * Shows a card web page built from the cached "idd" value, the stored session key and the cached
 * "iddd" value. The progress indicator is hidden once the page finishes loading.
 */
package com.obveria.xinfupinyonghu.activity.liebiao;

import android.content.Context;
import android.os.Bundle;

import com.obveria.network.utils.CacheUtils;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class BangFuMingPianActivity extends BaseWebActivity {
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        // Unlike the other web pages, both ids here are read from CacheUtils instead of Intent
        // extras.
        loadUrl("https://app.example/ab_web/web_renzheng/card_info/" + CacheUtils.getString(context, "idd") + "/" + FuPinAppliction.UserPF.readSession_Key() + "/" + CacheUtils.getString(context, "iddd"));
    }

    private void initInfo() {
        setHeadName("贫困名片");
        bindExit();
    }
    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }
}
