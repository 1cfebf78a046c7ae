/*
 * Binds AllVillageActivity's listView field to the expandable list view with ID expand_listview,
 * and clears it on unbind. The one-argument constructor searches the window's decor view.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class AllVillageActivity_ViewBinding implements Unbinder {
  private AllVillageActivity target;

  @UiThread
  public AllVillageActivity_ViewBinding(AllVillageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllVillageActivity_ViewBinding(AllVillageActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVillageActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
