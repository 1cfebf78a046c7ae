/*
 * Shows a course page with a banner carousel above a grid of course items, paged with
 * pull-to-refresh. loadData calls initData, which requests currentPage. getCourseSuccess rebuilds
 * the banner and clears the grid only on a refresh, then appends the page's items. Tapping an item
 * builds a BridgeBean, records it through DBUtil under "PARTYBUILDING" and opens
 * NewsDetailActivity. A failure shows the error view only on a refresh with nothing displayed.
 */
package com.garvilor.ycApp.ui.fragments;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseFragment;
import com.garvilor.ycApp.ui.IView.IGetCourseView;
import com.garvilor.ycApp.ui.activity.NewsDetailActivity;
import com.garvilor.ycApp.ui.adapter.BannerPaddingViewHolder;
import com.garvilor.ycApp.ui.adapter.ItemCourseAdapter;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.CourseBean;
import com.garvilor.ycApp.ui.bean.TableBean;
import com.garvilor.ycApp.ui.presenter.GetCoursePresenter;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.widget.GridViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class PartyCourseFragment extends BaseFragment<GetCoursePresenter> implements IGetCourseView {
    @BindView(R.id.banner)
    MZBannerView bannerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.gv_course)
    GridViewForScrollView gvCourse;
    /**
     * Banner entries copied from the reply's hd_list; refilled only when a refresh reply includes
     * an hd_list.
     */
    private List<TableBean.HdsListBean> bannerBeanList = new ArrayList<>();
    /**
     * Shared with mCourseAdapter, changed in place and followed by notifyDataSetChanged.
     */
    private List<CourseBean.NewslistBean.RsListsBean> courseBeanList = new ArrayList<>();
    private ItemCourseAdapter mCourseAdapter;
    private DBUtil dbUtil;

    @Override
    protected GetCoursePresenter createPresenter() {
        return new GetCoursePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_course;
    }

    @Override
    protected void loadData() {
        initData();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.course_status_view);
        // The loading view is shown as soon as the view is built; loadData then sends the request.
        mLoading.showLoading();
        dbUtil = new DBUtil(mActivity);
        mCourseAdapter = new ItemCourseAdapter(getActivity(), courseBeanList);
        gvCourse.setAdapter(mCourseAdapter);
        setRefreshAndLoad(refreshLayout);
        initEvent();
    }

    private void initEvent() {
        gvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转详情页面
                toNewsDetailActivity(courseBeanList.get(i).getId(), courseBeanList.get(i).getTitle(), courseBeanList.get(i).getUrl(), courseBeanList.get(i).getThumb(),
                        courseBeanList.get(i).getShareurl(), "", DateUtils.timeStampDate_year(courseBeanList.get(i).getDateline()), courseBeanList.get(i).getVideo());
                mCourseAdapter.notifyDataSetChanged();
            }
        });

        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry returns to page 1 in refresh mode, so a success rebuilds the banner and
                // replaces the grid.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                initData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getCourse(currentPage);
    }


    private void initBanner(CourseBean courseBean) {
        // With no hd_list, the method returns before clearing, so the existing banner pages stay
        // as they are.
        if (courseBean.getNewslist().getHd_list() == null) {
            return;
        }
        bannerBeanList.clear();
        // Each banner item is copied field by field into a HdsListBean, with its dateline
        // converted to a date string.
        for (int i = 0; i < courseBean.getNewslist().getHd_list().size(); i++) {
            CourseBean.NewslistBean.HdListBean banner = courseBean.getNewslist().getHd_list().get(i);
            TableBean.HdsListBean hdsListBean = new TableBean.HdsListBean();
            hdsListBean.setId(banner.getId());
            hdsListBean.setTitle(banner.getTitle());
            hdsListBean.setThumb(banner.getThumb());
            hdsListBean.setUrl(banner.getUrl());
            hdsListBean.setShareurl(banner.getShareurl());
            hdsListBean.setDate(DateUtils.timeStampDate_year(banner.getDateline()));
            bannerBeanList.add(hdsListBean);
        }

        bannerView.setPages(bannerBeanList, new MZHolderCreator<BannerPaddingViewHolder>() {
            @Override
            public BannerPaddingViewHolder createViewHolder() {
                return new BannerPaddingViewHolder();
            }
        });
        // The banner is started again after each setPages call.
        bannerView.start();
    }

    private void toNewsDetailActivity(String newsId, String title, String contentUrl, String thumb, String shareUrl, String newsSrc, String newsDate, String video) {
        BridgeBean bridgeBean = new BridgeBean();
        bridgeBean.setId(newsId);
        bridgeBean.setTitle(title);
        bridgeBean.setContentUrl(contentUrl);
        bridgeBean.setImgPath(thumb);
        bridgeBean.setShareUrl(shareUrl);
        bridgeBean.setNewsSrc(newsSrc);
        bridgeBean.setNewsDate(newsDate);
        bridgeBean.setVedio(video);
        // The item is written to the local database before the detail screen opens.
        dbUtil.Insert(bridgeBean, "PARTYBUILDING");
        NewsDetailActivity.actionStart(mActivity, bridgeBean);
    }


    @Override
    public void getCourseSuccess(CourseBean courseBean) {
        finishRefreshLoad(refreshLayout, isRefresh);
        mLoading.showContent();
        // A load-more reply keeps the current banner and appends to the grid.
        if (isRefresh) {
            //刷新时重建banner
            initBanner(courseBean);
            courseBeanList.clear();
        }
        // The server's page id and total replace the local counters.
        currentPage = courseBean.getNewslist().getPageid();
        totalPage = courseBean.getNewslist().getTotal();
        courseBeanList.addAll(courseBean.getNewslist().getRs_lists());
        // The empty view needs both the banner and the grid to be empty; a page with banners but
        // no courses still shows content.
        if (bannerBeanList != null && bannerBeanList.isEmpty() && courseBeanList != null && courseBeanList.isEmpty()) {
            mLoading.showEmpty();
        }
        mCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCourseFail() {
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        // Both lists must be empty and the request must be a refresh; a failed load-more leaves
        // the page as it was.
        if (bannerBeanList.isEmpty() && courseBeanList.isEmpty() && isRefresh) {
            mLoading.showError();
        }
    }
}
