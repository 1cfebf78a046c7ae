/*
 * Connects PartyTrendsFragment's titleTab and tabPager to views in the inflated layout by id, and
 * unbind clears them again. findRequiredViewAsType looks up each id and checks its type; the
 * quoted field name is used in its error message. unbind nulls target first, so a second call
 * throws instead of clearing twice.
 */
package com.garvilor.ycApp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PartyTrendsFragment_ViewBinding implements Unbinder {
  private PartyTrendsFragment target;

  @UiThread
  public PartyTrendsFragment_ViewBinding(PartyTrendsFragment target, View source) {
    this.target = target;

    target.titleTab = Utils.findRequiredViewAsType(source, R.id.title_tab, "field 'titleTab'", MagicIndicator.class);
    target.tabPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'tabPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyTrendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTab = null;
    target.tabPager = null;
  }
}
