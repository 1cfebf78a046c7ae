/*
 * Binds and unbinds the views of VedioDetailActivity. The two-argument constructor looks up each
 * of nine ids in the given root view and assigns the view to the matching activity field, and
 * unbind sets those same fields back to null. The one-argument constructor uses the window's decor
 * view as the root.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.widget.MyJzvd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VedioDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, so a second unbind call is detected.
     */
    private VedioDetailActivity target;

    @UiThread
    public VedioDetailActivity_ViewBinding(VedioDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VedioDetailActivity_ViewBinding(VedioDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type. Every id must therefore exist in the inflated layout at
        // binding time.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.vedioPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'vedioPlayer'", MyJzvd.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'llComment'", LinearLayout.class);
        target.llViewComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottom, "field 'llViewComment'", RelativeLayout.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_comment_bottom, "field 'ivBottom'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VedioDetailActivity target = this.target;
        // This guard makes unbind single-use: the target reference is dropped first, and then each
        // view field is set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.vedioPlayer = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.refreshLayout = null;
        target.rvList = null;
        target.llComment = null;
        target.llViewComment = null;
        target.ivBottom = null;
    }
}
