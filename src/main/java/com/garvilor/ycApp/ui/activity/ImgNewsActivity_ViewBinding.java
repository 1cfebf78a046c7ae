/*
 * Binds the refresh layout and the list view of an ImgNewsActivity by id, searching the window's
 * decor view unless another root is given. unbind sets both fields to null and throws if it is
 * called a second time.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ImgNewsActivity_ViewBinding implements Unbinder {
    private ImgNewsActivity target;

    @UiThread
    public ImgNewsActivity_ViewBinding(ImgNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImgNewsActivity_ViewBinding(ImgNewsActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is missing or the view has
        // another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvImgNews = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvImgNews'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rvImgNews = null;
    }
}
