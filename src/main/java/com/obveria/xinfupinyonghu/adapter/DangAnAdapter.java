/*
 * Lists ArchivesListBean entries in the item_title_time row layout. TextAdapter receives each
 * entry's title and time as the bean holds them.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.DangAnBean;

import java.util.List;

public class DangAnAdapter extends TextAdapter<DangAnBean.ArchivesListBean> {

    public DangAnAdapter(Context context, List<DangAnBean.ArchivesListBean> orderList) {
        super(context, orderList, R.layout.item_title_time);
    }

    @Override
    protected String title(DangAnBean.ArchivesListBean item) {
        return item.getTitle();
    }

    @Override
    protected String time(DangAnBean.ArchivesListBean item) {
        return item.getTime();
    }
}
