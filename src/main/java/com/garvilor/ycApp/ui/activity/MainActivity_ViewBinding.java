/*
 * Binds MainActivity's six @BindView fields by looking each id up in a source view and casting it
 * to the field's type. The one-argument constructor uses the activity window's decor view as that
 * source. unbind clears the fields and its own reference to the activity.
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

import com.chaychan.library.BottomBarLayout;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of a different type, so binding fails
    // at once instead of leaving a null field.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left_title, "field 'llLeft'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvTitle'", TextView.class);
    target.homePager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'homePager'", NoScrollViewPager.class);
    target.bottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTab'", BottomBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding its views after unbind; the bottomTab
    // null check in initFragments relies on this.
    target.llTitle = null;
    target.llLeft = null;
    target.ivSearch = null;
    target.tvTitle = null;
    target.homePager = null;
    target.bottomTab = null;
  }
}
