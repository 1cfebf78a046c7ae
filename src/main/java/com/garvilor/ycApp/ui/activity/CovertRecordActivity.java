package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.ICovertRecordView;
import com.garvilor.ycApp.ui.adapter.CovertRecordAdapter;
import com.garvilor.ycApp.ui.bean.CovertRecordBean;
import com.garvilor.ycApp.ui.presenter.CovertRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：兑换记录 (from the integral mall). Paged list of the user's redemptions; a shipped row
 * opens WLActivity.
 */
public class CovertRecordActivity extends BaseActivity<CovertRecordPresenter> implements ICovertRecordView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvRecord;
    private List<CovertRecordBean.ContentBean.RslistBean> recordList = new ArrayList<>();
    private CovertRecordAdapter mAdapter;

    public static void actionStar(Context context) {
        Intent intent = new Intent(context, CovertRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected CovertRecordPresenter createPresenter() {
        return new CovertRecordPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("兑换记录");
        bindLoadingView(R.id.ll);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CovertRecordAdapter(mContext, recordList);
        rvRecord.setAdapter(mAdapter);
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
        getRecordList();
    }

    /**获取兑换记录*/
    private void getRecordList() {
        Map<String, String> params = new HashMap<>();
        params.put("c", "orderapp");
        params.put("f", "index");
        params.put("pageid", "" + currentPage);
        if (MyApplication.getInstance().getCurrentUser() != null) {
            params.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        mPresenter.getCovertList(params);
    }

    @Override
    public void getCovertListSuccess(String result) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        CovertRecordBean bean = JSON.parseObject(result, CovertRecordBean.class);
        if (isRefresh) recordList.clear();
        currentPage = bean.getContent().getPageid();
        totalPage = bean.getContent().getTotal();
        if (bean.getContent().getRslist() != null) {
            recordList.addAll(bean.getContent().getRslist());
        }
        if (recordList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCovertListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        if (recordList.isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    public void toLogin() {
        finishRefreshLoad(refreshLayout, isRefresh);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
