/*
 * Fills the two view fields of TeamBuildingActivity by looking up their ids under a root view, and
 * empties them again in unbind. The one-argument constructor uses the window's decor view as that
 * root.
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

public class TeamBuildingActivity_ViewBinding implements Unbinder {
  private TeamBuildingActivity target;

  @UiThread
  public TeamBuildingActivity_ViewBinding(TeamBuildingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamBuildingActivity_ViewBinding(TeamBuildingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and its
    // message names the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rvTeam'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamBuildingActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvTeam = null;
  }
}
