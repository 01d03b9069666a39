/*
 * Menu for one assisted person: each of four rows opens its own screen and passes the "pinId"
 * extra it received on as "pinId1". onCreate finds the rows in initView before initDate attaches
 * listeners to them; the reverse order would dereference null fields. The progress row also passes
 * "type" on as "type1", which BangFuJinDuActivity forwards to the add-task screen.
 */
package com.obveria.xinfupinyonghu.activity.liebiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.base.BaseActivity;

public class BangFuLieBiaoActivity extends BaseActivity implements View.OnClickListener {
    private Context context = this;
    private RelativeLayout rl_bfjd,rl_fpzj,rl_fpgz,rl_bfmp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_fu_lie_biao);
        initView();
        initInfo();
        initDate();
    }
    private void initView() {
        rl_bfjd=(RelativeLayout) this.findViewById(R.id.rl_bfjd);
        rl_fpzj=(RelativeLayout) this.findViewById(R.id.rl_fpzj);
        rl_fpgz=(RelativeLayout) this.findViewById(R.id.rl_fpgz);
        rl_bfmp=(RelativeLayout) this.findViewById(R.id.rl_bfmp);
    }

    /**
     * Registers this activity as the one click listener for all four rows; onClick tells them
     * apart by view id.
     */
    private void initDate() {
        rl_bfjd.setOnClickListener(this);
        rl_fpzj.setOnClickListener(this);
        rl_fpgz.setOnClickListener(this);
        rl_bfmp.setOnClickListener(this);
    }

    private void initInfo() {
        // The title is a fixed string, so it is the same for every person.
        setHeadName("帮扶对象昵称");
        bindExit();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bfjd:
                // Progress details is the only target that receives both the type and the person
                // id.
                Intent intent = new Intent(context, BangFuJinDuActivity.class);
                intent.putExtra("type1", getIntent().getStringExtra("type"));
                intent.putExtra("pinId1", getIntent().getStringExtra("pinId"));
                startActivity(intent);
                break;
            case R.id.rl_fpzj:
                Intent intent1 = new Intent(context, BangFuZuJiActivity.class);
                intent1.putExtra("pinId1",getIntent().getStringExtra("pinId"));
                startActivity(intent1);
                break;
            case R.id.rl_fpgz:
                Intent intent2 = new Intent(context, GenZongLieBiaoActivity.class);
                intent2.putExtra("pinId1",getIntent().getStringExtra("pinId"));
                startActivity(intent2);
                break;
            case R.id.rl_bfmp:
                Intent intent3 = new Intent(context, MingPActivity.class);
                intent3.putExtra("pinId1",getIntent().getStringExtra("pinId"));
                startActivity(intent3);
                break;

        }

    }
}
