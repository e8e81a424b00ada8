// Stand-in for FlycoPageIndicator (com.flyco.pageindicator): FlycoPageIndicaor (spelt so), a row
// of dots, one a page of a ViewPager, the current page's dot in another colour.
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class FlycoPageIndicaor extends LinearLayout {

    /**
     * These colours, like the 6 dp dot size and the 3 dp margin, are fixed here. The library takes
     * them from its XML attributes, and this stub's constructor only passes those attributes on to
     * LinearLayout.
     */
    private static final int SELECTED_COLOR = 0xFF4CAF50;
    private static final int UNSELECTED_COLOR = 0xFFCCCCCC;

    private ViewPager viewPager;
    private int count;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public FlycoPageIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Shows count dots and follows the pages of vp (page position modulo count). */
    public void setViewPager(ViewPager vp, int count) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        this.count = count;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        int margin = (int) (3 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            addView(dot, lp);
        }
        vp.addOnPageChangeListener(pageListener);
        select(vp.getCurrentItem());
    }

    private void select(int position) {
        if (count <= 0) {
            return;
        }
        int current = position % count;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? SELECTED_COLOR : UNSELECTED_COLOR);
            getChildAt(i).setBackground(dot);
        }
    }
}
