/*
 * Connects StudyGardenFragment's refresh layout and list fields to the views refresh_layout and
 * rv_list in the given root, and clears both on unbind. Each lookup throws if the view is missing
 * or has another type. unbind works once only; a second call throws because target is already
 * null.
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

public class StudyGardenFragment_ViewBinding implements Unbinder {
  private StudyGardenFragment target;

  @UiThread
  public StudyGardenFragment_ViewBinding(StudyGardenFragment target, View source) {
    this.target = target;

    // SmartRefreshLayout is a library type, so the view with id refresh_layout in the layout must
    // be that class, or this lookup throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyGardenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears both fields set in the constructor, so the fragment keeps no reference to the views.
    target.refreshLayout = null;
    target.rvList = null;
  }
}
