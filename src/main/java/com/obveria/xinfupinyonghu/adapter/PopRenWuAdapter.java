/*
 * Shows AddRenWuXiaLaBean.TaskListBean items through TextAdapter in item_pop rows; unlike the
 * other item_pop adapters here, it titles each row with getTitle rather than a name.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.AddRenWuXiaLaBean;

import java.util.List;

public class PopRenWuAdapter extends TextAdapter<AddRenWuXiaLaBean.TaskListBean> {

    public PopRenWuAdapter(Context context, List<AddRenWuXiaLaBean.TaskListBean> orderList) {
        super(context, orderList, R.layout.item_pop);
    }

    @Override
    protected String title(AddRenWuXiaLaBean.TaskListBean item) {
        return item.getTitle();
    }
}
