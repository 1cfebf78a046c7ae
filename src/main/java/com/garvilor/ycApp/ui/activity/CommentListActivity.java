/*
 * Shows a paged list of comments for one news item, passed in as a serializable BridgeBean, with
 * the item's title, source and date in a header. initView fills the header and triggers the first
 * load. loadData asks ListPresenter for page currentPage at 10 per page. getListSuccess parses the
 * JSON with fastjson into the list the adapter reads. isRefresh, currentPage and totalPage are
 * inherited from BaseActivity and shared with its refresh and load-more handling. The loading view
 * switches between loading, content, empty and error states.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IListView;
import com.garvilor.ycApp.ui.adapter.CommentListAdapter;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.Comment_info;
import com.garvilor.ycApp.ui.presenter.ListPresenter;
import com.garvilor.ycApp.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @BindView(R.id.tv_news_src)
    TextView tvSrc;
    @BindView(R.id.tv_news_date)
    TextView tvDate;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private static final String PARAM = "param";

    private CommentListAdapter adapter;

    private List<Comment_info.TContent.TRslist> list;

    private BridgeBean bridgeBean;


    public static void actionStart(Context context, BridgeBean bridgeBean) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(PARAM, bridgeBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so it already exists when initView hands it to the
        // adapter. The same instance is cleared and refilled later, so it must not be replaced.
        list = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_list;
    }


    @Override
    protected void initView() {
        super.initView();
        Eyes.setStatusBarFullTransparent(this, true);
        setSpaceVisible(true, R.color.colorWhite);
        setToolBarBg( R.color.white);
        setLeftImg(R.mipmap.icon_gray_back);
        setTitleTxtColor(R.color.black_33);
        setTitleTxt("评论");
        bridgeBean = (BridgeBean) getIntent().getSerializableExtra(PARAM);
        bindLoadingView(R.id.content_state_view);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this list reference; getListSuccess changes it in place and then calls
        // notifyDataSetChanged.
        adapter = new CommentListAdapter(mContext, list);
        rvList.setAdapter(adapter);
        setRefreshAndLoad(refreshLayout);
        // Without a bridgeBean, nothing loads and the header stays blank.
        if (bridgeBean != null) {
            tvNewsTitle.setText(bridgeBean.getTitle());
            tvSrc.setText(bridgeBean.getNewsSrc());
            tvDate.setText(bridgeBean.getNewsDate());
            if (StringUtils.isEmpty(bridgeBean.getNewsSrc())) tvSrc.setVisibility(View.GONE);
            mLoading.showLoading();
            loadData();

        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Retry restarts at page 1 as a refresh, so the next success clears the list before adding
        // items.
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
        // Returns without a request when no bean was passed, whichever path called it.
        super.loadData(); if(bridgeBean==null)return;
        Map<String, String> params = new HashMap<>();
        params.put("id", bridgeBean.getId());
        params.put("c", "comment");
        params.put("f", "index");
        params.put("pageid", currentPage + "");
        // Page size is fixed at 10, and pageid carries the current page number.
        params.put("psize", "10");
        mPresenter.getList(params);
    }

    @Override
    public void getListSuccess(String data) {
        finishRefreshLoad(refreshLayout,isRefresh);
        mLoading.showContent();
        Comment_info commentInfo = JSON.parseObject(data, Comment_info.class);
        // A refresh replaces the shown comments; a load-more appends the new page to them.
        if (isRefresh)list.clear();
        if (commentInfo.getContent().getRslist() != null && commentInfo.getContent().getRslist().size() > 0) {
            list.addAll(commentInfo.getContent().getRslist());
        }
        // currentPage and totalPage are taken from the reply's pageid and totalpage instead of
        // being counted here.
        currentPage = commentInfo.getContent().getPageid();
        totalPage = commentInfo.getContent().getTotalpage();
        // The empty state appears only when nothing is left to show after clearing and merging.
        if (list.isEmpty()) mLoading.showEmpty();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout,isRefresh);
        pageLoadFailed();
        // The error state appears only when no comments are shown; otherwise the existing comments
        // stay visible.
        if (list.isEmpty())mLoading.showError();
    }
}
