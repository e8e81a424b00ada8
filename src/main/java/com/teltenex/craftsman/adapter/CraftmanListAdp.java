/*
 * Lists craftsmen, one row each, with a round avatar and labelled figures: years in the trade,
 * distance, orders taken and consultations. getView reuses row views through a holder and loads
 * the avatar with the application-wide round image options.
 */
package com.teltenex.craftsman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.othermobile.CraftemanList;
import com.teltenex.craftsman.views.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class CraftmanListAdp extends BaseAdapter {
    /**
     * Kept by reference; getItem returns these entries and getItemId the position.
     */
    private List<CraftemanList> list;
    private Context context;
    DisplayImageOptions options;


    public CraftmanListAdp(Context context, List<CraftemanList> list) {
        this.context = context;
        this.list = list;
        imageOption();
    }

    private void imageOption() {
        options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(90)).cacheInMemory(true).cacheOnDisc(true).build(); //构建完成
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.manmess, null);
            holder.iv_crepic = (RoundImageView) convertView.findViewById(R.id.iv_crepic);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_ruha = (TextView) convertView.findViewById(R.id.tv_ruha);
            holder.tv_jiedan = (TextView) convertView.findViewById(R.id.tv_jiedan);
            holder.tv_juli = (TextView) convertView.findViewById(R.id.tv_juli);
            holder.tv_zixun = (TextView) convertView.findViewById(R.id.tv_zixun);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position).getRealname());
        // Each figure is concatenated into its label, so a null field shows as the text "null".
        holder.tv_ruha.setText("入行：" + list.get(position).getEntrytime() + "年");
        holder.tv_juli.setText("距离：" + list.get(position).getDistance());
        holder.tv_jiedan.setText("接单：" + list.get(position).getServiceCount() + "次");
        holder.tv_zixun.setText("咨询：" + list.get(position).getConsultCount() + "人");
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Appending an empty string turns a null path into the text "null", so the loader always
        // receives a String.
        imageLoader.displayImage(list.get(position).getPicPath()+"", holder.iv_crepic, MyApplication.roundImageOptions);
        return convertView;
    }

    /**
     * Holds the row's views once inflated and is stored as the row's tag.
     */
    class ViewHolder {
        TextView tv_name, tv_ruha, tv_jiedan, tv_juli, tv_zixun;
        RoundImageView iv_crepic;
    }
}
