/*
 * Shows a paged, pull-to-refresh list of entries that can open a video detail screen or be shared.
 * loadData builds the request map from the inherited paging state and calls ListPresenter. The
 * presenter replies with getListSuccess or getListFail. Those replies update the paging fields,
 * dataList and the loading view. Jzvd players are released in onPause, and the back key goes to
 * them first. UMeng sharing needs onActivityResult forwarded and a release in onDestroy.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IListView;
import com.garvilor.ycApp.ui.adapter.GPAdapter;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.GoodPersonListBean;
import com.garvilor.ycApp.ui.presenter.ListPresenter;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.widget.JzMediaSystem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GPListActivity extends BaseActivity<ListPresenter> implements IListView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    /**
     * Mutated in place and never reassigned. The adapter is created with this list, and
     * notifyDataSetChanged follows each change.
     */
    private List<GoodPersonListBean.ContentBean.RslistBeanX> dataList = new ArrayList<>();

    private GPAdapter mAdapter;


    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }


    @Override
    protected void initView() {
        super.initView();
        // The screen title comes from the caller's "param0" extra.
        setTitleTxt(getIntent().getStringExtra("param0"));
        bindLoadingView(R.id.ll);
        // Sets Jzvd's global playback engine before any list item's player is created.
        Jzvd.setMediaInterface(new JzMediaSystem());
        mAdapter = new GPAdapter(this, dataList);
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
            public void onClick(View view) {
                // Retry restarts from page 1 as a refresh, so getListSuccess clears the old rows
                // before adding new ones.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });
        mAdapter.setItemClickBack(new GPAdapter.ItemClickBack() {
            @Override
            public void itemClick(int position, int action) {
                // position indexes dataList directly.
                GoodPersonListBean.ContentBean.RslistBeanX item = dataList.get(position);
                switch (action) {
                    // Action 1 copies the item's fields into a BridgeBean for VedioDetailActivity,
                    // and action 2 shares. Any other action value does nothing.
                    case 1:
                        BridgeBean bridgeBean = new BridgeBean();
                        bridgeBean.setTitle(item.getTitle());
                        bridgeBean.setVedio(item.getVideo());
                        bridgeBean.setId(item.getId());
                        bridgeBean.setShareUrl(item.getShareurl());
                        bridgeBean.setImgPath(item.getThumb());
                        bridgeBean.setNewsDate(DateUtils.timeStampDate_year_minute(item.getDateline()));
                        VedioDetailActivity.actionStart(mContext, bridgeBean);
                        break;
                    case 2:
                        toShare(item);
                        break;
                }
            }
        });
    }

    /**
     * The title is used as both the link title and the description. The item's thumbnail is used
     * when it is non-empty; otherwise the bundled logo is used.
     */
    private void toShare(GoodPersonListBean.ContentBean.RslistBeanX item) {
        UMWeb web = new UMWeb(item.getShareurl());
        web.setTitle(item.getTitle());
        if (!StringUtils.isEmpty(item.getThumb())) {
            web.setThumb(new UMImage(mContext, item.getThumb()));
        } else {
            web.setThumb(new UMImage(mContext, R.mipmap.img_logo));
        }
        web.setDescription(item.getTitle());
        // The share panel offers only the four listed platforms. Every callback is empty, so
        // results are not reported to the user.
        new ShareAction(this).withText("云城文明实践")
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).open();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, String> maps = new HashMap<>();
        // "id" is fixed; "user_id" is sent only when a user is logged in.
        maps.put("id","haorenbang");
        maps.put("pageid", currentPage + "");
        if (MyApplication.getInstance().getCurrentUser() != null) {
            maps.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        mPresenter.getList(maps);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI receives results returned by the sharing platform apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getListSuccess(String response) {
        // The refresh or load-more indicator is stopped before the response is parsed.
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        GoodPersonListBean listBean = JSON.parseObject(response, GoodPersonListBean.class);
        // A refresh replaces the rows, while load-more appends the next page to them.
        if (isRefresh) {
            dataList.clear();
        }
        // The page number is taken from the server's pageid. A non-numeric value makes parseInt
        // throw here, and nothing in this method catches it.
        currentPage = Integer.parseInt(listBean.getContent().getPageid());
        totalPage = listBean.getContent().getTotal();
        dataList.addAll(listBean.getContent().getRslist());
        // The empty view replaces the content view shown above only when no rows remain after the
        // merge.
        if (dataList != null && dataList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void getListFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        // The error view is shown only for a refresh with no rows. A failed load-more keeps the
        // rows already shown.
        if (dataList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops every Jzvd player when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // A true result means the player consumed the back press, for example to leave fullscreen,
        // so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // UMeng share resources are released before the base class tears down.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
