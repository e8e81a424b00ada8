/*
 * Supplies the picture cells of a post's strip: each cell inflates one image view and loads into
 * it the picture at the path stored at its position, through the shared image loader.
 */
package com.teltenex.craftsman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.teltenex.craftsman.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ContentHorizonAdp extends BaseAdapter {

    private Context context;
    private List<String> pilist;
    public ContentHorizonAdp(Context context, List<String> pilist) {
        this.context=context;
        this.pilist=pilist;
    }
    @Override
    public int getCount() {
        // A null list yields no cells instead of throwing.
        return pilist!=null?pilist.size():0;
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
            convertView=View.inflate(context,R.layout.oneimage,null);
            holder.iv_one = (ImageView) convertView.findViewById(R.id.iv_one);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Uses the loader's default options, so these pictures get no rounding; a recycled cell is
        // simply given the new path.
        ImageLoader.getInstance().displayImage(pilist.get(i),holder.iv_one);
        return convertView;
    }

   class ViewHolder{
        ImageView iv_one;
    }
}
