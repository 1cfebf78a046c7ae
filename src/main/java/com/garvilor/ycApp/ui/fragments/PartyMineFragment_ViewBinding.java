/*
 * Implements the ButterKnife Unbinder for PartyMineFragment. The constructor looks up every view
 * that the fragment's fields need in the given root view and assigns it, using the fragment's
 * layout ids. unbind later sets all of those fields back to null. Any code in the fragment that
 * runs after unbind, such as resetSign, has to allow for null views.
 */
package com.garvilor.ycApp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;
import com.gcssloop.widget.RCImageView;

public class PartyMineFragment_ViewBinding implements Unbinder {
  private PartyMineFragment target;

  @UiThread
  public PartyMineFragment_ViewBinding(PartyMineFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception naming the quoted field if the id is
    // missing from the layout or has a different view type. This is why the layout must contain
    // each of these ids with the matching class.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivShare'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RCImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLeavePoints = Utils.findRequiredViewAsType(source, R.id.tv_leave_points, "field 'tvLeavePoints'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.llAboutUs = Utils.findRequiredViewAsType(source, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    target.llEtPwd = Utils.findRequiredViewAsType(source, R.id.ll_et_pwd, "field 'llEtPwd'", LinearLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.llViewRecord = Utils.findRequiredViewAsType(source, R.id.ll_view_record, "field 'llViewRecord'", LinearLayout.class);
    target.tvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    target.tvMinePoints = Utils.findRequiredViewAsType(source, R.id.tv_mine_points, "field 'tvMinePoints'", TextView.class);
    target.rlToView = Utils.findRequiredViewAsType(source, R.id.rl_to_view, "field 'rlToView'", RelativeLayout.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_activity_notice, "field 'llNotice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyMineFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the destroyed views be collected while the fragment object itself
    // lives on, and a late presenter callback then finds null views.
    target.ivShare = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvLeavePoints = null;
    target.ivSign = null;
    target.llUser = null;
    target.llPoints = null;
    target.icon = null;
    target.llAboutUs = null;
    target.llEtPwd = null;
    target.llSetting = null;
    target.llViewRecord = null;
    target.tvToRegister = null;
    target.tvMinePoints = null;
    target.rlToView = null;
    target.llVersion = null;
    target.tvVersion = null;
    target.llNotice = null;
  }
}
