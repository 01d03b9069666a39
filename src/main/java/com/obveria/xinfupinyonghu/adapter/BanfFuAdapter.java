/*
 * Lists ShouYeLieBiaoBean entries in the item_pop row layout, giving each entry's name to
 * TextAdapter as its title. time is not overridden here.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.ShouYeLieBiaoBean;

import java.util.List;

public class BanfFuAdapter extends TextAdapter<ShouYeLieBiaoBean.ListBean> {

    public BanfFuAdapter(Context context, List<ShouYeLieBiaoBean.ListBean> orderList) {
        super(context, orderList, R.layout.item_pop);
    }

    @Override
    protected String title(ShouYeLieBiaoBean.ListBean item) {
        return item.getName();
    }
}
