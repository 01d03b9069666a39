/*
 * Shows BangFuDuiXiangBean items through TextAdapter, one item_pop row each, titled with getName;
 * the rows keep the order of the list passed in.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.BangFuDuiXiangBean;

import java.util.List;

public class PopDuiXiangAdapter extends TextAdapter<BangFuDuiXiangBean> {

    public PopDuiXiangAdapter(Context context, List<BangFuDuiXiangBean> orderList) {
        super(context, orderList, R.layout.item_pop);
    }

    @Override
    protected String title(BangFuDuiXiangBean item) {
        return item.getName();
    }
}
