/*
 * Backs a ListView with a list of any item type, and subclasses only map an item to title text
 * and, if they choose, time text. getView inflates the layout for new rows, caches both TextViews
 * in a ViewHolder tag, and rebinds them from the item at each position.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.R;

import java.util.List;

/**
 * 每行一段标题(item_title_time 还有时间)的列表, 子类给出每行的文字
 */
public abstract class TextAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> orderList;
    private int layout;

    public TextAdapter(Context context, List<T> orderList, int layout) {
        this.context = context;
        this.orderList = orderList;
        this.layout = layout;
    }

    protected abstract String title(T item);

    /**
     * Returns null by default, so a layout that has a time view shows no time text unless a
     * subclass overrides this.
     */
    protected String time(T item) {
        return null;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the element, so a caller that wants the element must index its
        // own list.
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
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_item_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(title(orderList.get(position)));
        // findViewById gives null for layouts without tv_item_time, so time is skipped for those
        // rows.
        if (holder.tv_time != null) {
            holder.tv_time.setText(time(orderList.get(position)));
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_title, tv_time;
    }
}
