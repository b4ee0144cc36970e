/*
 * One choice of a selection box: an id and a display name, both fixed when it is constructed.
 */
package com.uni.android.bean.Base;

/**
 * 选择框的一项: 编号与显示名称
 */
public class SelectBean {
    private final String id;
    private final String name;

    public SelectBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
