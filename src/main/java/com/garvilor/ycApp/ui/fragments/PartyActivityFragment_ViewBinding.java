/*
 * ButterKnife binding for PartyActivityFragment: the constructor finds the refresh layout and
 * RecyclerView by id and assigns them. A missing view or one of the wrong type throws, with the
 * quoted field name in the message. unbind clears both fields and throws if it is called again
 * after the target has been cleared.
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

public class PartyActivityFragment_ViewBinding implements Unbinder {
  private PartyActivityFragment target;

  @UiThread
  public PartyActivityFragment_ViewBinding(PartyActivityFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvActivitys = Utils.findRequiredViewAsType(source, R.id.recycle_listview_activity, "field 'rvActivitys'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw.
    this.target = null;

    target.refreshLayout = null;
    target.rvActivitys = null;
  }
}
