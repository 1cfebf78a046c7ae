/*
 * Attaches the person-info screen's views to the PersonInfoActivity fields and detaches them
 * again. The constructor looks up each field's view under a root view and casts it to the field's
 * type, failing at once if any view is absent. unbind is the only other entry point: it must be
 * called at most once, after construction, and it nulls every field it set.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;
import com.gcssloop.widget.RCImageView;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and cleared in unbind, so null here means the
   * bindings have already been released.
   */
  private PersonInfoActivity target;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity layout is searched;
    // the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // requested class; the quoted text names the field in that message.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head_userInfo, "field 'civ_head'", RCImageView.class);
    target.rl_civ_head = Utils.findRequiredViewAsType(source, R.id.rl_civhead_userInfo, "field 'rl_civ_head'", RelativeLayout.class);
    target.rl_nickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname_userInfo, "field 'rl_nickname'", LinearLayout.class);
    target.rl_username = Utils.findRequiredViewAsType(source, R.id.ll_username_userInfo, "field 'rl_username'", LinearLayout.class);
    target.rlStation = Utils.findRequiredViewAsType(source, R.id.rl_station, "field 'rlStation'", RelativeLayout.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.rlTeam = Utils.findRequiredViewAsType(source, R.id.rl_team, "field 'rlTeam'", RelativeLayout.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.rlSpeciality = Utils.findRequiredViewAsType(source, R.id.rl_speciality, "field 'rlSpeciality'", RelativeLayout.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tv_speciality, "field 'tvSpeciality'", TextView.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex_userInfo, "field 'rl_sex'", RelativeLayout.class);
    target.tvLogut = Utils.findRequiredViewAsType(source, R.id.tv_logut, "field 'tvLogut'", TextView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nickname_userInfo, "field 'tv_nick'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_username_userInfo, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex_userInfo, "field 'tv_sex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind hits this check and throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above instead of touching
    // the activity again.
    this.target = null;

    // Nulling every field drops the activity's references to its views, so none of them is used
    // after unbinding.
    target.civ_head = null;
    target.rl_civ_head = null;
    target.rl_nickname = null;
    target.rl_username = null;
    target.rlStation = null;
    target.tvStation = null;
    target.rlTeam = null;
    target.tvTeam = null;
    target.rlSpeciality = null;
    target.tvSpeciality = null;
    target.rl_sex = null;
    target.tvLogut = null;
    target.tv_nick = null;
    target.tv_name = null;
    target.tv_sex = null;
  }
}
