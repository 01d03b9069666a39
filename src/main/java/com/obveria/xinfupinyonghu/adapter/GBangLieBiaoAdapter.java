/*
 * Lists BangFuTiXiBean entries in the item_pop row layout, passing each entry's name to
 * TextAdapter as the title. time is left to TextAdapter.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.BangFuTiXiBean;

import java.util.List;

public class GBangLieBiaoAdapter extends TextAdapter<BangFuTiXiBean.ListBean> {

    public GBangLieBiaoAdapter(Context context, List<BangFuTiXiBean.ListBean> orderList) {
        super(context, orderList, R.layout.item_pop);
    }

    @Override
    protected String title(BangFuTiXiBean.ListBean item) {
        return item.getName();
    }
}
