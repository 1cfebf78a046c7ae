/*
 * Shows a paged, pull-to-refresh list of items fetched through ListPresenter under the list id
 * "gongzuodongtai" and drawn by WorkTrendItemAdapter from dataList. initView takes the title from
 * the "param0" extra, shows loading and requests the current page. The presenter answers through
 * getListSuccess with raw JSON or through getListFail. The fields isRefresh, currentPage and
 * totalPage come from BaseActivity: loadData sends currentPage, and each successful response
 * overwrites currentPage and totalPage with the server's values.
 */
package com.garvilor.ycApp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IListView;
import com.garvilor.ycApp.ui.adapter.WorkTrendItemAdapter;
import com.garvilor.ycApp.ui.bean.WorkTrendBean;
import com.garvilor.ycApp.ui.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkTrendActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private WorkTrendItemAdapter mAdapter;
    /**
     * The adapter is built over this same list object, so the list is changed in place and is
     * never reassigned.
     */
    private List<WorkTrendBean.NewslistBean.RsListsBean> dataList = new ArrayList<>();

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("param0");
        setTitleTxt(title);
        bindLoadingView(R.id.ll);
        mAdapter = new WorkTrendItemAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts again from page 1 as a refresh, so a successful answer replaces
                // whatever the list held.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });

    }


    @Override
    protected void loadData() {
        super.loadData();
        Map<String, String> map = new HashMap<>();
        map.put("id", "gongzuodongtai");
        map.put("pageid", currentPage + "");
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String json) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        WorkTrendBean workTrendBean = JSON.parseObject(json, WorkTrendBean.class);
        // A refresh replaces the list, while a load-more appends the new page to the items already
        // there.
        if (isRefresh) {
            dataList.clear();
        }
        currentPage = workTrendBean.getNewslist().getPageid();
        totalPage = workTrendBean.getNewslist().getTotal();
        dataList.addAll(workTrendBean.getNewslist().getRs_lists());
        // The empty view appears only when the merged list has no items, for example when a
        // refresh returns an empty rs_lists.
        if (dataList != null && dataList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        // The error view appears only when a refresh failed with nothing on screen. A failed
        // load-more keeps the items already shown.
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
