/*
 * Flips through its child rows every 3000 ms with fade in and fade out; setViews stops flipping,
 * puts the given views in order, and restarts.
 */
package com.obveria.xinfupinyonghu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 首页滚动公告，每隔几秒翻到下一行
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /**
     * 行被加为子View，传入的列表随后可清空
     */
    public void setViews(List<View> views) {
        stopFlipping();
        // Removing the old rows first makes each call a replacement, not an append; a view that
        // still has another parent throws on addView.
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        startFlipping();
    }
}
