/*
 * Replacement of com.cjj.MaterialRefreshListener (MaterialRefreshLayout library), which no
 * registry serves: told when the user pulls a MaterialRefreshLayout down to refresh.
 */
package com.cjj;

public interface MaterialRefreshListener {
    void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
