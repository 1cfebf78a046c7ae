/*
 * Fills the nine @BindView fields of NewsDetailActivity with the views found by id, and fails at
 * once when a required view is missing or has the wrong type. unbind nulls the same fields again.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another class, and the
    // quoted field name goes into the message. bottom and noNet are plain View, so they use
    // findRequiredView.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_edit, "field 'llComment'", LinearLayout.class);
    target.llViewComment = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottom, "field 'llViewComment'", RelativeLayout.class);
    target.tvCommentTotal = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentTotal'", TextView.class);
    target.bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'bottom'");
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.noNet = Utils.findRequiredView(source, R.id.view_no_network, "field 'noNet'");
    target.tvError = Utils.findRequiredViewAsType(source, R.id.no_network_view_tv, "field 'tvError'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Unbinding is allowed only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.llComment = null;
    target.llViewComment = null;
    target.tvCommentTotal = null;
    target.bottom = null;
    target.llScore = null;
    target.noNet = null;
    target.tvError = null;
    target.frameLayout = null;
  }
}
