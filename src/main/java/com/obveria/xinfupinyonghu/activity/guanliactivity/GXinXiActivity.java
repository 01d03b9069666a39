/*
 * Displays the activity_gxin_xi layout and does no other setup, data loading or event handling.
 */
package com.obveria.xinfupinyonghu.activity.guanliactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obveria.xinfupinyonghu.R;

public class GXinXiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gxin_xi);
    }
}
