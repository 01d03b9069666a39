package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.BangFuDuiXiangBean;

import java.util.List;

public class PopDuiXiangAdapter extends BaseAdapter {
    private Context context;
    private List<BangFuDuiXiangBean> orderList;

    public PopDuiXiangAdapter(Context context, List<BangFuDuiXiangBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_pop_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_name.setText(orderList.get(position).getName());

        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
