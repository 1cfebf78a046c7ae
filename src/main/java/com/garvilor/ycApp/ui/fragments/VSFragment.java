/*
 * Shows a paged, refreshable list of volunteer-service items for the one category passed to
 * newInstance. initView binds the loading view to R.id.ll, reads the category, attaches the
 * adapter to dataList, enables refresh and load-more, shows loading and requests a page. getData
 * sends a fixed id, the category and currentPage through the presenter. getListSuccess takes the
 * paging counters from the response and clears or appends items only when the response carries a
 * list. Retry resets to page 1 in refresh mode.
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
import com.garvilor.ycApp.ui.adapter.VSAdapter;
import com.garvilor.ycApp.ui.bean.VSListBean;
import com.garvilor.ycApp.ui.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 志愿服务列表
 */

public class VSFragment extends BaseFragment<ListPresenter> implements IListView{
    private static final String TAB_PARAM = "tab_param";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvList;
    private VSAdapter vsAdapter;
    /**
     * Shared with vsAdapter, so it is changed in place and the adapter is then notified.
     */
    private List<VSListBean.NewslistBean.RsListsBean> dataList=new ArrayList<>();
    private String currentTab="";
    public static VSFragment newInstance(String tab) {
        VSFragment fragment = new VSFragment();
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
        return R.layout.activity_refresh_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.ll);
        // Needs creation through newInstance; otherwise getArguments() returns null.
        currentTab=getArguments().getString(TAB_PARAM);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        vsAdapter=new VSAdapter(mActivity,dataList);
        rvList.setAdapter(vsAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        initData();
        initEvent();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh mode with page 1 makes the next success clear old items.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                initData();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        Map map = new HashMap<>();
        map.put("id", "zhiyuanfuwu");
        map.put("cate",currentTab);
        map.put("pageid", currentPage + "");
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String s) {
        // Closes any dialog the base class may show before the list is updated.
        dissMissDialog();
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        VSListBean vsListBean = JSON.parseObject(s, VSListBean.class);
        totalPage = vsListBean.getNewslist().getTotal();
        currentPage = vsListBean.getNewslist().getPageid();
        // When rs_lists is null nothing changes: a refresh keeps the old items, and no empty state
        // is shown even if the list is empty.
        if (vsListBean.getNewslist().getRs_lists() != null) {
            if (isRefresh) dataList.clear();
            dataList.addAll(vsListBean.getNewslist().getRs_lists());
            if (dataList.isEmpty()) mLoading.showEmpty();
            vsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        dissMissDialog();
        // The error view is shown only when nothing is listed, whether the failed request was a
        // refresh or a load-more.
        if (dataList.isEmpty()) mLoading.showError();
    }

}
