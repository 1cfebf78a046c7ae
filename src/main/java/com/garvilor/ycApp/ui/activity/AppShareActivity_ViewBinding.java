package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class AppShareActivity_ViewBinding implements Unbinder {
  private AppShareActivity target;

  @UiThread
  public AppShareActivity_ViewBinding(AppShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppShareActivity_ViewBinding(AppShareActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
