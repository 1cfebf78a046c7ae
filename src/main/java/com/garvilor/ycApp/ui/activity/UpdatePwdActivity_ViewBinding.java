/*
 * Fills the four view fields of UpdatePwdActivity by looking up ids under a root view, and sets
 * them to null in unbind. The one-argument constructor uses the window's decor view as the root.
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

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
    this.target = target;

    // The old-password field is bound to the view with id ed_pwd_phone; if that id is missing or
    // the view has the wrong type, binding fails here and the message names the field.
    target.ed_old_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd_phone, "field 'ed_old_pwd'", EditText.class);
    target.ed_new_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd_new1, "field 'ed_new_pwd'", EditText.class);
    target.ed_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd_new2, "field 'ed_confirm_pwd'", EditText.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm_modify, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_old_pwd = null;
    target.ed_new_pwd = null;
    target.ed_confirm_pwd = null;
    target.tv_confirm = null;
  }
}
