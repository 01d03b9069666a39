/*
 * Shows the picture tiles for ShangChuanActivity. Each string is a remote url, a local file path,
 * or a placeholder containing "camera_default" that works as the add tile. The add tile stays
 * visible while the list has fewer than seven entries and is hidden from seven on. Each bind
 * resets the visibility of both views and the delete icon before choosing a branch, because a
 * recycled view may have been a hidden or restyled add tile.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.dangan.ShangChuanActivity;

import java.util.ArrayList;

public class ShangChuanDangAnAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> orderList = new ArrayList<>();
    private ShangChuanActivity activity;
    private int i;

    /**
     * The list is kept by reference, so the activity can add or remove paths and then call
     * notifyDataSetChanged.
     */
    public ShangChuanDangAnAdapter(ShangChuanActivity activity, ArrayList<String> orderList) {
        this.orderList = orderList;
        this.activity = activity;
        this.mContext = activity;

    }

    @Override
    public int getCount() {
        // A null list is reported as zero tiles.
        return orderList == null ? 0 : orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {

            holder = new MyHolder();
            convertView = View.inflate(activity, R.layout.item_type, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.pic_iv);
            holder.deleimageview = (ImageView) convertView.findViewById(R.id.iv_delete);

            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // Undoes the drawable swap that the add-tile branch applies to the delete icon.
        holder.deleimageview.setImageResource(R.mipmap.icon_delete);
        // A recycled view may be a hidden add tile.
        holder.imageView.setVisibility(View.VISIBLE);
        holder.deleimageview.setVisibility(View.VISIBLE);

        // A path matching "camera_default" wins over "http" because it is checked first.
        String path = orderList.get(position);
        if (path.contains("camera_default")) {
            //添加图片的占位项：数量达到上限时隐藏
            if (orderList.size() >= 7) {
                // Reached at seven entries, for example six pictures plus the placeholder. With
                // five pictures the size is 6, so the add image is shown.
                holder.imageView.setVisibility(View.GONE);
                holder.deleimageview.setVisibility(View.GONE);
            } else {
                holder.imageView.setImageResource(R.drawable.shangchuantupian6);
                holder.deleimageview.setImageResource(R.drawable.sfsdf);
            }
        } else if (path.contains("http")) {
            Glide.with(mContext).load(path).into(holder.imageView);
        }
        else {
            ImageLoader.getInstance().displayImage("file://" + path, holder.imageView, options);
            //本地图片路径就直接显示照片
        }

        return convertView;
    }


    /**
     * Picture view and delete icon of one tile.
     */
    class MyHolder {
        ImageView imageView, deleimageview;

    }

    DisplayImageOptions options;

}
