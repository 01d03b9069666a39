/*
 * Fills one list row per footprint entry with its day, month, time, address and content text, plus
 * three images that Glide loads. Each row's views are looked up once when it is inflated and kept
 * in a ViewHolder stored as the view's tag, so recycled rows skip the lookups. The caller's list
 * is held by reference, so edits to it appear after notifyDataSetChanged.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.FuPinZuJiLieBiaoBean;

import java.util.List;

public class FuPinZuJiLieBiaoAdapter extends BaseAdapter {


    private Context context;
    private List<FuPinZuJiLieBiaoBean.ListBean> orderList;

    /**
     * The list must not be null, because getCount calls size on it without a check.
     */
    public FuPinZuJiLieBiaoAdapter(Context context, List<FuPinZuJiLieBiaoBean.ListBean> orderList) {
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
        // A null convertView means there is no recycled row. The layout is inflated with the
        // parent, which supplies layout params, but it is not attached, and the found views are
        // cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bangfu_zuji_liebiao, parent,false);
            holder = new ViewHolder();
            holder.item_iv_first= (ImageView)convertView.findViewById(R.id.item_iv_first);
            holder.item_iv_second= (ImageView)convertView.findViewById(R.id.item_iv_second);
            holder.item_iv_third= (ImageView)convertView.findViewById(R.id.item_iv_third);
            holder.tv_neirong= (TextView) convertView.findViewById(R.id.tv_neirong);
            holder.tv_time= (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_yue= (TextView) convertView.findViewById(R.id.tv_yue);
            holder.tv_dizhi= (TextView) convertView.findViewById(R.id.tv_dizhi);
            holder.tv_ri = (TextView) convertView.findViewById(R.id.tv_ri);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every text is written on each call, so a reused row shows this position's values and not
        // those of the row it last showed.
        holder.tv_ri.setText(orderList.get(position).getDay());
        holder.tv_yue.setText(orderList.get(position).getMonth());
        holder.tv_time.setText(orderList.get(position).getTimes());
        holder.tv_dizhi.setText(orderList.get(position).getAddress());
        holder.tv_neirong.setText(orderList.get(position).getContent());
        // Glide ties each request to the context's lifecycle and replaces any earlier load into
        // the same ImageView, so a recycled row does not receive an older row's image.
        Glide.with(context).load(orderList.get(position).getImage_one())
                .into(holder.item_iv_first);
        Glide.with(context).load(orderList.get(position).getImage_two())
                .into(holder.item_iv_second);
        Glide.with(context).load(orderList.get(position).getImage_san())
                .into(holder.item_iv_third);

        return convertView;
    }



    /**
     * The views of one row, found once at inflation.
     */
    class ViewHolder {
        ImageView item_iv_first,item_iv_second,
                item_iv_third;
        TextView tv_ri,tv_yue,tv_dizhi,tv_time,tv_neirong;
    }
}
