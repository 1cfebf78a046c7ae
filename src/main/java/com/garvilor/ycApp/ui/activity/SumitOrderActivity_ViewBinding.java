/*
 * Binds SumitOrderActivity's address, item, quantity and submit views from their layout ids and
 * nulls each of them on unbind. The one-argument constructor uses the window's decor view as the
 * search root, so the layout must already be set on the activity. Each lookup is required, so a
 * missing id or a view of the wrong type fails while binding instead of leaving a null field that
 * crashes later in a click listener.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class SumitOrderActivity_ViewBinding implements Unbinder {
  private SumitOrderActivity target;

  @UiThread
  public SumitOrderActivity_ViewBinding(SumitOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SumitOrderActivity_ViewBinding(SumitOrderActivity target, View source) {
    this.target = target;

    // The field name string is used only to describe the field if the required lookup fails.
    target.llAddAddress = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    target.llAddressInfo = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'llAddressInfo'", LinearLayout.class);
    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_received_info, "field 'tvPersonInfo'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPoints = Utils.findRequiredViewAsType(source, R.id.tv_needs_points, "field 'tvGoodsPoints'", TextView.class);
    target.tvCovertNum = Utils.findRequiredViewAsType(source, R.id.tv_covert_num, "field 'tvCovertNum'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvAllPoints = Utils.findRequiredViewAsType(source, R.id.tv_all_points, "field 'tvAllPoints'", TextView.class);
    target.tvCovertNow = Utils.findRequiredViewAsType(source, R.id.tv_covert_now, "field 'tvCovertNow'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SumitOrderActivity target = this.target;
    // Unbind works only once, because target is cleared before the fields and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled here, so after unbind the activity's click listeners and
    // onResume must not touch these views.
    target.llAddAddress = null;
    target.llAddressInfo = null;
    target.tvPersonInfo = null;
    target.tvAddressDetail = null;
    target.tvGoodsName = null;
    target.tvGoodsPoints = null;
    target.tvCovertNum = null;
    target.ivGoods = null;
    target.ivReduce = null;
    target.ivAdd = null;
    target.tvAllPoints = null;
    target.tvCovertNow = null;
    target.ivEdit = null;
  }
}
