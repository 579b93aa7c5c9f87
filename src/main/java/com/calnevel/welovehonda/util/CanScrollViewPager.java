package com.calnevel.welovehonda.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager for the tabbed screens. Screens only use the ViewPager API on it (adapter, page listener,
 * current item), so swiping works as in a plain ViewPager.
 */
public class CanScrollViewPager extends ViewPager {
    public CanScrollViewPager(Context context) {
        super(context);
    }

    public CanScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
