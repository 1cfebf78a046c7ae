/*
 * Shows a paged, pull-to-refresh list of team entries for the id passed in the launching intent.
 * initView reads the title and id, connects the adapter to teamList and starts the first load.
 * loadData sends the id and currentPage to the ListPresenter, which answers through getListSuccess
 * or getListFail. The success path overwrites currentPage and totalPage from the response, so the
 * base class's page counters follow the server's values.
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
import com.garvilor.ycApp.ui.adapter.TeamBuildingItemAdapter;
import com.garvilor.ycApp.ui.bean.TeamBean;
import com.garvilor.ycApp.ui.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 团队建设
 */

public class TeamBuildingActivity extends BaseActivity<ListPresenter> implements IListView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvTeam;

    /**
     * Shared by the adapter and the callbacks; it is cleared and refilled in place and never
     * replaced, so the adapter always sees the same list object.
     */
    private List<TeamBean.NewslistBean.RsListsBean> teamList = new ArrayList<>();
    private TeamBuildingItemAdapter mAdapter;

    /**
     * Sent as "id" with every request; it is set from the intent extra "param1" before the first
     * load.
     */
    private String identiFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("param0");
        identiFlag = getIntent().getStringExtra("param1");
        setTitleTxt(title);
        bindLoadingView(R.id.ll);
        rvTeam.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TeamBuildingItemAdapter(this, teamList);
        rvTeam.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);

        // The loading view goes up before the request so the screen is not blank while waiting.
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
                // Retry restarts from page 1 as a refresh, so a successful answer replaces
                // whatever rows the list holds.
                currentPage = 1;
                isRefresh = true;
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", identiFlag);
        // The page number is sent as a decimal string, so page 2 is sent as "2".
        map.put("pageid", "" + currentPage);
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String json) {
        // Stops the refresh or load-more animation first, whatever the response contains.
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        TeamBean teamBean = JSON.parseObject(json, TeamBean.class);
        // On a refresh the old rows are dropped before the new page is appended; on load-more the
        // page goes after the existing rows.
        if (isRefresh) teamList.clear();
        currentPage = teamBean.getNewslist().getPageid();
        totalPage = teamBean.getNewslist().getTotal();
        teamList.addAll(teamBean.getNewslist().getRs_lists());
        // The empty view appears only when the list is still empty after appending, for example
        // when a refresh returns zero rows.
        if (teamList != null && teamList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        // After a failed load-more, the rows already on screen stay visible; the error view
        // replaces them only when a refresh fails and the list is empty.
        if (teamList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }
}
