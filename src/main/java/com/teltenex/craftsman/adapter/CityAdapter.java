/*
 * Shows a city list in which a row carries a letter header only when its pinyin starts with a
 * different letter from the row above. The list is expected to arrive sorted by pinyin;
 * updateListView swaps in a new list and redraws.
 */
package com.teltenex.craftsman.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltenex.craftsman.HomeModule.CitymMobile;
import com.teltenex.craftsman.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private Context ct;
    private List<CitymMobile> list;

    public CityAdapter(Context ct, List<CitymMobile> list) {
        this.ct = ct;
        this.list = list;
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
            convertView = View.inflate(ct, R.layout.home_city_listitem, null);// 负责显示城市名称
            holder.mtvcityname = (TextView) convertView.findViewById(R.id.citylistitme_name);
            holder.mtvtitle = (TextView) convertView.findViewById(R.id.citylistiem_alpha);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();// 提升效率
        }
        // 设置数据
        holder.mtvcityname.setText(list.get(position).getCityname());
        // The full pinyin is set first, but it is replaced by the capital letter whenever the
        // header is shown.
        holder.mtvtitle.setText(list.get(position).getPinyin());// 给上面设置汉字的拼音

        // Throws if a pinyin is empty, because substring(0, 1) needs at least one character.
        String currentStr = list.get(position).getPinyin().substring(0, 1);
        String previewStr;// 上一条的首字母
        if ((position - 1) >= 0) {
            previewStr = list.get(position - 1).getPinyin().substring(0, 1);
        } else {
            // The first row compares against a space, so it shows a header unless its pinyin
            // starts with a space.
            previewStr = " ";
        }
        // 给头部加上字母
        if (!previewStr.equals(currentStr)) {
            holder.mtvtitle.setVisibility(View.VISIBLE);
            holder.mtvtitle.setText(currentStr.toUpperCase());// 转换为大写
        } else {
            holder.mtvtitle.setVisibility(View.GONE);// 隐藏控件不占空间
        }
        return convertView;
    }

    /**
     * 缓存条目中的控件，提高ListView运行效率
     */
    private class ViewHolder {
        TextView mtvtitle,// 首字母
                mtvcityname;// 城市名称
    }

    /**
     * 动态更新改变数据
     *
     * @param list
     */
    public void updateListView(List<CitymMobile> list) {
        // Keeps the new list by reference and redraws; no sorting is done here.
        this.list = list;
        notifyDataSetChanged();
    }
}
