/*
 * Fragment that lays out one grid as a single horizontal row of fixed-width columns. onCreateView
 * inflates the layout and binds horizontalGv, so the setters work only after the view exists and
 * before onDestroyView unbinds it. Each setAdp form installs an adapter and then calls
 * setGridView, which sets the column count to the item count and the grid width to cover all
 * items.
 */
package com.teltenex.craftsman.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.adapter.HorizontaScrollViewAdp;
import com.teltenex.craftsman.othermobile.CaseMobile;
import com.teltenex.craftsman.tools.PixelUtil;

import java.util.List;

public class HorizontaScrollViewFragment extends Fragment {
    HorizontaScrollViewAdp hsvAdp;

    @Bind(R.id.horizontal_gv)
    GridViewForScrollView horizontalGv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_horizontascrollview, null,
                false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only this List form assigns hsvAdp, so refresh depends on this overload having been called
     * first.
     */
    public void setAdp(List<CaseMobile.Surrounding> list, int sizedp, int horizontalSpacing){
        hsvAdp = new HorizontaScrollViewAdp(getActivity(), list);
        horizontalGv.setAdapter(hsvAdp);
        // horizontalSpacing is given in dp and converted to pixels here, while sizedp stays in dp
        // and is scaled by the display density inside setGridView.
        setGridView(list.size(), sizedp, PixelUtil.dpToPx(getActivity(), horizontalSpacing));
    }

    public void refresh(){
        hsvAdp.notifyDataSetChanged();
    }
    public void setGridViewItem(AdapterView.OnItemClickListener listener){
        horizontalGv.setOnItemClickListener(listener);
    }
    public void setAdp(BaseAdapter adp, int sizedp, int horizontalSpacing){
        horizontalGv.setAdapter(adp);
        setGridView(adp.getCount(), sizedp, PixelUtil.dpToPx(getActivity(), horizontalSpacing));
    }

    /**
     * 设置GirdView参数
     */
    public void setGridView(int itemedit,int itemlength, int HorizontalSpacing) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Each item is given its width plus 4 dp. For example, 5 items of 80 dp at density 2.0
        // give a grid 840 px wide with 160 px columns.
        int allWidth = (int) ((itemlength+4) * itemedit * density);//总的宽度
        int itemWidth = (int) ((itemlength) * density);//单个的宽度
        // The fixed total width keeps every item on one row, and the height fills the parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.FILL_PARENT);
        horizontalGv.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        horizontalGv.setColumnWidth(itemWidth); // 设置列表项宽
        horizontalGv.setHorizontalSpacing(HorizontalSpacing); // 设置列间距
        // NO_STRETCH keeps each column at exactly itemWidth instead of spreading columns across
        // the set width.
        horizontalGv.setStretchMode(GridView.NO_STRETCH);
        horizontalGv.setNumColumns(itemedit); // 设置列数量=列表集合数
    }

    /**
     * 设置间隔
     */
    public void setGridView(int HorizontalSpacing) {
        horizontalGv.setHorizontalSpacing(HorizontalSpacing); // 设置列间距
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets horizontalGv to null, so the setters must not be called after the view is
        // destroyed.
        ButterKnife.unbind(this);
    }
}
