/*
 * Lists items of the "xianchangzhibo" feed in a paged pull-to-refresh list, and a tapped item
 * opens its page in WebviewActivity. actionStart stores the title under "param0", which initView
 * reads before it shows loading and requests currentPage through ListPresenter. getListSuccess
 * reads rslist, pageid and total from the response's content object and replaces or extends
 * dataList depending on isRefresh. getListFail shows the error view only when a refresh failed and
 * nothing is listed.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IListView;
import com.garvilor.ycApp.ui.adapter.ZBListAdapter;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.ZBBean;
import com.garvilor.ycApp.ui.presenter.ListPresenter;
import com.garvilor.ycApp.utils.CommonUtils;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZBListActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ZBListAdapter mAdapter;
    private List<ZBBean> dataList = new ArrayList<>();

    public static void actionStart(Context context, String title) {
        Intent intent = new Intent(context, ZBListActivity.class);
        intent.putExtra("param0", title);
        context.startActivity(intent);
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
        String title = getIntent().getStringExtra("param0");
        setTitleTxt(title);
        bindLoadingView(R.id.ll);
        mAdapter = new ZBListAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(CommonUtils.dip(mContext, 10), CommonUtils.dip(mContext, 10)));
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
                // Retry resets to page 1 as a refresh, so a successful answer replaces the list
                // instead of appending to it.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataList directly, which matches the rows because the
                // adapter was built over this same list.
                ZBBean bean = dataList.get(position);
                // zbaddress becomes the page loaded by WebviewActivity, shareurl becomes the
                // shared link (WebviewActivity falls back to the page address when this is empty),
                // and thumb becomes the share thumbnail.
                BridgeBean data = new BridgeBean();
                data.setId(bean.getId());
                data.setContentUrl(bean.getZbaddress());
                data.setShareUrl(bean.getShareurl());
                data.setTitle(bean.getTitle());
                data.setImgPath(bean.getThumb());
                // The start time is turned into a string before it is formatted as a date for the
                // bean.
                data.setNewsDate(DateUtils.timeStampDate_year(String.valueOf(bean.getStarttimes())));
                WebviewActivity.actionStart(mContext, data);
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, String> map = new HashMap<>();
        map.put("id", "xianchangzhibo");
        map.put("pageid", currentPage + "");
        mPresenter.getList(map);
    }

    @Override
    public void getListSuccess(String s) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        // The response must hold a content object. If content is missing, getJSONObject yields
        // null and the next line throws.
        JSONObject content = JSON.parseObject(s).getJSONObject("content");
        List<ZBBean> data = JSON.parseArray(content.getString("rslist"), ZBBean.class);
        if (isRefresh) {
            dataList.clear();
        }
        // pageid and total are unboxed into ints, so a response that lacks either one throws here.
        currentPage = content.getInteger("pageid");
        totalPage = content.getInteger("total");
        // A null or empty rslist adds nothing. If that happens on a refresh, the list stays empty
        // and the empty view is shown below.
        if (data != null && !data.isEmpty()) {
            dataList.addAll(data);
        }
        if (dataList != null && dataList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        // The error view is shown only for a failed refresh with an empty list. A failed load-more
        // leaves the current items in place.
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
