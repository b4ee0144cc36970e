/*
 * A ViewPager whose swipe paging can be switched off at runtime through one flag that both touch
 * hooks read.
 */
package com.uni.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手势滑动翻页的ViewPager; 关闭后只能通过setCurrentItem切换页面
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mPagingEnabled = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while paging is disabled ViewPager never sees the event and
        // never intercepts children's touches or starts a drag.
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onTouchEvent(ev);
    }
}
