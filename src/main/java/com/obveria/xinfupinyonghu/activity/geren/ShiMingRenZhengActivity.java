/*
 * Loads the identity verification web page. The page's base address comes from the server through
 * AppAction.shiMingRenZheng. The stored user id and session key are appended to the "url" field of
 * the reply's obj as path segments, so a base "B" with user 7 and key K loads "B/7/K". Failures
 * are logged and shown as a toast, and the progress indicator is hidden once the page finishes.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import android.content.Context;
import android.os.Bundle;

import com.obveria.xinfupinyonghu.utils.ToastUtil;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

/**
 * 实名认证
 */
public class ShiMingRenZhengActivity extends BaseWebActivity {

    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        initData();
    }

    private void initData() {
        // 认证页面地址由服务器给出，后面接用户id和session key
        AppAction.getInstance().shiMingRenZheng(context, new HttpResponseHandler() {
            @Override
            public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
                loadUrl(FastJsonUtils.getStr(baseJson.getObj(), "url") + "/" + FuPinAppliction.UserPF.readUserId() + "/" + FuPinAppliction.UserPF.readSession_Key());
            }

            @Override
            public void onResponeseFail(Throwable reason, String e) {
                super.onResponeseFail(reason, e);
                ToastUtil.Show(context, e);
            }
        });
    }

    private void initInfo() {
        setHeadName("实名认证");
        bindExit();
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }
}
