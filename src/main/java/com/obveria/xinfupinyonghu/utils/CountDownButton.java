/*
 * Disables a button for sixty seconds while showing the seconds left, then restores its original
 * text and enables it again; init must be called before start.
 */
package com.obveria.xinfupinyonghu.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮倒计时60秒
 */
public class CountDownButton {

    private Button button;
    private CharSequence text;

    public void init(Context context, Button button) {
        this.button = button;
        this.text = button.getText();
    }

    public void start() {
        button.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up, so 59001 ms left shows 60秒 and 1 ms shows 1秒, never 0.
                button.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }
}
