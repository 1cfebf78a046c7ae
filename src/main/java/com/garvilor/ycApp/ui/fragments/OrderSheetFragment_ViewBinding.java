/*
 * ButterKnife binding for OrderSheetFragment: the constructor looks up its eight form views by id
 * and writes them into the fragment's fields, and unbind clears them. Each lookup is required, so
 * a missing view or one of the wrong type throws, and the quoted field name appears in the
 * message.
 */
package com.garvilor.ycApp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class OrderSheetFragment_ViewBinding implements Unbinder {
  private OrderSheetFragment target;

  @UiThread
  public OrderSheetFragment_ViewBinding(OrderSheetFragment target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etZhendi = Utils.findRequiredViewAsType(source, R.id.et_zhendi, "field 'etZhendi'", EditText.class);
    target.etActivity = Utils.findRequiredViewAsType(source, R.id.et_activity_type, "field 'etActivity'", EditText.class);
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    target.etLiuYan = Utils.findRequiredViewAsType(source, R.id.et_liuyan, "field 'etLiuYan'", EditText.class);
    target.tvSumit = Utils.findRequiredViewAsType(source, R.id.tv_sumit, "field 'tvSumit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSheetFragment target = this.target;
    // The target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment's views be released, and it is why updateUnit checks
    // etUnit for null.
    target.etName = null;
    target.etPhone = null;
    target.etUnit = null;
    target.etZhendi = null;
    target.etActivity = null;
    target.etSuggestion = null;
    target.etLiuYan = null;
    target.tvSumit = null;
  }
}
