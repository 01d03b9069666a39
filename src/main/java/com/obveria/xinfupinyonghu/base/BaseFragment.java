/*
 * Base fragment whose header helpers take the fragment's root view as a parameter and search it by
 * fixed ids, setting titles, images, visibility and click listeners. Subclasses must implement the
 * three view hooks, but nothing in this class calls them, so each subclass decides when to invoke
 * them.
 */
package com.obveria.xinfupinyonghu.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.R;

public abstract class BaseFragment extends Fragment {

    /**
     * view must be the inflated layout that contains these ids; a view without them makes
     * findViewById return null and setText throw.
     */
    protected void setHeadName(View view, int titleName) {
        TextView window_head_name = (TextView) view.findViewById(R.id.window_head_name);
        window_head_name.setText(titleName);
    }

    protected void setHeadName(View view, String titleName) {
        TextView window_head_name = (TextView) view.findViewById(R.id.window_head_name);
        window_head_name.setText(titleName);
    }

    protected void setHeadBtnClick(View view, int image, View.OnClickListener listener) {
        ImageView headBtn = (ImageView) view.findViewById(R.id.window_head_right_image_one);
        headBtn.setImageResource(image);
        headBtn.setVisibility(View.VISIBLE);
        headBtn.setOnClickListener(listener);
    }

    protected void setHeadLeftBtnClick(View view, int image, View.OnClickListener listener) {
        ImageView headBtn = (ImageView) view.findViewById(R.id.window_head_left_image);
        headBtn.setImageResource(image);
        headBtn.setVisibility(View.VISIBLE);
        headBtn.setOnClickListener(listener);
    }

    /**
     * title is a string resource id here, unlike the activity version, which takes a String.
     */
    protected void setHeadTextClick(View view, int title, View.OnClickListener listener) {
        TextView headTextView = (TextView) view.findViewById(R.id.window_head_right_textview);
        headTextView.setText(title);
        headTextView.setVisibility(View.VISIBLE);
        headTextView.setOnClickListener(listener);
    }


    /**
     * 初始化视图
     *
     * @param view
     */
    protected abstract void initView(View view);

    /**
     * 填充数据
     *
     * @param view
     */
    protected abstract void initInfo(View view);

    /**
     * 初始化监听
     *
     * @param view
     */
    protected abstract void initLis(View view);


}
