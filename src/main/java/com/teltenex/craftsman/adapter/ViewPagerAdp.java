/*
 * Supplies a ViewPager with one ImageView per picture. instantiateItem builds a fresh image view,
 * starts loading the picture into it, adds it to the container and returns the view itself as the
 * page key. destroyItem removes that same view, and isViewFromObject matches pages by identity.
 */
package com.teltenex.craftsman.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.othermobile.ViewPagerMobile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pictures of a case, one page each. A null list counts as empty.
 */
public class ViewPagerAdp extends PagerAdapter {
    private Context context;
    private List<ViewPagerMobile> list;

    /** type is not kept: the pages look the same whatever it is. */
    public ViewPagerAdp(Context context, List<ViewPagerMobile> list, int type) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        // FIT_CENTER keeps the whole picture visible at its own aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().displayImage(list.get(position).getPicPath(), iv, MyApplication.options);
        container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are not reused, so a page that comes back gets a new ImageView and loads its
        // picture again.
        container.removeView((View) object);
    }
}
