/*
 * Binds one album folder per grid cell, showing its cover, its name and its picture count. getView
 * reuses recycled cells through the ViewHolder kept in the view's tag. Each cell's layout is
 * therefore inflated, and its views looked up, only once.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.bean.ImageBeanEntity;

import java.util.List;

//相册文件夹：封面、文件夹名、图片数
public class AlbumGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly on every bind, so the caller must call notifyDataSetChanged after changing it.
     */
    private List<ImageBeanEntity> list;

    public AlbumGridAdapter(Context context, List<ImageBeanEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        //没有图片时 AlbumActivitys 传入 null
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_album, parent, false);
            holder = new ViewHolder();
            holder.iv_cover = (ImageView) convertView.findViewById(R.id.iv_album_cover);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_album_name);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_album_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageBeanEntity bean = list.get(position);
        holder.tv_name.setText(bean.getFolderName());
        // The count is converted to text first. Passing the int directly would make setText treat
        // it as a string resource id.
        holder.tv_count.setText(String.valueOf(bean.getImageCounts()));
        ImageLoader.getInstance().displayImage("file://" + bean.getTopImagePath(), holder.iv_cover);

        return convertView;
    }

    /**
     * Caches the cell's three views so that binding skips findViewById.
     */
    class ViewHolder {
        ImageView iv_cover;
        TextView tv_name, tv_count;
    }
}
