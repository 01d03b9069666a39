package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.BangFuRiZhiLieBiaoBean;

import java.util.List;

public class BangLieBiaoAdapter extends BaseAdapter {
    private Context context;
    private List<BangFuRiZhiLieBiaoBean.LogListBean> orderList;

    public BangLieBiaoAdapter(Context context, List<BangFuRiZhiLieBiaoBean.LogListBean> orderList) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_title_time, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_item_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(orderList.get(position).getTitle());
        holder.tv_time.setText(orderList.get(position).getTime());

        return convertView;
    }

    class ViewHolder {
        TextView tv_title,tv_time;
    }
}
