/*
 * Shows PopXianBean.TownBean items through TextAdapter, one item_pop row each, titled with the
 * town's getName value.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.PopXianBean;

import java.util.List;

public class PopXiangAdapter extends TextAdapter<PopXianBean.TownBean> {

    public PopXiangAdapter(Context context, List<PopXianBean.TownBean> orderList) {
        super(context, orderList, R.layout.item_pop);
    }

    @Override
    protected String title(PopXianBean.TownBean item) {
        return item.getName();
    }
}
