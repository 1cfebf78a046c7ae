/*
 * Fills three view fields of PartyOrderFragment from the inflated root view when constructed, and
 * sets them back to null in unbind so the fragment holds no views after the layout goes away.
 * target doubles as the bound flag: it is cleared before the fields, so a second unbind finds it
 * null and throws.
 */
package com.garvilor.ycApp.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

/**
 * Binds the child container and the two switch buttons of PartyOrderFragment; a missing or
 * mistyped view throws.
 */
public class PartyOrderFragment_ViewBinding implements Unbinder {
  private PartyOrderFragment target;

  @UiThread
  public PartyOrderFragment_ViewBinding(PartyOrderFragment target, View source) {
    this.target = target;

    // The lookups run in this order. If one fails, the constructor throws at that point and the
    // fields after it stay unset.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.llOrderComment = Utils.findRequiredViewAsType(source, R.id.ll_order_comment, "field 'llOrderComment'", LinearLayout.class);
    target.llOrderSheet = Utils.findRequiredViewAsType(source, R.id.ll_order_sheet, "field 'llOrderSheet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A view field added above needs a
    // matching line.
    target.flContent = null;
    target.llOrderComment = null;
    target.llOrderSheet = null;
  }
}
