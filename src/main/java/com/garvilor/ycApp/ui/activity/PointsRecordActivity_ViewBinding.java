/*
 * Attaches the four views of the points-record screen to the PointsRecordActivity fields and
 * clears them in unbind. Lookups run under the window's decor view unless a root is given. A
 * missing view or a wrong type throws during construction.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointsRecordActivity_ViewBinding implements Unbinder {
  private PointsRecordActivity target;

  @UiThread
  public PointsRecordActivity_ViewBinding(PointsRecordActivity target) {
    // Searches the whole activity layout, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsRecordActivity_ViewBinding(PointsRecordActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not an ImageView; the quoted
    // text names the field.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvRecord'", RecyclerView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsRecordActivity target = this.target;
    // Guards against a second unbind, which finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.refreshLayout = null;
    target.rvRecord = null;
    target.ivLeft = null;
  }
}
