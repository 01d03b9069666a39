/*
 * Lists LogListBean entries in the item_title_time row layout. Each entry's title and its time
 * string are handed to TextAdapter unchanged.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.BangFuRiZhiLieBiaoBean;

import java.util.List;

public class BangLieBiaoAdapter extends TextAdapter<BangFuRiZhiLieBiaoBean.LogListBean> {

    public BangLieBiaoAdapter(Context context, List<BangFuRiZhiLieBiaoBean.LogListBean> orderList) {
        super(context, orderList, R.layout.item_title_time);
    }

    @Override
    protected String title(BangFuRiZhiLieBiaoBean.LogListBean item) {
        return item.getTitle();
    }

    @Override
    protected String time(BangFuRiZhiLieBiaoBean.LogListBean item) {
        return item.getTime();
    }
}
