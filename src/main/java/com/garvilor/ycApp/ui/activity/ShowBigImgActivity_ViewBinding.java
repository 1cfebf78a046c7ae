/*
 * Binds ShowBigImgActivity's pager, the cancel and delete buttons and the counter text to its
 * fields. The views are found under a root view, and unbind sets the fields to null again.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class ShowBigImgActivity_ViewBinding implements Unbinder {
  private ShowBigImgActivity target;

  @UiThread
  public ShowBigImgActivity_ViewBinding(ShowBigImgActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowBigImgActivity_ViewBinding(ShowBigImgActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_imgs, "field 'viewPager'", ViewPager.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowBigImgActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivCancel = null;
    target.ivDelete = null;
    target.tvNum = null;
  }
}
