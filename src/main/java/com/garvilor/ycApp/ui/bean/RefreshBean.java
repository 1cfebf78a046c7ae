package com.garvilor.ycApp.ui.bean;

/**
 * EventBus message asking list screens to reload; isRefresh true means reload from page 1.
 */
public class RefreshBean {
    private boolean isRefresh;

    public RefreshBean(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
