/*
 * Shows the help-progress web page for one assisted person, with a header shortcut to add a task.
 * onCreate builds the page address from the stored user id, the session key and the "pinId1"
 * extra. OnLoadFinish hides the progress indicator once loading ends.
 */
package com.obveria.xinfupinyonghu.activity.liebiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseWebActivity;

public class BangFuJinDuActivity extends BaseWebActivity {
    private Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInfo();
        loadUrl("https://app.example/ab_web/web_renzheng/help_schedule/" + FuPinAppliction.UserPF.readUserId() + "/" + FuPinAppliction.UserPF.readSession_Key() + "/" + getIntent().getStringExtra("pinId1"));
    }

    @Override
    protected void OnLoadFinish() {
        goneProgress();
    }


    private void initInfo() {
        setHeadName("进度详情");
        setHeadTextClick("添加任务", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddRenWuActivity.class);
                // Passes this screen's "type1" extra on to the add screen as "type2".
                intent.putExtra("type2", getIntent().getStringExtra("type1"));
                startActivity(intent);
            }
        });
        bindExit();
    }

}
