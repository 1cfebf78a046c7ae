package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CovertRecordActivity_ViewBinding implements Unbinder {
  private CovertRecordActivity target;

  @UiThread
  public CovertRecordActivity_ViewBinding(CovertRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CovertRecordActivity_ViewBinding(CovertRecordActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CovertRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvRecord = null;
  }
}
