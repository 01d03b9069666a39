/*
 * Shows the pictures of one folder as a checkable grid. Each bind sets a cell's box from whether
 * its path is in selectList. Taps are reported to the OnItemClickListener with the cell's position
 * and path, and the listener decides what selectList holds. notifyDataChanged swaps in another
 * folder's paths while the selection stays as it is.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obveria.xinfupinyonghu.R;

import java.util.List;

//一个文件夹里的图片，已选中的打勾；勾选变化交给 OnItemClickListener
public class PicGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * This is the caller's list itself, so paths the caller adds or removes show as checked or
     * unchecked on the next bind.
     */
    private List<String> selectList;
    /**
     * Must be set before any box is tapped, because the tap handler calls it without a null check.
     */
    private OnItemClickListener listener;

    public PicGridAdapter(Context context, List<String> list, GridView gridView, List<String> selectList) {
        this.context = context;
        this.list = list;
        this.selectList = selectList;
    }

    //换成另一个文件夹的图片
    public void notifyDataChanged(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic, parent, false);
            holder = new ViewHolder();
            holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
            holder.cb_pic = (CheckBox) convertView.findViewById(R.id.cb_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String path = list.get(position);
        // Set from selectList on every bind, so a recycled box never shows the previous picture's
        // state.
        holder.cb_pic.setChecked(selectList.contains(path));
        ImageLoader.getInstance().displayImage("file://" + path, holder.iv_pic);
        //点击勾选框后报告新的勾选状态，监听里再调 setChecked 不会重复回调
        holder.cb_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is replaced on every bind because a recycled holder moves between
                // positions. It captures this bind's position and path.
                listener.onItemClick(holder.cb_pic, position, path, holder.cb_pic.isChecked());
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView iv_pic;
        CheckBox cb_pic;
    }

    public interface OnItemClickListener {
        void onItemClick(CheckBox checkBox, int position, String path, boolean isChecked);
    }
}
