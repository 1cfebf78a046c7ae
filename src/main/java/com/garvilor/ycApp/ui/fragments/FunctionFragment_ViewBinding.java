/*
 * Connects FunctionFragment's rv field to the RecyclerView with id rv_function in the given root
 * view, and sets the field back to null in unbind. The constructor needs the inflated layout.
 * unbind can run only once, because a second call throws.
 */
package com.garvilor.ycApp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class FunctionFragment_ViewBinding implements Unbinder {
  private FunctionFragment target;

  @UiThread
  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    this.target = target;

    // Throws if rv_function is missing or is not a RecyclerView. The quoted field name is used in
    // that error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so the guard above rejects any later
    // unbind.
    this.target = null;

    target.rv = null;
  }
}
