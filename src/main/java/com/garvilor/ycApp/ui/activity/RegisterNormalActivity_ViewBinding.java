/*
 * ButterKnife binding that assigns RegisterNormalActivity's seven annotated view fields from a
 * root view and clears them again on unbind.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class RegisterNormalActivity_ViewBinding implements Unbinder {
  private RegisterNormalActivity target;

  @UiThread
  public RegisterNormalActivity_ViewBinding(RegisterNormalActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNormalActivity_ViewBinding(RegisterNormalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the field
    // description appears in the message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etCpwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etCpwd'", EditText.class);
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btnCode'", Button.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNormalActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the activity.
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etCode = null;
    target.etPwd = null;
    target.etCpwd = null;
    target.btnCode = null;
    target.tvRegister = null;
  }
}
