/*
 * Looks up CommentListActivity's header texts (title, source, date), its SmartRefreshLayout and
 * its RecyclerView by ID in the given view, and stores them in the activity's fields. A missing or
 * wrongly typed view makes the constructor throw. The one-argument constructor searches the
 * window's decor view. unbind clears target first, so a second call throws IllegalStateException,
 * and then nulls all five fields.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    this.target = target;

    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvSrc = Utils.findRequiredViewAsType(source, R.id.tv_news_src, "field 'tvSrc'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_news_date, "field 'tvDate'", TextView.class);
    // Both refreshLayout and rvList must exist in the layout, since the activity sets them up in
    // initView.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.tvSrc = null;
    target.tvDate = null;
    target.refreshLayout = null;
    target.rvList = null;
  }
}
