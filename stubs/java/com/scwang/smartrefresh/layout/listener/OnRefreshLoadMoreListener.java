/*
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener (com.scwang.smartrefresh, 1.1.x API):
 * a small working replacement written for this app.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    /** Called when the user pulls up past the threshold at the bottom of the content. */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    /** Called when the user pulls down past the threshold at the top of the content. */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
