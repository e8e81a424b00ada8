/*
 * Binds encyclopedia entries to list rows using the view holder pattern. getView inflates a row
 * only when no recycled one is offered and caches its three views in a ViewHolder stored as the
 * row's tag. It then sets the title, date and picture of the entry at that position. The picture
 * is fetched through the shared ImageLoader with the app-wide display options.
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
import com.teltenex.craftsman.othermobile.EncycleMobile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Encyclopedia rows: the entry's picture, title and date. A null list counts as empty.
 */
public class EncycleAdp extends BaseAdapter {
    private Context context;
    private List<EncycleMobile> list;

    public EncycleAdp(Context context, List<EncycleMobile> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps the list view from calling getItem or getView on it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it carries no identity of the entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag, so view lookups by id happen
        // once per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_service_case, null);
            holder.iv_service_big = (ImageView) convertView.findViewById(R.id.iv_service_big);
            holder.tv_service_tittle = (TextView) convertView.findViewById(R.id.tv_service_tittle);
            holder.tv_more_time = (TextView) convertView.findViewById(R.id.tv_more_time);
            // The row shares the case layout; an entry has no picture count or place.
            convertView.findViewById(R.id.tv_service_small).setVisibility(View.GONE);
            // Both views are hidden only at inflate time; recycled rows stay GONE because the bind
            // step never shows them again.
            convertView.findViewById(R.id.tv_anli_place).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EncycleMobile mobile = list.get(position);
        holder.tv_service_tittle.setText(mobile.getTitle());
        holder.tv_more_time.setText(mobile.getCreateTime());
        // Every bind reloads the picture, even on a recycled row, so a reused row takes the new
        // entry's image.
        ImageLoader.getInstance().displayImage(mobile.getPicPath(), holder.iv_service_big, MyApplication.options);
        return convertView;
    }

    class ViewHolder {
        TextView tv_service_tittle, tv_more_time;
        ImageView iv_service_big;
    }
}
