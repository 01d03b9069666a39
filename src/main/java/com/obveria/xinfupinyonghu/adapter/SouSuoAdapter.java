/*
 * Shows SouSuoBean.ListBean items through TextAdapter, one item_pop row each, titled with
 * getTitle; the id and url fields are not read here.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.SouSuoBean;

import java.util.List;

public class SouSuoAdapter extends TextAdapter<SouSuoBean.ListBean> {

    public SouSuoAdapter(Context context, List<SouSuoBean.ListBean> orderList) {
        super(context, orderList, R.layout.item_pop);
    }

    @Override
    protected String title(SouSuoBean.ListBean item) {
        return item.getTitle();
    }
}
