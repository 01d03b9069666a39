/*
 * Screen that sets its header and back action, then uses Glide to load the image whose address
 * arrives in the "url" intent extra and show it.
 */
package com.obveria.xinfupinyonghu.activity.geren;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.base.BaseActivity;

public class ErWeiMaActivity extends BaseActivity {


    private ImageView iv_erweima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_wei_ma);
        initInfo();
        iv_erweima=findViewById(R.id.iv_erweima);
        // GeRenXinXiActivity fills this extra from its qr_code field, which stays null until that
        // screen's request succeeds.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(iv_erweima);
    }

    private void initInfo() {
        setHeadName("我的二维码");
        bindExit();

    }
}
