/*
 * Shows a paged list of activity news in a RecyclerView, with pull-to-refresh and load-more set up
 * through BaseFragment. loadData shows the loading view and requests currentPage.
 * getActivityNewsSuccess replaces the list when isRefresh is set, or appends to it otherwise, and
 * takes the page number and total from the reply. A retry tap or an EventBus RefreshBean with
 * isRefresh true reloads from page 1.
 */
package com.garvilor.ycApp.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseFragment;
import com.garvilor.ycApp.ui.IView.IGetActivityView;
import com.garvilor.ycApp.ui.adapter.NewsActivityItemAdapter;
import com.garvilor.ycApp.ui.bean.NewsActivityBean;
import com.garvilor.ycApp.ui.bean.RefreshBean;
import com.garvilor.ycApp.ui.presenter.GetActivityPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartyActivityFragment extends BaseFragment<GetActivityPresenter> implements IGetActivityView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_listview_activity)
    RecyclerView rvActivitys;
    private NewsActivityItemAdapter mAdapter;
    /**
     * The adapter is given this same list; it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<NewsActivityBean.ContentBean.RslistBean> newsActivitys = new ArrayList<>();

    @Override
    protected GetActivityPresenter createPresenter() {
        return new GetActivityPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_activity;
    }

    @Override
    protected void loadData() {
        mLoading.showLoading();
        initData();

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registration is paired with unregister in onDestroy: initView runs once per fragment,
        // for its first view only.
        EventBus.getDefault().register(this);
        bindLoadingView(R.id.activity_status_view);
        rvActivitys.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewsActivityItemAdapter(getActivity(), newsActivitys);
        rvActivitys.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        initEvent();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from page 1 in refresh mode, so a success replaces the list
                // instead of appending.
                mLoading.showLoading();
                refresh();
            }
        });
    }

    private void refresh() {
        // isRefresh tells the success handler to clear the list and the failure handler that an
        // error view may be shown.
        isRefresh = true;
        currentPage = 1;
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        //请求
        mPresenter.getActivityNews(currentPage);
    }

    @Override
    public void getActivityNewsSuccess(NewsActivityBean bean) {

        // The refresh or load-more indicator is finished first, before any outcome is shown.
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        if (isRefresh) {
            newsActivitys.clear();
        }
        // The reply's page id and total replace the local counters, so later page requests use the
        // server's values.
        currentPage = bean.getContent().getPageid();
        totalPage = bean.getContent().getTotal();
        newsActivitys.addAll(bean.getContent().getRslist());
        // The empty view appears only when no items exist after merging; for example, a first page
        // with an empty rslist.
        if (newsActivitys != null && newsActivitys.isEmpty()) {
            mLoading.showEmpty();

        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getActivityNewsFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        // A failed load-more keeps the items already shown; the error view appears only on a
        // refresh with nothing displayed.
        if (newsActivitys.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnit(RefreshBean bean) {
        if (bean != null) {
            // Only a RefreshBean with isRefresh true triggers a reload; other events are ignored.
            if (bean.isRefresh()) {
                //刷新
                refresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
