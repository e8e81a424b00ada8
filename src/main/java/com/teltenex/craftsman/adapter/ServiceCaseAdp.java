/*
 * Displays a list of service case records as rows, each showing a picture count, title, address,
 * creation time and one image. getView inflates a row layout only when the list has no recycled
 * row to offer. It stores the looked-up child views in a ViewHolder kept in the row's tag, so a
 * reused row skips the findViewById calls. It then fills the row from the record at that position,
 * and the image loads through the shared ImageLoader.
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
import com.teltenex.craftsman.othermobile.ServiceCaseMobile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ServiceCaseAdp extends BaseAdapter {
    private Context context;
    /**
     * Stored by reference, so getCount and getView always read the caller's current list contents.
     */
    private List<ServiceCaseMobile> list;

    public ServiceCaseAdp(Context context, List<ServiceCaseMobile> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row is available for reuse; otherwise the holder saved in
        // the tag already points at that row's children.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_service_case, null);
            holder.iv_service_big = ((ImageView) convertView.findViewById(R.id.iv_service_big));
            holder.tv_service_small = ((TextView) convertView.findViewById(R.id.tv_service_small));
            holder.tv_service_tittle = ((TextView) convertView.findViewById(R.id.tv_service_tittle));
            holder.tv_anli_place = ((TextView) convertView.findViewById(R.id.tv_anli_place));
            holder.tv_more_time = ((TextView) convertView.findViewById(R.id.tv_more_time));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Builds "共N张" from the picture count, for example a count of 3 gives "共3张"; the size is
        // reapplied on every bind and setTextSize(int) is read as scaled pixels.
        holder.tv_service_small.setText("共" + list.get(position).getPicCount() + "张");
        holder.tv_service_small.setTextSize(15);
        holder.tv_service_tittle.setText(list.get(position).getTitle());
        holder.tv_anli_place.setText(list.get(position).getAddress());
        holder.tv_more_time.setText(list.get(position).getCreateTime());
        // Called on every bind, including for a recycled row, so the ImageView gets the image for
        // the current position using the options shared from MyApplication.
        ImageLoader.getInstance().displayImage(list.get(position).getPicPath(), holder.iv_service_big, MyApplication.options);
        return convertView;
    }



    /**
     * Caches one row's child views so rebinding a recycled row needs no lookups.
     */
    class ViewHolder {
        TextView tv_service_small, tv_anli_place, tv_more_time, tv_service_tittle;
        ImageView iv_service_big;
    }
}
