/*
 * Shows a tracking list web page and hides the progress indicator when loading ends. The URL path
 * is built from the cached "idd" value, the session key and the cached "iddd" value, in that
 * order.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.content.Context;
import android.os.Bundle;

import com.obveria.network.utils.CacheUtils;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

/**
 * function:脱贫跟踪列表
 */
public class GGenZongLieBiaoActivity extends BaseWebActivity {
    private Context context=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        loadUrl("https://backend.example/ab_web/web_renzheng/tp_track_list/" + CacheUtils.getString(context, "idd") + "/" + FuPinAppliction.UserPF.readSession_Key() + "/" + CacheUtils.getString(context, "iddd"));
    }

    private void initInfo() {
        setHeadName("脱贫跟踪");
        bindExit();
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }
}
