/*
 * Shows a paged list of order feedback entries, with pull-to-refresh and a status view for
 * loading, empty and error states. Each request sends currentPage through
 * GetOrderFeedbackPresenter. The JSON answer is parsed with fastjson into feedbackList, which
 * backs OrderCommentAdapter. A refresh replaces the list and a later page appends to it. Any parse
 * failure is routed to the same failure path as a network failure.
 */
package com.garvilor.ycApp.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseFragment;
import com.garvilor.ycApp.ui.IView.IGetOrderFeedbackView;
import com.garvilor.ycApp.ui.adapter.OrderCommentAdapter;
import com.garvilor.ycApp.ui.bean.OrderCommentListBean;
import com.garvilor.ycApp.ui.presenter.GetOrderFeedbackPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderFeedbackFragment extends BaseFragment<GetOrderFeedbackPresenter> implements IGetOrderFeedbackView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvList;

    private OrderCommentAdapter mAdapter;
    /**
     * Shared with the adapter, so it is only changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<OrderCommentListBean>  feedbackList = new ArrayList<>();

    @Override
    protected GetOrderFeedbackPresenter createPresenter() {
        return new GetOrderFeedbackPresenter(this);
    }

    @Override
    protected void loadData() {
        mLoading.showLoading();
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new OrderCommentAdapter(mActivity, feedbackList);
        rvList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        initData();
        initEvent();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from the first page as a refresh, so the list is replaced rather
                // than appended to.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                initData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Requests the inherited currentPage, which the base class is expected to advance between
        // loads.
        mPresenter.getFeedbackList(currentPage);
    }

    @Override
    public void getOrderFeedbackSuccess(String json) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        try {
            // Clearing happens before parsing, so a refresh whose body fails to parse leaves the
            // list empty and the failure path then shows the error view.
            if (isRefresh) {
                feedbackList.clear();
            }
            // Expects data.totalPage and data.items in the response. A missing data object throws
            // and is taken as a failed load.
            JSONObject data = JSONObject.parseObject(json).getJSONObject("data");
            totalPage = data.getInteger("totalPage");
            // Each page's items are appended; on refresh they follow the clear above, so the list
            // holds only the new first page.
            List<OrderCommentListBean> subList = JSONObject.parseArray(data.getString("items"), OrderCommentListBean.class);
            feedbackList.addAll(subList);
            // Shows the empty state only when nothing at all is listed after this page is merged.
            if (feedbackList != null && feedbackList.isEmpty())
                mLoading.showEmpty();
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Needed because the list may already have been cleared above, and the adapter must
            // not keep showing removed rows.
            mAdapter.notifyDataSetChanged();
            getOrderFeedbackFail();
        }
    }

    @Override
    public void getOrderFeedbackFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        // The error view appears only when no entries are on screen; a failed later page keeps the
        // loaded ones.
        if (feedbackList.isEmpty()){
            mLoading.showError();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_refresh_list;
    }
}
