/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, 1.1.x API): a small working replacement
 * written for this app. It holds its content child (children are laid out as in a FrameLayout) and
 * has no header/footer art; the content follows the finger by half the drag distance.
 *
 * How a refresh / load more happens: a vertical drag.
 *  - Pull down at least TRIGGER_DP while the content cannot scroll further up -> onRefresh(this).
 *  - Pull up at least TRIGGER_DP while the content cannot scroll further down -> onLoadMore(this),
 *    unless setNoMoreData(true) is in force.
 * Nothing starts while a refresh or a load more is still running; finishRefresh() / finishLoadMore()
 * end them. finishRefresh() also clears the "no more data" state, since a refresh starts the list
 * over. No XML attributes are read.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Finger travel (dp) that starts a refresh or a load more when released. */
    private static final int TRIGGER_DP = 60;

    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    /** 1 = pulling down (refresh), -1 = pulling up (load more), 0 = not dragging. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        noMoreData = false;
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    // ---- drag handling ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDirection = startDirection(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = startDirection(dy);
                }
                if (dragDirection != 0) {
                    moveContent(dragDirection > 0 ? Math.max(dy, 0) : Math.min(dy, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
                int direction = dragDirection != 0 ? dragDirection : startDirection(dy);
                dragDirection = 0;
                moveContent(0);
                if (direction > 0 && dy >= triggerDistance) {
                    startRefresh();
                } else if (direction < 0 && -dy >= triggerDistance) {
                    startLoadMore();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                moveContent(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Which pull a finger travel of dy may start, or 0 if none. */
    private int startDirection(float dy) {
        if (refreshing || loading || listener == null) {
            return 0;
        }
        if (dy > touchSlop && !canScroll(this, -1)) {
            return 1;
        }
        if (dy < -touchSlop && !noMoreData && !canScroll(this, 1)) {
            return -1;
        }
        return 0;
    }

    /**
     * True if view or any visible view inside it can still scroll in that direction. A list answers
     * for itself: what its rows hold (a cut text, say) doesn't count.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView) && !(view instanceof AbsListView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void moveContent(float dy) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(dy / 2);
        }
    }

    private void startRefresh() {
        refreshing = true;
        listener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        listener.onLoadMore(this);
    }
}
