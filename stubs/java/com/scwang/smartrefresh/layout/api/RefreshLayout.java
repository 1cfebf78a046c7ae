/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh, 1.1.x API):
 * a small working replacement written for this app. It has only the member the app calls on the
 * layout handed to its listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** true: pulling up no longer loads more, until a refresh finishes or false is set. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
