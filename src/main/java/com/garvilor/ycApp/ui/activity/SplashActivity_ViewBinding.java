/*
 * Binds SplashActivity's countdown label and ad image from their layout ids and nulls them on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.tvNext = Utils.findRequiredViewAsType(source, R.id.wel_tv, "field 'tvNext'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Unbind works once per instance, because target is cleared first and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.ivAd = null;
  }
}
