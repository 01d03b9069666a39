// Stands in for Banner of the banner library: a small working replacement written for this
// project. A ViewFlipper with one image view per image, turned by a Handler while auto-play is on.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages turn only by the timer and cannot be swiped, unlike the library's Banner, which pages with
 * a ViewPager.
 */
public class Banner extends ViewFlipper {
    private List<?> images = new ArrayList<Object>();
    /**
     * Auto-play stays off until isAutoPlay(true) is called, while the library turns it on by
     * default.
     */
    private boolean autoPlay;
    private int delayTime = 2000;
    private ImageLoader imageLoader;
    private final Handler handler = new Handler();
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            showNext();
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** 没有指示器，位置不起作用 */
    public void setIndicatorGravity(int gravity) {
    }

    public void start() {
        handler.removeCallbacks(turn);
        removeAllViews();
        for (Object image : images) {
            ImageView view = imageLoader.createImageView(getContext());
            addView(view);
            imageLoader.displayImage(getContext(), image, view);
        }
        if (autoPlay && images.size() > 1) {
            handler.postDelayed(turn, delayTime);
        }
    }

    public void setOnBannerListener(final OnBannerListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChildCount() > 0) {
                    listener.OnBannerClick(getDisplayedChild());
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
