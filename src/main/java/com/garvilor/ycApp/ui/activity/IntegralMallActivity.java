/*
 * Shows a points mall as a two-column grid of goods under a header that holds a banner, the user's
 * points and two shortcut rows. initView builds the adapter and header, then loadData calls
 * getGoodsList, which sends a request through ListPresenter. The presenter answers through
 * getListSuccess or getListFail. On success the JSON is parsed into GoodsListbean, which updates
 * the points text, the cached user's points, the paging fields, bannerList and goodsList. An item
 * click stores clickPosition so that a later bus event can update that item's remaining count.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IListView;
import com.garvilor.ycApp.ui.adapter.GoodsAdapter;
import com.garvilor.ycApp.ui.adapter.GoodsBannerViewHolder;
import com.garvilor.ycApp.ui.bean.EventMessage;
import com.garvilor.ycApp.ui.bean.GoodsListbean;
import com.garvilor.ycApp.ui.bean.RefreshGoodsListMsg;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.garvilor.ycApp.ui.presenter.ListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//积分商城
public class IntegralMallActivity extends BaseActivity<ListPresenter> implements IListView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView rlList;
    private GoodsAdapter mAdapter;
    private MZBannerView headBannerView;
    private TextView tvMinePoints;
    private LinearLayout llCovert;
    private LinearLayout llPoints;
    /**
     * Banner pages; cleared on refresh, refilled in getListSuccess and passed to the banner
     * through initBanner.
     */
    private List<GoodsListbean.IntergralslideListArrBean> bannerList = new ArrayList<>();
    /**
     * Goods shown in the grid, handed to GoodsAdapter at construction; every change in
     * getListSuccess is followed by notifyDataSetChanged.
     */
    private List<GoodsListbean.ContentBean.RslistBean> goodsList = new ArrayList<>();
    /**
     * Index into goodsList of the last clicked item, used by busEvent; stays 0 until a click
     * happens.
     */
    private int clickPosition;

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
        // The title comes from the intent extra "param0"; if the extra is absent, getStringExtra
        // yields null.
        setTitleTxt(getIntent().getStringExtra("param0"));
        setTvRight("积分明细");
        bindLoadingView(R.id.ll);
        rlList.setLayoutManager(new GridLayoutManager(this,2));
        mAdapter = new GoodsAdapter(mContext, goodsList);
        rlList.setAdapter(mAdapter);
        // Must run after mAdapter is created, because setHeader calls mAdapter.setHeaderView.
        setHeader();
        setRefreshAndLoad(refreshLayout);
        // The loading view stays up until getListSuccess calls showContent or a failed refresh
        // with no goods calls showError.
        mLoading.showLoading();
        loadData();
    }

    private void setHeader() {
        // Inflated with a null parent; the adapter places it as the grid's header.
        View view = LayoutInflater.from(mContext).inflate(R.layout.header_goods_layout, null);
        headBannerView = view.findViewById(R.id.banner);
        headBannerView.setIndicatorVisible(false);
        tvMinePoints = view.findViewById(R.id.tv_mine_points);
        llCovert = view.findViewById(R.id.ll_covert);
        llPoints = view.findViewById(R.id.ll_points);
        mAdapter.setHeaderView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so points change here after the user logs in or spends points
        // on another screen.
        if (!MyApplication.getInstance().isLogined()) {
            tvMinePoints.setText("请登录");
        } else {
            UserInfo user = MyApplication.getInstance().getCurrentUser();
            tvMinePoints.setText("我的积分" + user.getPoint());
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        llPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged in, the click does nothing; only guests are sent to the login
                // screen.
                if (MyApplication.getInstance().isLogined()) {
                    return;
                }
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        llCovert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.getInstance().isLogined()) {
                    CovertRecordActivity.actionStar(mContext);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        mAdapter.setItemClickCallback(new GoodsAdapter.ItemClickCallback() {
            @Override
            public void itemClick(int position) {
                // Stored before opening the detail screen, so busEvent knows which item's count to
                // change when it returns.
                clickPosition = position;
                GoodsDetailActivity.actionStar(mContext, goodsList.get(position));
            }
        });
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        if (MyApplication.getInstance().isLogined()) {
            PointsRecordActivity.actionStar(mContext);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        getGoodsList();
    }

    private void getGoodsList() {
        Map<String, String> map = new HashMap<>();
        map.put("c", "intergral");
        // currentPage is sent as text; getListSuccess later overwrites it with the page id from
        // the response.
        map.put("pageid", currentPage + "");
        // Guests send no user_id.
        if (MyApplication.getInstance().getCurrentUser() != null) {
            map.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        mPresenter.getList(map);
    }

    //更新所点商品的剩余数量
    @Override
    protected void busEvent(EventMessage event) {
        super.busEvent(event);
        // Only code 153 is handled: its data is cast to RefreshGoodsListMsg, and the leave count
        // is written into the item at clickPosition.
        if (event.getCode() == 153) {
            RefreshGoodsListMsg msg = (RefreshGoodsListMsg) event.getData();
            goodsList.get(clickPosition).setCommoditynums(msg.getLeaveNum());
        }
    }


    private void initBanner() {
        // setPages runs even with an empty list, so a refresh that returns no banners still
        // replaces the old pages; autoplay starts only when there are pages.
        headBannerView.setPages(bannerList, new MZHolderCreator<GoodsBannerViewHolder>() {
            @Override
            public GoodsBannerViewHolder createViewHolder() {
                return new GoodsBannerViewHolder();
            }
        });
        if (bannerList.isEmpty()) {
            return;
        }
        headBannerView.start();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refresh_list;
    }


    @Override
    public void getListSuccess(String content) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);
        GoodsListbean bean = JSON.parseObject(content, GoodsListbean.class);
        // The server marks a guest by sending the string "请先登录" as the point value. Any other
        // value is shown and also copied into the cached UserInfo, so onResume later shows the
        // same number.
        if (bean.getPoint().equals("请先登录")) {
            tvMinePoints.setText("请登录");
            Log.i("IntegralMall", "content>>: "+bean.getPoint());
        } else {
            tvMinePoints.setText("我的积分" + bean.getPoint());
            if (MyApplication.getInstance().isLogined()) {
                UserInfo user = MyApplication.getInstance().getCurrentUser();
                user.setPoint(bean.getPoint());
            }
        }

        // Paging state comes from the response, not from a local count.
        currentPage = bean.getContent().getPageid();
        totalPage = bean.getContent().getTotal();

        // A refresh replaces both lists, and a load-more appends. For example, page 1 with 10
        // goods and then page 2 with 10 gives 20 rows, while a later refresh drops back to the new
        // first page.
        if (isRefresh) {
            goodsList.clear();
            bannerList.clear();
        }

        if (bean.getIntergralslideList_arr() != null) {
            bannerList.addAll(bean.getIntergralslideList_arr());
        }
        if (bean.getContent().getRslist() != null) {
            goodsList.addAll(bean.getContent().getRslist());
        }
        // The banner is set up again after every response, including load-more pages that add
        // banners.
        initBanner();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        // The refresh or load spinner is always stopped. The error view appears only when a
        // refresh fails with no goods on screen; a failed load-more keeps the current list.
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        if (isRefresh) {
            if (goodsList.isEmpty()) {
                mLoading.showError();
            }
        }
    }
}
