/*
 * Connects the views of a GoodsDetailActivity layout to that activity's fields, and later
 * disconnects them. The constructor looks up each view by id under a root view and stores it in
 * the matching field of the target. unbind sets the same fields back to null and can succeed only
 * once, because it clears the stored target before it clears the fields.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.widget.ObservableScrollView;
import com.zhouwei.mzbanner.MZBannerView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind, and null afterwards; that null is how unbind detects a
     * second call.
     */
    private GoodsDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the quoted field when its id is absent under source
     * or the view has a different type, so the layout must contain all twelve ids.
     */
    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        this.target = target;

        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", MZBannerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
        target.tvDelineTime = Utils.findRequiredViewAsType(source, R.id.tv_deline_time, "field 'tvDelineTime'", TextView.class);
        // The id, not the field name, decides which view is bound: tvCovert receives the view with
        // id tv_covert_now.
        target.tvCovert = Utils.findRequiredViewAsType(source, R.id.tv_covert_now, "field 'tvCovert'", TextView.class);
        target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;
        target.scrollView = null;
        target.rlTitle = null;
        target.tvTitle = null;
        target.ivLeft = null;
        target.tvGoodsName = null;
        target.tvPoints = null;
        target.tvPrice = null;
        target.tvStockNum = null;
        target.tvDelineTime = null;
        target.tvCovert = null;
        target.llWeb = null;
    }
}
