/*
 * Fills each cell of a case's picture strip with an image and a caption, both taken from one
 * CaseMobile.Surrounding. CaseFragmentAdp builds one of these for every case row it binds and lays
 * its grid out as a single row.
 */
package com.teltenex.craftsman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.othermobile.CaseMobile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HorizontaScrollViewAdp extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference; it may be null, in which case no cells are shown.
     */
    List<CaseMobile.Surrounding> piclist;
    public HorizontaScrollViewAdp(Context context, List<CaseMobile.Surrounding> list) {
        this.context=context;
        piclist=list;
    }
    @Override
    public int getCount() {
        return piclist!=null? piclist.size():0;
    }
    @Override
    public Object getItem(int i) {
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView==null){
            holder=new ViewHolder();
            convertView=View.inflate(context,R.layout.adapter_horizontascrollview,null);
            holder.hsv_iv = (ImageView) convertView.findViewById(R.id.hsv_iv);
            holder.hsv_tv= (TextView) convertView.findViewById(R.id.hsv_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Loads the picture with the loader's default options; the caption comes from the same
        // entry, so image and caption stay paired by position.
        ImageLoader.getInstance().displayImage(piclist.get(i).getPicPath(),holder.hsv_iv);
       holder.hsv_tv.setText(piclist.get(i).getCatename());
        return convertView;
    }
    class ViewHolder{
        ImageView hsv_iv;
        TextView hsv_tv;
    }
}
