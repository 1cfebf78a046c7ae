/*
 * Links the three @BindView fields of HomeChildFragment to views in its inflated layout and clears
 * them again. The constructor looks up each id and casts it to the field's type, failing at once
 * if a view is absent. unbind nulls the fields and its own target, so a second call throws.
 */
package com.garvilor.ycApp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeChildFragment_ViewBinding implements Unbinder {
  private HomeChildFragment target;

  @UiThread
  public HomeChildFragment_ViewBinding(HomeChildFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_listview, "field 'recyclerView'", RecyclerView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChildFragment target = this.target;
    // A second unbind finds the target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivSign = null;
  }
}
