/*
 * Connects ZMDetailActivity's annotated TextView fields to views in a layout and releases them
 * again. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Each lookup fails if an id is missing or the view is
 * not a TextView. unbind clears every field and may run only once.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class ZMDetailActivity_ViewBinding implements Unbinder {
  private ZMDetailActivity target;

  @UiThread
  public ZMDetailActivity_ViewBinding(ZMDetailActivity target) {
    // Delegates with the decor view, so the content view must already be in place or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZMDetailActivity_ViewBinding(ZMDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_hd_title, "field 'tvTitle'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvContractPerson = Utils.findRequiredViewAsType(source, R.id.tv_contract_person, "field 'tvContractPerson'", TextView.class);
    target.tvContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvContractPhone'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZMDetailActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the target is no longer held after unbinding.
    this.target = null;

    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPlace = null;
    target.tvNum = null;
    target.tvContractPerson = null;
    target.tvContractPhone = null;
    target.tvContent = null;
    target.tvJoin = null;
  }
}
