/*
 * Binds the single RecyclerView of ViewHistoryActivity from a root view, which is the window decor
 * view by default, and clears that field again in unbind.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class ViewHistoryActivity_ViewBinding implements Unbinder {
    private ViewHistoryActivity target;

    @UiThread
    public ViewHistoryActivity_ViewBinding(ViewHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewHistoryActivity_ViewBinding(ViewHistoryActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_history, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewHistoryActivity target = this.target;
        // unbind may run only once: target is already null on a second call, so it throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
