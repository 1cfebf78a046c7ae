/*
 * Attaches the registration screen's eleven input fields, code button and register text to
 * RegisterActivity fields. The constructor looks each one up under a root view and casts it,
 * failing at construction if any is missing. unbind may run once and releases all thirteen
 * references.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Defaults the root to the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type;
    // the quoted field name appears in the error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    target.etHome = Utils.findRequiredViewAsType(source, R.id.et_home, "field 'etHome'", EditText.class);
    target.etTeam = Utils.findRequiredViewAsType(source, R.id.et_team, "field 'etTeam'", EditText.class);
    target.etGroup = Utils.findRequiredViewAsType(source, R.id.et_group, "field 'etGroup'", EditText.class);
    target.etDanWei = Utils.findRequiredViewAsType(source, R.id.et_danwei, "field 'etDanWei'", EditText.class);
    target.etSpeciality = Utils.findRequiredViewAsType(source, R.id.et_speciality, "field 'etSpeciality'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etCpwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etCpwd'", EditText.class);
    // The only Button and the only TextView looked up here; the other eleven fields are all
    // EditText.
    target.btnCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btnCode'", Button.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind twice throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no view references after
    // unbinding.
    target.etName = null;
    target.etPhone = null;
    target.etBirthday = null;
    target.etHome = null;
    target.etTeam = null;
    target.etGroup = null;
    target.etDanWei = null;
    target.etSpeciality = null;
    target.etCode = null;
    target.etPwd = null;
    target.etCpwd = null;
    target.btnCode = null;
    target.tvRegister = null;
  }
}
