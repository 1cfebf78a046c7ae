package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IZMListView;
import com.garvilor.ycApp.ui.adapter.ActivityZMAdapter;
import com.garvilor.ycApp.ui.bean.ActivityBean;
import com.garvilor.ycApp.ui.presenter.ActivityZMPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 志愿招募: paged list of recruiting activities from the function item's link URL; a row opens
 * ZMDetailActivity. The user id is sent so the server can mark the activities already signed up.
 */
public class ActivityZMActivity extends BaseActivity<ActivityZMPresenter> implements IZMListView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private List<ActivityBean> dataList = new ArrayList<>();
    private ActivityZMAdapter mAdapter;
    private String linkUrl;

    /**
     * param0 = title, param1 = list URL.
     */
    public static void actionStart(Context context, String title, String linkUrl) {
        Intent intent = new Intent(context, ActivityZMActivity.class);
        intent.putExtra("param0", title);
        intent.putExtra("param1", linkUrl);
        context.startActivity(intent);
    }

    @Override
    protected ActivityZMPresenter createPresenter() {
        return new ActivityZMPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt(getIntent().getStringExtra("param0"));
        linkUrl = getIntent().getStringExtra("param1");
        bindLoadingView(R.id.ll);
        mAdapter = new ActivityZMAdapter(this, dataList);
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
    protected void onRestart() {
        super.onRestart();
        // Back from the detail screen, where the user may have signed up: reload page 1.
        isRefresh = true;
        currentPage = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("page", currentPage);
        if (MyApplication.getInstance().getCurrentUser() != null) {
            map.put("userId", MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        mPresenter.getList(linkUrl, map);
    }

    /**
     * Reply: {"code":10000,"data":{"totalPage":N,"items":[ActivityBean…]}}.
     */
    @Override
    public void getListSuccess(String s) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        try {
            JSONObject data = JSONObject.parseObject(s).getJSONObject("data");
            List<ActivityBean> items = JSON.parseArray(data.getString("items"), ActivityBean.class);
            if (isRefresh) {
                dataList.clear();
            }
            totalPage = data.getIntValue("totalPage");
            if (items != null) {
                dataList.addAll(items);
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
