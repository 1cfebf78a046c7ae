/*
 * Binds StudyGardenActivity's tab RecyclerView and fragment container from their layout ids and
 * nulls both on unbind. The one-argument constructor searches the window's decor view.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class StudyGardenActivity_ViewBinding implements Unbinder {
  private StudyGardenActivity target;

  @UiThread
  public StudyGardenActivity_ViewBinding(StudyGardenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyGardenActivity_ViewBinding(StudyGardenActivity target, View source) {
    this.target = target;

    target.rvTabTitles = Utils.findRequiredViewAsType(source, R.id.rv_title_tab, "field 'rvTabTitles'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyGardenActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTabTitles = null;
    target.frameLayout = null;
  }
}
