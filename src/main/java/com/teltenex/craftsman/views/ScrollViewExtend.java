/*
 * A ScrollView subclass that adds no behaviour; its only constructor is the one inflation uses
 * with XML attributes.
 */
package com.teltenex.craftsman.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The craftsman detail page's scroll view.
 */
public class ScrollViewExtend extends ScrollView {

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
