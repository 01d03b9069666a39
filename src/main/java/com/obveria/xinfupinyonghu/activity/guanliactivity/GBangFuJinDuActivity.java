/*
 * Opens a web page whose path is built from the cached "idd" value, the current session key and
 * the cached "iddd" value, in that order. BangFuTiXiActivity writes those cache entries when a row
 * is tapped, which is how this screen learns which record to show.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.content.Context;
import android.os.Bundle;

import com.obveria.network.utils.CacheUtils;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class GBangFuJinDuActivity extends BaseWebActivity{
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        loadUrl("https://fupin.example/ab_web/web_renzheng/help_schedule/"+ CacheUtils.getString(context, "idd")+"/"+ FuPinAppliction.UserPF.readSession_Key()+"/"+CacheUtils.getString(context, "iddd"));
    }

    private void initInfo() {
        setHeadName("进度详情");

        bindExit();
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }
}
