package com.garvilor.ycApp.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IListView;
import com.garvilor.ycApp.ui.adapter.ActivityNoticeAdapter;
import com.garvilor.ycApp.ui.bean.ActivityNoticeBean;
import com.garvilor.ycApp.ui.presenter.ActivityNoticePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动通知: paged list of activities; a row opens HDDetailActivity.
 */
public class ActivityNoticeActivity extends BaseActivity<ActivityNoticePresenter> implements IListView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private List<ActivityNoticeBean.DataBean.ItemsBean> dataList = new ArrayList<>();
    private ActivityNoticeAdapter mAdapter;

    @Override
    protected ActivityNoticePresenter createPresenter() {
        return new ActivityNoticePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("活动通知");
        bindLoadingView(R.id.ll);
        mAdapter = new ActivityNoticeAdapter(this, dataList);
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
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String s) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        try {
            ActivityNoticeBean bean = JSON.parseObject(s, ActivityNoticeBean.class);
            if (isRefresh) {
                dataList.clear();
            }
            totalPage = bean.getData().getTotalPage();
            if (bean.getData().getItems() != null) {
                dataList.addAll(bean.getData().getItems());
            }
        } catch (Exception e) {
        }
        if (dataList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
