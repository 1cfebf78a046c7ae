/*
 * Shows a paged, pull-to-refresh list of notices: initView wires the RecyclerView adapter to the
 * shared noticeList and starts the first request, loadData asks ListPresenter for the page held in
 * currentPage, and the presenter answers through getListSuccess or getListFail. The state
 * inherited from BaseActivity (currentPage, totalPage, isRefresh) is shared between the request
 * and the callbacks, and isRefresh decides whether new rows replace the list or are appended to
 * it.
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
import com.garvilor.ycApp.ui.adapter.NoticeItemAdapter;
import com.garvilor.ycApp.ui.bean.NoticeListBean;
import com.garvilor.ycApp.ui.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知公告页面
 */
public class NoticeActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvNoticeList;
    private List<NoticeListBean.NewslistBean.RsListsBean> noticeList = new ArrayList<>();
    private NoticeItemAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The title comes from the "param0" string extra of the launching intent.
        setTitleTxt(getIntent().getStringExtra("param0"));
        bindLoadingView(R.id.ll);
        rvNoticeList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoticeItemAdapter(this, noticeList);
        rvNoticeList.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        // The loading view is shown before the first request so the screen is not blank while it
        // runs.
        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                // Retry resets to page 1 in refresh mode, so that getListSuccess clears the old
                // rows instead of appending to them.
                currentPage = 1;
                isRefresh = true;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, String> map = new HashMap<>();
        map.put("id", "tongzhigonggao");
        // The page number is sent as a string, for example page 2 becomes "2".
        map.put("pageid", "" + currentPage);
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String result) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        NoticeListBean bean = JSON.parseObject(result, NoticeListBean.class);
        if (isRefresh) noticeList.clear();
        // The page and total reported by the server overwrite the local counters, so the next load
        // works from the response's values.
        currentPage = bean.getNewslist().getPageid();
        totalPage = bean.getNewslist().getTotal();
        noticeList.addAll(bean.getNewslist().getRs_lists());
        // The empty view is shown only when the list is still empty after appending, for example
        // when a refresh returns zero rows.
        if (noticeList != null && noticeList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        // The error view is used only when nothing is on screen and this was a refresh, so a
        // failed load-more keeps the rows already shown.
        if (noticeList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
