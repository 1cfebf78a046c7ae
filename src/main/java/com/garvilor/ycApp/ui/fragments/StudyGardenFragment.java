/*
 * Shows a paged, refreshable list of study items for the single category passed to newInstance.
 * initView reads that category, shows loading, attaches the adapter to newsList, enables refresh
 * and load-more through the base class, and requests the current page. initData sends a fixed id,
 * the category and currentPage to the presenter. getListSuccess parses the JSON, clears or appends
 * items, and takes the paging counters from the response. isRefresh, currentPage and totalPage are
 * inherited state shared with the base class's refresh handling.
 */
package com.garvilor.ycApp.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseFragment;
import com.garvilor.ycApp.ui.IView.IListView;
import com.garvilor.ycApp.ui.adapter.StudyGardenItemAdapter;
import com.garvilor.ycApp.ui.bean.StudyListBean;
import com.garvilor.ycApp.ui.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习园地
 */

public class StudyGardenFragment extends BaseFragment<ListPresenter> implements IListView {
    /**
     * The key under which newInstance stores the category and initView reads it back.
     */
    private static final String TAB_PARAM = "tab_param";

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private StudyGardenItemAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<StudyListBean.NewslistBean.RsListsBean> newsList = new ArrayList<>();
    private String currentTab = "";

    public static StudyGardenFragment newInstance(String tab) {
        StudyGardenFragment fragment = new StudyGardenFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_PARAM, tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_studygarden_layout;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        // Needs creation through newInstance; otherwise getArguments() returns null here.
        currentTab = getArguments().getString(TAB_PARAM);
        bindLoadingView(R.id.content_state_view);
        mLoading.showLoading();
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new StudyGardenItemAdapter(mActivity, newsList);
        rvList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resets to refresh mode and page 1, so the next success clears old items.
                mLoading.showLoading();
                isRefresh = true;
                currentPage = 1;
                initData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Map map = new HashMap<>();
        map.put("id", "xuexiyuandixm");
        map.put("cate", currentTab);
        // The page is sent as a string; for example, currentPage 2 becomes "2".
        map.put("pageid", currentPage + "");
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String json) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        StudyListBean listBean = JSON.parseObject(json, StudyListBean.class);
        // The list is cleared only on refresh, so a load-more appends to what is already shown.
        if (isRefresh) newsList.clear();

        // currentPage and totalPage come from the server response, not from local counting.
        currentPage = listBean.getNewslist().getPageid();
        totalPage = listBean.getNewslist().getTotal();
        if (listBean.getNewslist().getRs_lists() != null)
            newsList.addAll(listBean.getNewslist().getRs_lists());
        // If the list is still empty after merging, the empty state replaces the content view
        // shown above.
        if (newsList.isEmpty()) mLoading.showEmpty();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        // The error view appears only on refresh; a failed load-more leaves the listed items
        // visible.
        if (isRefresh) mLoading.showError();
    }

    @Override
    protected void loadData() {

    }
}
