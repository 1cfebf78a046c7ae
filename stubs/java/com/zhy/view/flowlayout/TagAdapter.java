/*
 * Stand-in for TagAdapter of hongyang's flowlayout library (com.zhy.view.flowlayout): a small
 * working replacement written for this app. It reads the caller's list itself (not a copy), so
 * after changing that list the caller calls notifyDataChanged() and the TagFlowLayout showing it
 * rebuilds its tags.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /** The view for the tag at position; it is added to parent by the layout. */
    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuildTags();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
