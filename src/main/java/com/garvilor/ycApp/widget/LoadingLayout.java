package com.garvilor.ycApp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garvilor.ycApp.R;

/**
 * 页面状态布局：内容 / 加载中 / 空数据 / 加载失败（点击重试），同一时间只显示其中一个。
 * wrap(view) 把 view 在其父布局中的位置换成一个 LoadingLayout，view 成为它的内容。
 */
public class LoadingLayout extends FrameLayout {

    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private OnClickListener mRetryListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * view 必须已有父布局（它在父布局中的位置和布局参数交给 LoadingLayout）。
     */
    public static LoadingLayout wrap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            throw new IllegalStateException("LoadingLayout.wrap: the view has no parent");
        }
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        parent.removeViewAt(index);
        LoadingLayout layout = new LoadingLayout(view.getContext());
        parent.addView(layout, index, lp);
        layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.mContentView = view;
        return layout;
    }

    public void showLoading() {
        if (mLoadingView == null) mLoadingView = inflateState(R.layout.layout_loading_state);
        show(mLoadingView);
    }

    public void showContent() {
        show(mContentView);
    }

    public void showEmpty() {
        if (mEmptyView == null) mEmptyView = inflateState(R.layout.layout_empty_state);
        show(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = inflateState(R.layout.layout_error_state);
            mErrorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRetryListener != null) mRetryListener.onClick(v);
                }
            });
        }
        show(mErrorView);
    }

    /** 加载失败页上的点击（重试） */
    public void setRetryListener(OnClickListener listener) {
        mRetryListener = listener;
    }

    private View inflateState(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        return view;
    }

    private void show(View target) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == target ? VISIBLE : GONE);
        }
    }
}
