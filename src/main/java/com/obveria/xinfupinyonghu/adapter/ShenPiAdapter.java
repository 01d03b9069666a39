/*
 * Binds each approval entry to a row with two texts: the status goes into tv_shijian_shenpi and
 * the title into tv_name_shijian. Rows are reused, and their views are cached in a ViewHolder
 * stored as the tag. The caller's list is read directly on every call, so it must not be null, and
 * edits to it appear after notifyDataSetChanged.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.ShenPiBean;

import java.util.List;

public class ShenPiAdapter extends BaseAdapter {
    private Context context;
    private List<ShenPiBean.ListBean> listBeenList;

    public ShenPiAdapter(Context context, List<ShenPiBean.ListBean> listBeenList) {
        this.context = context;
        this.listBeenList = listBeenList;
    }

    @Override
    public int getCount() {
        // There is no null check here; an empty list gives zero rows.
        return listBeenList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry.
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
            // The row is inflated with the parent for layout params but not attached, which the
            // adapter view requires.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shenpi, parent,false);
            holder = new ViewHolder();
            holder.tv_shijian_shenpi = (TextView)convertView.findViewById(R.id.tv_shijian_shenpi);
            holder.tv_name_shijian = (TextView)convertView.findViewById(R.id.tv_name_shijian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Both texts are set on every bind, so a reused row shows this position's values.
        holder.tv_shijian_shenpi.setText(listBeenList.get(position).getStatues());
        holder.tv_name_shijian.setText(listBeenList.get(position).getTitle());

        return convertView;
    }

    class ViewHolder {
        TextView tv_shijian_shenpi,tv_name_shijian;
    }
}
