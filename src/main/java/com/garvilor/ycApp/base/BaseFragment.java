package com.garvilor.ycApp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.utils.UIUtils;
import com.garvilor.ycApp.widget.LoadingDialog;
import com.garvilor.ycApp.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 管理加载对话框
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    private View rootView ;
    private boolean isViewCreated;
    private boolean isFirstCreateView = true;
    private boolean isUIVisible;
    protected Activity mActivity;
    protected LoadingLayout mLoading;
    protected T mPresenter;
    private LoadingDialog loadingDialog;
    // 分页
    protected int currentPage = 1;
    protected int totalPage = 0;
    protected boolean isRefresh = true;


    /**
     * ViewPager adapters can call this before the view exists, so the flag is kept and lazyLoad
     * also waits for onViewCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view, so initView can already use the presenter.
        mPresenter = createPresenter();
        loadingDialog = new LoadingDialog(getActivity());
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p/>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. Binding, initView and initListener
        // run only for the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
            isFirstCreateView = true;
            ButterKnife.bind(this, rootView);
            initView(rootView);
            initListener();
        } else {
            isFirstCreateView = false;
            // A reused view may still be attached to its old parent. A view can have only one
            // parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }



    /**
     * 第一次创建设置为真
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh inflation allows lazyLoad. Reattaching the cached view keeps the flag: a page
        // not loaded yet still loads when shown, and a loaded one (flag cleared) does not reload.
        if (isFirstCreateView) {
            isViewCreated = true;//第一次创建
        }
        lazyLoad();
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    private void lazyLoad() {
        // Needs both a new view and visibility. Clearing both afterwards means data loads once per
        // inflated view, not on every page switch.
        if (isViewCreated && isUIVisible) {
            loadData();
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * 返回已经创建了的view
     */
    public View getStateViewRoot() {
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; startActivity uses it for the transition.
        mActivity = (Activity) context;
    }

    protected abstract int provideContentViewId();

    public void initView(View rootView) {

    }

    public void initListener() {
    }

    public void initData() {
    }

    protected abstract T createPresenter();

    protected void bindLoadingView(int viewId) {
        if (rootView != null) {
            mLoading = LoadingLayout.wrap(rootView.findViewById(viewId));
        }
    }

    /**
     * Called by lazyLoad only. Pull-to-refresh and load-more call initData instead, so paging
     * screens must override initData.
     */
    protected abstract void loadData() ;

    protected void showLoadingDialog(String msg) {
        if (loadingDialog != null) loadingDialog.showDialog(msg);
    }

    protected void dissMissDialog() {
        if (loadingDialog != null) loadingDialog.dissMissDialog();
    }

    //设置刷新和加载事件
    protected void setRefreshAndLoad(final SmartRefreshLayout refreshLayout){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(final RefreshLayout refreshlayout) {
                isRefresh = false;
                currentPage++;
                // The page advances before the check. With totalPage 2, one pull loads page 2 and
                // the next makes it 3 and stops.
                if(currentPage > totalPage){
                    UIUtils.showToast(getString(R.string.no_more_data));
                    refreshLayout.setNoMoreData(true);
                    finishRefreshLoad(refreshLayout, isRefresh);
                } else {
                    initData();
                }
            }
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                currentPage = 1;
                initData();
            }
        });
    }
    /**完成刷新和加载*/
    protected void finishRefreshLoad(SmartRefreshLayout refreshLayout, boolean isRefresh){
        if(refreshLayout != null){
            if(isRefresh){
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
    /** After a failed load, a load-more asks for the same page again next time. */
    protected void pageLoadFailed() {
        if (!isRefresh) {
            currentPage--;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        // Dropping the cached view makes the next onCreateView inflate and bind again.
        rootView = null;
    }
}
