/*
 * Links the refresh layout and list fields of OrderFeedbackFragment to views in its inflated
 * layout and clears them again. Each lookup checks that the id exists and casts it to the field's
 * type. unbind drops both fields and its own target, so it may be called only once.
 */
package com.garvilor.ycApp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderFeedbackFragment_ViewBinding implements Unbinder {
  private OrderFeedbackFragment target;

  @UiThread
  public OrderFeedbackFragment_ViewBinding(OrderFeedbackFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFeedbackFragment target = this.target;
    // A second unbind finds the target already cleared and throws here, rather than silently
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
