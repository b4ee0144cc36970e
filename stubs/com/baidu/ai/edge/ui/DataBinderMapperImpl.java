/*
 * Stand-in for the Baidu EasyEdge UI module's generated DataBinderMapperImpl (com.baidu.ai.edge.ui),
 * which no registry serves. The app's mapper lists it as a dependency; the module's own screens are
 * not here, so it maps no layouts: every lookup answers "not mine" (null or 0).
 */
package com.baidu.ai.edge.ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
