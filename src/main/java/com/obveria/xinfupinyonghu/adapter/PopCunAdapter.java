/*
 * Shows PopCunBean.VillageBean items through TextAdapter, one item_pop row each, with the
 * village's getName value as the row title.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.PopCunBean;

import java.util.List;

public class PopCunAdapter extends TextAdapter<PopCunBean.VillageBean> {

    public PopCunAdapter(Context context, List<PopCunBean.VillageBean> orderList) {
        super(context, orderList, R.layout.item_pop);
    }

    @Override
    protected String title(PopCunBean.VillageBean item) {
        return item.getName();
    }
}
