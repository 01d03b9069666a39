/*
 * Web screen whose header reads 档案管理. The right-hand header text 上传 opens ShangChuanActivity, and
 * bindExit wires the back control. The BaseWebActivity progress indicator is hidden once the page
 * finishes loading.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obveria.xinfupinyonghu.activity.dangan.ShangChuanActivity;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class DangAnGuanLiActivity extends BaseWebActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
    }

    private void initInfo() {
        setHeadName("档案管理");
        setHeadTextClick("上传", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DangAnGuanLiActivity.this, ShangChuanActivity.class);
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
