/*
 * Binds LoginActivity's six annotated views (back and login images, phone and password fields,
 * register and forgot-password texts) by id from a source view and nulls them all in unbind.
 * Butter Knife's findRequiredViewAsType throws when an id is not found or the view is not of the
 * declared class, so the layout must contain all six ids.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone_login, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd_login, "field 'etPwd'", EditText.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    target.tvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_register_login, "field 'tvToRegister'", TextView.class);
    target.tvToFindPWD = Utils.findRequiredViewAsType(source, R.id.tv_forgotpwd_login, "field 'tvToFindPWD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before the fields, so calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etPhone = null;
    target.etPwd = null;
    target.ivLogin = null;
    target.tvToRegister = null;
    target.tvToFindPWD = null;
  }
}
