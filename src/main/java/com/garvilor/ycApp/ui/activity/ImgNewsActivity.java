/*
 * Shows a pull-to-refresh list of picture news, loaded one page at a time. loadData asks the
 * presenter for one page of a fixed list id. getListSuccess parses the JSON, replaces the rows on
 * a refresh or appends them otherwise, and takes the page numbers from the response. getListFail
 * keeps any rows already shown. The paging fields isRefresh, currentPage and totalPage are
 * inherited and are also written here.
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
import com.garvilor.ycApp.ui.adapter.ImgNewsItemAdapter;
import com.garvilor.ycApp.ui.bean.ImgNewsBean;
import com.garvilor.ycApp.ui.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片新闻
 **/
public class ImgNewsActivity extends BaseActivity<ListPresenter> implements IListView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rvImgNews;

    /**
     * The adapter holds this same list, so the list must be changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<ImgNewsBean.ContentBean.RslistBean> imgNews = new ArrayList<>();

    private ImgNewsItemAdapter mAdapter;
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
        setTitleTxt(getIntent().getStringExtra("param0"));
        bindLoadingView(R.id.ll);
        rvImgNews.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ImgNewsItemAdapter(this, imgNews);
        rvImgNews.setAdapter(mAdapter);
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
                // Retry restarts from page 1 as a refresh, so a later success clears the list
                // before adding rows.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", "tupianxinwen");
        // The page number is sent as a string.
        params.put("pageid", currentPage+"");
        mPresenter.getList(params);
    }

    @Override
    public void getListSuccess(String json) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        ImgNewsBean imgNewsBean = JSON.parseObject(json, ImgNewsBean.class);
        if(isRefresh){
            imgNews.clear();
        }
        // The server's page number and total overwrite the local values, so paging follows the
        // response rather than a local counter.
        currentPage = imgNewsBean.getContent().getPageid();
        totalPage = imgNewsBean.getContent().getTotal();
        imgNews.addAll(imgNewsBean.getContent().getRslist());
        // The empty state appears only when no rows exist after appending, for example a first
        // page with an empty rslist.
        if(imgNews != null && imgNews.isEmpty()){
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        // When a page fails after rows are shown, the rows stay and no error appears; the error
        // state shows only for a failed refresh with nothing listed.
        if(imgNews.isEmpty() && isRefresh){
            mLoading.showError();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }
}
