/*
 * Replacement of com.cjj.MaterialRefreshLayout, which no registry serves. It hands on to androidx
 * SwipeRefreshLayout: a pull-down calls the listener's onRefresh, finishRefresh stops the spinner
 * and setRefreshEnable switches pulling on or off. It offers pull-down only, no pull-up load more.
 */
package com.cjj;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MaterialRefreshLayout extends SwipeRefreshLayout {

    public MaterialRefreshLayout(Context context) {
        super(context);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(final MaterialRefreshListener listener) {
        setOnRefreshListener(listener == null ? null : () -> listener.onRefresh(this));
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void setRefreshEnable(boolean enable) {
        setEnabled(enable);
    }

    /** 太阳风格: 橙黄色转圈, 否则默认黑色; */
    public void setSunStyle(boolean isSunStyle) {
        if (isSunStyle) {
            setColorSchemeColors(Color.rgb(0xFF, 0x98, 0x00), Color.rgb(0xFF, 0xC1, 0x07));
        } else {
            setColorSchemeColors(Color.BLACK);
        }
    }

    /** 上拉加载更多: 这里没有, 只能关闭; */
    public void setLoadMore(boolean isLoadMore) {
        if (isLoadMore) {
            throw new UnsupportedOperationException("MaterialRefreshLayout here has no load more");
        }
    }
}
