/*
 * Looks up the code-check screen's phone field, code field, get-code button and submit text by ID
 * in the given view, and stores them in CodeVerlidateActivity's fields. A missing or wrongly typed
 * view makes the constructor throw. The one-argument constructor searches the window's decor view,
 * and unbind nulls all four fields.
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

public class CodeVerlidateActivity_ViewBinding implements Unbinder {
  private CodeVerlidateActivity target;

  @UiThread
  public CodeVerlidateActivity_ViewBinding(CodeVerlidateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeVerlidateActivity_ViewBinding(CodeVerlidateActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when its view is missing or
    // has the wrong type.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone_zhuce1, "field 'ed_phone'", EditText.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_pwd_zhuce1, "field 'ed_code'", EditText.class);
    target.btn_getCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode_zhuce1, "field 'btn_getCode'", Button.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.submit_zhuce1, "field 'tv_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeVerlidateActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_phone = null;
    target.ed_code = null;
    target.btn_getCode = null;
    target.tv_confirm = null;
  }
}
