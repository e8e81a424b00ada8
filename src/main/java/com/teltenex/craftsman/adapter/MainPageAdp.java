/*
 * Binds trade entries to grid cells with the view holder pattern. A cell inflates
 * adapter_horizontascrollview only when no recycled view is offered and keeps its image and text
 * views in a ViewHolder tag. On each call it sets the trade name and loads the picture through the
 * shared ImageLoader.
 */
package com.teltenex.craftsman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.othermobile.UpfillterMobile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The home page grid of trades: each cell shows the trade's picture and name. A null list counts
 * as empty.
 */
public class MainPageAdp extends BaseAdapter {
    private Context context;
    private List<UpfillterMobile> list;

    public MainPageAdp(Context context, List<UpfillterMobile> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means getView never indexes a missing list.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_horizontascrollview, null);
            holder.hsv_iv = (ImageView) convertView.findViewById(R.id.hsv_iv);
            holder.hsv_tv = (TextView) convertView.findViewById(R.id.hsv_tv);
            convertView.setTag(holder);
        } else {
            // The tag set at inflate time holds the cached views.
            holder = (ViewHolder) convertView.getTag();
        }
        UpfillterMobile mobile = list.get(position);
        holder.hsv_tv.setText(mobile.getCatename());
        // Loading on every bind replaces whatever picture a recycled cell showed before.
        ImageLoader.getInstance().displayImage(mobile.getPicPath(), holder.hsv_iv, MyApplication.options);
        return convertView;
    }

    class ViewHolder {
        ImageView hsv_iv;
        TextView hsv_tv;
    }
}
