/*
 * Builds each banner page as a centre-cropped ImageView whose picture Universal Image Loader
 * fetches from the URL at that position, with the app's shared display options.
 */
package com.teltenex.craftsman.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltenex.craftsman.app.MyApplication;

/**
 * The home page banner: each source is a picture URL shown filling its page.
 */
public class SimpleImageBanner extends BaseBanner<String, SimpleImageBanner> {
    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // list and context are inherited from BaseBanner; displayImage loads asynchronously, so
        // the view is returned before its picture arrives.
        ImageLoader.getInstance().displayImage(list.get(position), iv, MyApplication.options);
        return iv;
    }
}
