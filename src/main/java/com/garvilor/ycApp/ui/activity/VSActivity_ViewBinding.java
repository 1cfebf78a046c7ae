/*
 * Looks up the pager and tab strip of a VSActivity in a view tree and stores them in the
 * activity's fields; unbind nulls them again. Construction needs the layout already set, and
 * unbind works only once.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the pager and tab strip of VSActivity; a missing or mistyped view throws.
 */
public class VSActivity_ViewBinding implements Unbinder {
  private VSActivity target;

  /**
   * Uses the whole window as the search root, so both ids must exist somewhere in the inflated
   * layout.
   */
  @UiThread
  public VSActivity_ViewBinding(VSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VSActivity_ViewBinding(VSActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VSActivity target = this.target;
    // The binding's own reference is cleared first, so any later unbind call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleTab = null;
  }
}
