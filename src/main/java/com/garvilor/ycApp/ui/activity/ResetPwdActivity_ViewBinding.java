/*
 * ButterKnife binding that assigns ResetPwdActivity's three annotated view fields from a root view
 * and nulls them on unbind.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Defaults the root to the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    // Throws if a view id is absent or has another type, and names the field in the message.
    target.ed_new_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd1_forgot2, "field 'ed_new_pwd'", EditText.class);
    target.ed_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd2_forgot2, "field 'ed_confirm_pwd'", EditText.class);
    target.tv_next_forgot2 = Utils.findRequiredViewAsType(source, R.id.submit_forgot2, "field 'tv_next_forgot2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_new_pwd = null;
    target.ed_confirm_pwd = null;
    target.tv_next_forgot2 = null;
  }
}
