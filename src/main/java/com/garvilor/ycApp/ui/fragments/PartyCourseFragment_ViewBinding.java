/*
 * Implements the ButterKnife Unbinder for PartyCourseFragment: the constructor finds the refresh
 * layout, banner and course grid in the given root view and stores them in the fragment's fields.
 * unbind clears those fields afterwards, so the fragment stops holding the views.
 */
package com.garvilor.ycApp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.widget.GridViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class PartyCourseFragment_ViewBinding implements Unbinder {
  private PartyCourseFragment target;

  @UiThread
  public PartyCourseFragment_ViewBinding(PartyCourseFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", MZBannerView.class);
    target.gvCourse = Utils.findRequiredViewAsType(source, R.id.gv_course, "field 'gvCourse'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyCourseFragment target = this.target;
    // A second unbind call throws rather than passing silently, because target is set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.bannerView = null;
    target.gvCourse = null;
  }
}
