/*
 * Base activity that registers itself with AppManager in onCreate, hands itself back to AppManager
 * in onDestroy, and offers helpers that fill in a shared header bar. Every helper looks its view
 * up by a fixed id on each call. So it works only after the content view is set and only if that
 * layout contains the id; otherwise findViewById returns null and the call throws
 * NullPointerException. Lookups are not cached, so a helper can be called again later to change
 * the header.
 */
package com.obveria.xinfupinyonghu.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zcx.android.widget.activity.CommonActivity;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.app.AppManager;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

/**
 * 基类 所有Activity继承此
 */
public class BaseActivity extends CommonActivity<FuPinAppliction> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    public void setWindowColor(int color) {
        RelativeLayout window_head_layout = (RelativeLayout) findViewById(R.id.window_head_layout);
        // color is a packed ARGB value, not a color resource id.
        window_head_layout.setBackgroundColor(color);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }


    /**
     * titleName is a string resource id, which setText resolves to its text.
     */
    protected void setHeadName(int titleName) {
        TextView window_head_name = (TextView) findViewById(R.id.window_head_name);
        window_head_name.setText(titleName);
    }

    protected void setHeadName(String titleName) {
        TextView window_head_name = (TextView) findViewById(R.id.window_head_name);
        window_head_name.setText(titleName);
    }

    protected void setHeadRightName(String titleName) {
        TextView window_head_right_textview = (TextView) findViewById(R.id.window_head_right_textview);
        // Made visible explicitly so the text appears even when the layout starts this view
        // hidden.
        window_head_right_textview.setVisibility(View.VISIBLE);

        window_head_right_textview.setText(titleName);
    }

    protected void souSuo() {
        ImageView image = (ImageView) findViewById(R.id.window_head_left_image);
        // Only the icon changes; no click listener is attached here.
        image.setImageResource(R.mipmap.ic_launcher);

    }

    protected void bindExit() {
        ImageView image = (ImageView) findViewById(R.id.window_head_left_image);
        image.setImageResource(R.drawable.bank_back);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    protected void bindExit(final WebView webview) {
        ImageView image = (ImageView) findViewById(R.id.window_head_left_image);
        image.setImageResource(R.mipmap.navbar_return_no);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back taps walk the page history first. With two pages visited, the first tap
                // returns to the first page and the next tap finishes the activity.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    protected void setHeadTextClick(String title, View.OnClickListener listener) {
        TextView headTextView = (TextView) findViewById(R.id.window_head_right_textview);
        headTextView.setText(title);
        headTextView.setVisibility(View.VISIBLE);
        headTextView.setOnClickListener(listener);
    }

    protected void setHeadBtnClick(int image, View.OnClickListener listener) {
        ImageView headBtn = (ImageView) findViewById(R.id.window_head_right_image_one);
        headBtn.setImageResource(image);
        headBtn.setVisibility(View.VISIBLE);
        headBtn.setOnClickListener(listener);
    }

    protected void setHeadLeftBtnClick(int image, View.OnClickListener listener) {
        ImageView headBtn = (ImageView) findViewById(R.id.window_head_left_image);
        headBtn.setImageResource(image);
        headBtn.setVisibility(View.VISIBLE);
        headBtn.setOnClickListener(listener);
    }

    public String GetEditStr(EditText editText){
        // Surrounding whitespace is removed, so input made only of spaces returns an empty string.
        return  editText.getText().toString().trim();
    }

}
