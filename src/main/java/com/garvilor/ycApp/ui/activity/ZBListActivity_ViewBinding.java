/*
 * Finds the list and refresh views of a ZBListActivity in a view tree and writes them into its
 * fields; unbind sets them to null. The content view must be set first, and each binding unbinds
 * only once.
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

/**
 * Binds the list and refresh layout of ZBListActivity; a missing or mistyped view throws.
 */
public class ZBListActivity_ViewBinding implements Unbinder {
  private ZBListActivity target;

  /**
   * The decor view is the search root, so this constructor is for use after the layout is set.
   */
  @UiThread
  public ZBListActivity_ViewBinding(ZBListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZBListActivity_ViewBinding(ZBListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZBListActivity target = this.target;
    // The binding's own reference is already null after the first unbind, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
