/*
 * Shows QianDaoLieBiaoBean items in item_title_time rows, with getSign_address as the title and
 * getTime as the time text; it overrides time, while the other adapters keep TextAdapter's null.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.QianDaoLieBiaoBean;

import java.util.List;

public class QianDaoAdapter extends TextAdapter<QianDaoLieBiaoBean> {

    public QianDaoAdapter(Context context, List<QianDaoLieBiaoBean> orderList) {
        super(context, orderList, R.layout.item_title_time);
    }

    @Override
    protected String title(QianDaoLieBiaoBean item) {
        return item.getSign_address();
    }

    @Override
    protected String time(QianDaoLieBiaoBean item) {
        return item.getTime();
    }
}
