/*
 * Lists posts, each row with an avatar, nickname, time, text and, when the post has pictures, a
 * one-row strip of them. getView fills the text and avatar in both branches. Only for posts with
 * pictures does it show the strip, give its grid a new ContentHorizonAdp and size it through
 * setGridView. Avatars load through the image loader with the rounded options built once in the
 * constructor.
 */
package com.teltenex.craftsman.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.othermobile.ContentMobile;
import com.teltenex.craftsman.views.GridViewForScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ContentAdp extends BaseAdapter {
    private List<ContentMobile> list;
    private Context context;
    Fragment activity;
    /**
     * Shared by every row: rounded corners of radius 90 px, cached in memory and on disc.
     */
    DisplayImageOptions op;

    /**
     * activity supplies both the context for the picture adapter and the display metrics, so it
     * must be attached to an Activity when rows are drawn.
     */
    public ContentAdp(Context context, List<ContentMobile> list, Fragment activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        imageOption();
    }


    private void imageOption() {
        op = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(90)).cacheInMemory(true).cacheOnDisc(true).build(); //构建完成
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null and id 0; rows are read straight from list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.adapter_content, null);
            holder.iv_con_pic = (ImageView) convertView.findViewById(R.id.iv_con_pic);
            holder.tv_con_name = (TextView) convertView.findViewById(R.id.tv_con_name);
            holder.tv_con_time = (TextView) convertView.findViewById(R.id.tv_con_time);
            holder.tv_con1 = (TextView) convertView.findViewById(R.id.tv_con1);
            holder.gv = (GridViewForScrollView) convertView.findViewById(R.id.horizontal_gv);
            holder.hs = (HorizontalScrollView) convertView.findViewById(R.id.hs_ll_adapter);
            holder.ll = (LinearLayout) convertView.findViewById(R.id.ll_imager_adapter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getListStr() must not be null; an empty list hides the picture strip.
        if (list.get(position).getListStr().size() > 0) {
            holder.ll.setVisibility(View.VISIBLE);
            // A new adapter on each bind, so a recycled row never shows the previous post's
            // pictures.
            ContentHorizonAdp Horizonadp = new ContentHorizonAdp(activity.getActivity(), list.get(position).getListStr());
            holder.tv_con_name.setText(list.get(position).getNickname());
            holder.tv_con_time.setText(list.get(position).getLastTime());
            holder.tv_con1.setText(list.get(position).getContent());
            ImageLoader.getInstance().displayImage(list.get(position).getPicPath(), holder.iv_con_pic, op);
            holder.gv.setAdapter(Horizonadp);
            setGridView(list.get(position).getListStr().size(), holder.gv);

        } else {
            // Only the container is hidden; its grid keeps whatever adapter a recycled row gave
            // it.
            holder.ll.setVisibility(View.GONE);
            holder.tv_con_name.setText(list.get(position).getNickname());
            holder.tv_con_time.setText(list.get(position).getLastTime());
            holder.tv_con1.setText(list.get(position).getContent());
            ImageLoader.getInstance().displayImage(list.get(position).getPicPath(), holder.iv_con_pic, op);
        }
        return convertView;
    }

    /**
     * Filled once when a row is inflated and stored as that row's tag.
     */
    class ViewHolder {
        ImageView iv_con_pic;
        TextView tv_con_name, tv_con_time, tv_con1;
        GridViewForScrollView gv;
        HorizontalScrollView hs;
        LinearLayout ll;

    }

    private void setGridView(int size, GridViewForScrollView gridview) {
        // Example: 2 pictures at density 3.0 give a grid 2 × 94 × 3 = 564 px wide with 270 px
        // columns.
        int length = 90;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (length + 4) * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        gridview.setLayoutParams(params);
        gridview.setColumnWidth(itemWidth);//条目宽度
        gridview.setHorizontalSpacing(0);//间隔设置0
        gridview.setStretchMode(GridView.NO_STRETCH);
        // One column per picture keeps them in a single row that can run past the screen width.
        gridview.setNumColumns(size);
    }
}
