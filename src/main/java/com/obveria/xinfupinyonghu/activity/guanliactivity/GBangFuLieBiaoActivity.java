/*
 * Menu screen with five rows, each opening a different activity when tapped. No extras are passed;
 * GBangFuJinDuActivity and GBangFuRiZhiActivity instead read the ids that BangFuTiXiActivity
 * stored in CacheUtils before opening this screen. initView looks the rows up and only afterwards
 * initDate gives them listeners, so that order in onCreate must be kept. The header title is fixed
 * rather than taken from the intent.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.liebiao.BangFuMingPianActivity;
import com.obveria.xinfupinyonghu.base.BaseActivity;

public class GBangFuLieBiaoActivity extends BaseActivity implements View.OnClickListener {


    private Context context = this;
    private RelativeLayout rl_bfjd;
    private RelativeLayout rl_fpzj;
    private RelativeLayout rl_fpgz;
    private RelativeLayout rl_bfmp;
    private RelativeLayout rl_bfrz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbang_fu_lie_biao);

        initView();
        initInfo();
        initDate();
    }

    private void initView() {
        rl_bfjd = findViewById(R.id.rl_bfjd);
        rl_fpzj = findViewById(R.id.rl_fpzj);
        rl_fpgz = findViewById(R.id.rl_fpgz);
        rl_bfmp = findViewById(R.id.rl_bfmp);
        rl_bfrz = findViewById(R.id.rl_bfrz);

    }

    private void initDate() {


        // All five rows share this activity as their listener, and onClick tells them apart by
        // view id.
        rl_bfjd.setOnClickListener(this);
        rl_fpzj.setOnClickListener(this);
        rl_fpgz.setOnClickListener(this);
        rl_bfmp.setOnClickListener(this);
        rl_bfrz.setOnClickListener(this);


    }

    private void initInfo() {

        setHeadName("帮扶对象昵称");

        bindExit();

    }

    @Override
    public void onClick(View v) {
        // A view id not listed in the cases falls through without starting anything.
        switch (v.getId()) {
            case R.id.rl_bfjd:
                Intent intent = new Intent(context, GBangFuJinDuActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_fpzj:
                Intent intent1 = new Intent(context, GBangFuZuJiActivity.class);
                startActivity(intent1);

                break;
            case R.id.rl_fpgz:
                Intent intent2 = new Intent(context, GGenZongLieBiaoActivity.class);
                startActivity(intent2);

                break;
            case R.id.rl_bfmp:
                // Opens BangFuMingPianActivity from the liebiao package, not
                // GBangFuMingPianActivity from this package.
                Intent intent3 = new Intent(context, BangFuMingPianActivity.class);
                startActivity(intent3);

                break;
            case R.id.rl_bfrz:
                Intent intent4 = new Intent(context, GBangFuRiZhiActivity.class);
                startActivity(intent4);

                break;
        }

    }
}
