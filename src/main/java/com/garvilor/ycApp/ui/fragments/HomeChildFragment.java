/*
 * Shows one home tab: a header with a banner carousel and a paged grid of function tiles, above a
 * news list that supports refresh and paging. initView reads the tab flag, shows the loading state
 * and wires the list and its header. loadData then asks GetNewsPresenter for the current page, and
 * the answer comes back through getHomeNewsSuccess or getHomeNewsFail. The inherited flags
 * isRefresh, currentPage and totalPage decide the outcome. A refresh rebuilds the banner and
 * function pages and clears the news, while any later page only appends news.
 */
package com.garvilor.ycApp.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseFragment;
import com.garvilor.ycApp.ui.IView.IGetNewsView;
import com.garvilor.ycApp.ui.adapter.BannerPaddingViewHolder;
import com.garvilor.ycApp.ui.adapter.FunctionAdapter;
import com.garvilor.ycApp.ui.adapter.HomePageAdapter;
import com.garvilor.ycApp.ui.adapter.TabFragmentAdapter;
import com.garvilor.ycApp.ui.bean.TableBean;
import com.garvilor.ycApp.ui.presenter.GetNewsPresenter;
import com.garvilor.ycApp.utils.DBUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class HomeChildFragment extends BaseFragment<GetNewsPresenter> implements IGetNewsView {

    /**
     * Argument key under which newInstance stores the tab flag.
     */
    private static final String PARAM1 = "param1";
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_listview)
    RecyclerView recyclerView;
    @BindView(R.id.iv_sign)
    ImageView ivSign;

    private TabFragmentAdapter mAdapter;
    private String tabFlag = "";
    private List<TableBean.HdsListBean> bannerBeanList = new ArrayList<>();
    private List<TableBean.NewxmlbListArrBean> functionBeansList = new ArrayList<>();
    /**
     * Backs TabFragmentAdapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private List<TableBean.NewslistBean.RsListsBean> newsList = new ArrayList<>();

    private MZBannerView bannerView;
    private LinearLayout llPage;
    private ViewPager functionPage;
    private HomePageAdapter functionPageAdapter;
    /**
     * Kept across refreshes and cleared at the start of initFunction, so the pager never holds
     * pages from an earlier response.
     */
    private List<Fragment> functionViews = new ArrayList<>();
    private RecyclerView rvFunction;
    private FunctionAdapter functionAdapter;
    private ClickBack mClickBack;
    private CircleNavigator circleNavigator;
    private MagicIndicator indicator;
    private DBUtil dbUtil;

    @Override
    protected GetNewsPresenter createPresenter() {
        return new GetNewsPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The flag is stored in the arguments and sent with every news request for this tab.
     */
    public static HomeChildFragment newInstance(String flag) {
        HomeChildFragment fragment = new HomeChildFragment();
        Bundle args = new Bundle();
        args.putString(PARAM1, flag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A tap on the order tile in any function page is forwarded here; if nothing is set, the tap
     * is ignored.
     */
    public void setmClickBack(ClickBack mClickBack) {
        this.mClickBack = mClickBack;
    }



    @Override
    protected void loadData() {
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        dbUtil = new DBUtil(mActivity);
        tabFlag = getArguments().getString(PARAM1);
        bindLoadingView(R.id.status_view);
        mLoading.showLoading();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(3);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before setHeader, which attaches the header view to it.
        mAdapter = new TabFragmentAdapter(getActivity(), newsList);
        recyclerView.setAdapter(mAdapter);
        setHeader(recyclerView);
        initEvent();
        setRefreshAndLoad(refreshLayout);
    }

    private void setHeader(RecyclerView view) {
        // Inflated against the list for layout params but not attached, since the adapter places
        // the header itself.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_head_layout, view, false);
        bannerView = header.findViewById(R.id.banner);
        bannerView.setIndicatorRes(R.drawable.bg_indicator_gray, R.drawable.bg_indicator_white);
        llPage = header.findViewById(R.id.ll_page);
        functionPage = header.findViewById(R.id.viewpager_function);
        indicator = header.findViewById(R.id.magic_indicator);

        mAdapter.setHeaderView(header);
    }

    private void initBanner() {
        // Pages are set even when the list is empty; only the visibility below decides whether the
        // banner shows.
        bannerView.setPages(bannerBeanList, new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerPaddingViewHolder createViewHolder() {
                return new BannerPaddingViewHolder();
            }
        });
        if (!bannerBeanList.isEmpty()) {
            bannerView.start();
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    private void initFunction(List<TableBean.NewxmlbListArrBean> mDatas) {
        // Hidden at the start of every rebuild, before the empty check, so an empty function list
        // leaves no stale indicator.
        indicator.setVisibility(View.GONE);
        if (mDatas.isEmpty()) {
            llPage.setVisibility(View.GONE);
            return;
        }
        llPage.setVisibility(View.VISIBLE);
        int pageSize = 5;
        // For example, 12 tiles give ceil(12 / 5) = 3 pages holding 5, 5 and 2 tiles.
        int pageCount = (int) Math.ceil((double) mDatas.size() / pageSize);
        functionViews.clear();
        // Old pages and page-change listeners are dropped so that repeated refreshes do not stack
        // listeners on the pager.
        functionPage.removeAllViewsInLayout();
        functionPage.clearOnPageChangeListeners();
        for (int i = 0; i < pageCount; i++) {
            List<TableBean.NewxmlbListArrBean> subDatas = new ArrayList<>();
            for (int j = i * pageSize; j < (i + 1) * pageSize; j++) {
                // Stops the inner loop on the last, partial page; with 12 tiles, page 2 covers
                // indices 10 and 11 only.
                if (j >= mDatas.size()) {
                    break;
                }
                subDatas.add(mDatas.get(j));
            }
            FunctionFragment functionFragment = FunctionFragment.newInstance(subDatas);
            // Each page forwards its order tap to this fragment's ClickBack, read at tap time, so
            // a ClickBack set later still applies.
            functionFragment.setOrderClick(new FunctionFragment.OrderClick() {
                @Override
                public void orderClick() {
                    if(mClickBack!=null) mClickBack.clickBack();
                }
            });
            functionViews.add(functionFragment);
        }
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        functionPageAdapter = new HomePageAdapter(getChildFragmentManager(), functionViews);
        functionPage.setAdapter(functionPageAdapter);
        circleNavigator = new CircleNavigator(mActivity);
        // One circle per page, and a circle tap jumps the pager to that page.
        circleNavigator.setCircleCount(functionViews.size());
        circleNavigator.setCircleColor(Color.RED);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                functionPage.setCurrentItem(index);
            }
        });
        indicator.setNavigator(circleNavigator);
        // Relays every pager event to the indicator so its circles follow the swipes.
        functionPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position,positionOffset,positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 as a refresh, so a later success rebuilds the header
                // as well as the news.
                isRefresh = true;
                currentPage = 1;
                getData();
            }
        });
    }

    private void getData() {
        mPresenter.getHomeNews(tabFlag, currentPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getHomeNewsSuccess(TableBean bean) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        // The server's page id, sent as a string, replaces currentPage, and its total becomes
        // totalPage.
        currentPage = Integer.parseInt(bean.getNewslist().getPageid());
        totalPage = bean.getNewslist().getTotal();
        if (isRefresh) {
            bannerBeanList.clear();
            // The banner and tile lists are cleared even if the response lacks them. A null tile
            // list also leaves the function area as it was.
            functionBeansList.clear();
            if (bean.getHds_list() != null)
                bannerBeanList.addAll(bean.getHds_list());
            initBanner();
            if (bean.getNewxmlbList_arr() != null) {
                functionBeansList.addAll(bean.getNewxmlbList_arr());
                if (functionBeansList.isEmpty()) {
                    llPage.setVisibility(View.GONE);
                } else {
                    llPage.setVisibility(View.VISIBLE);
                    initFunction(functionBeansList);
                }
            }
            // News is cleared only on refresh, so each later page appends to what is already
            // shown.
            newsList.clear();
        }

        newsList.addAll(bean.getNewslist().getRs_lists());
        // The empty state needs all three sources to be empty. A null tile list counts as not
        // empty, so it never shows the empty state.
        if (bannerBeanList.isEmpty()&&newsList.isEmpty()&& bean.getNewxmlbList_arr()!=null&&bean.getNewxmlbList_arr().isEmpty())
            mLoading.showEmpty();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHomeNewsFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        // The error view replaces content only on a refresh with no banner; a failed later page
        // keeps the current list.
        if (bannerBeanList.isEmpty()&& isRefresh) {
            mLoading.showError();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_table_layout;
    }

    /**
     * Package-private, so only hosts in this package can implement it to handle the order tile.
     */
    interface ClickBack {
        void clickBack();
    }
}
