/*
 * Binds the six views of WLActivity by id from a root view, which is the window decor view when
 * only the activity is given. unbind sets the same six fields back to null.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class WLActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between binding and unbind; it is null afterwards.
     */
    private WLActivity target;

    @UiThread
    public WLActivity_ViewBinding(WLActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WLActivity_ViewBinding(WLActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not the declared type, so the
        // activity_logistic layout must contain all six ids.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvList'", RecyclerView.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.express_status_tv, "field 'tvStatus'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.express_company_tv, "field 'tvCompany'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.express_number_tv, "field 'tvNum'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WLActivity target = this.target;
        // A second unbind call throws IllegalStateException, because target was already cleared by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.ivGoods = null;
        target.tvStatus = null;
        target.tvCompany = null;
        target.tvNum = null;
        target.tvNoData = null;
    }
}
