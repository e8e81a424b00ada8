// Stand-in for FlycoBanner (com.flyco.banner): BaseBanner, a view holding a support ViewPager of
// item views that a subclass makes (onCreateItemView); it turns the pages on a timer and reports
// a tap on an item with its position.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    /** Tap on a banner item. */
    public interface OnItemClickL {
        void onItemClick(int position);
    }

    /** Time between two page turns, in ms. */
    private static final long DELAY = 5000;

    protected Context context;
    /** The items, one page each. */
    protected List<E> list = new ArrayList<E>();

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnItemClickL onItemClickL;
    private boolean scrolling;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = list.size();
            if (!scrolling || count < 2) {
                return;
            }
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            handler.postDelayed(this, DELAY);
        }
    };

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the view of the item at position (list.get(position)). */
    public abstract View onCreateItemView(int position);

    /** Sets the items and shows them from the first. */
    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        this.list = list != null ? list : new ArrayList<E>();
        viewPager.setAdapter(new ItemAdapter());
        return (T) this;
    }

    /** Turns the pages every 5 s, round from the last to the first. */
    public void startScroll() {
        handler.removeCallbacks(turnPage);
        scrolling = true;
        handler.postDelayed(turnPage, DELAY);
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            startScroll();
        }
    }

    private class ItemAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View item = onCreateItemView(position);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickL != null) {
                        onItemClickL.onItemClick(position);
                    }
                }
            });
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
