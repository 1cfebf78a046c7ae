/*
 * Builds a tabbed pager of child list pages whose tab titles come from the presenter. initView
 * binds the loading view, hooks retry to request the titles again, and asks the presenter for
 * them. On success, titleList is replaced and, if it is non-empty, initTitles creates one
 * HomeChildFragment per title, a pager adapter and a MagicIndicator title strip bound to the
 * pager. On failure the error state is shown. Clicks forwarded by any child page go to the
 * optional MainTabClick set by the host.
 */
package com.garvilor.ycApp.ui.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseFragment;
import com.garvilor.ycApp.ui.IView.IPartyTrendView;
import com.garvilor.ycApp.ui.adapter.TrendsPageAdapter;
import com.garvilor.ycApp.ui.bean.TitleBeanResp;
import com.garvilor.ycApp.ui.presenter.PartyTrendsPresenter;
import com.garvilor.ycApp.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 *党务动态
 */

public class PartyTrendsFragment extends BaseFragment<PartyTrendsPresenter> implements IPartyTrendView {
    /**
     * Each successful load replaces this reference rather than filling it, so the adapter and
     * navigator built afterwards use the latest list.
     */
    private List<TitleBeanResp.ContentBean> titleList = new ArrayList<>();
    /**
     * Kept parallel to titleList: page i belongs to title i.
     */
    private List<Fragment> childFragments = new ArrayList<>();

    @BindView(R.id.title_tab)
    MagicIndicator titleTab;
    @BindView(R.id.view_pager)
    ViewPager tabPager;
    private TrendsPageAdapter mAdapter;
    /**
     * May be null; child clicks are ignored until setMainTabClick is called.
     */
    private MainTabClick mainTabClick;


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_trends;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        bindLoadingView(R.id.status_view);
        initEvent();
        getTabTitles();

    }

    @Override
    protected void loadData() {


    }

    @Override
    protected PartyTrendsPresenter createPresenter() {
        return new PartyTrendsPresenter(this);
    }

    /**
     * Rebuilds all pages from scratch on each successful load, one per title keyed by its
     * identifier. The second loop then wires every child's click back to mainTabClick.
     */
    private void initTitles() {
        childFragments.clear();
        for (int i = 0; i < titleList.size(); i++) {
            childFragments.add(HomeChildFragment.newInstance(titleList.get(i).getIdentifier()));
        }
        for (int i = 0; i < childFragments.size(); i++) {
            // The cast holds because the loop above adds only HomeChildFragment instances.
            HomeChildFragment fragment = (HomeChildFragment) childFragments.get(i);
            fragment.setmClickBack(new HomeChildFragment.ClickBack() {
                @Override
                public void clickBack() {
                    if (mainTabClick != null) {
                        mainTabClick.click();
                    }
                }
            });
        }

        mAdapter = new TrendsPageAdapter(getFragmentManager(), childFragments, titleList);
        tabPager.setAdapter(mAdapter);
        // Keeps up to five pages on each side of the current one alive, so with six titles or
        // fewer no page is torn down while swiping.
        tabPager.setOffscreenPageLimit(5);
        initMagicIndicator();
    }

    public void setMainTabClick(MainTabClick mainTabClick) {
        this.mainTabClick = mainTabClick;
    }

    /**
     * CommonNavigator asks the adapter below for a count and one title view per index.
     * ViewPagerHelper.bind passes pager scrolling and selection to the indicator, so the selected
     * title follows swipes, while tapping a title moves the pager.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null titleList counts as zero tabs.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index).getTitle());
                // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being
                // scaled a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelSize(R.dimen.title_size));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_text));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBase));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles.
                return null;
            }
        });

        titleTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(titleTab, tabPager);
    }

    private void getTabTitles() {
        mPresenter.getChildTab();

    }


    private void initEvent() {
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTabTitles();
            }
        });
    }


    /**
     * The old list is cleared before the reference is replaced. If the response content is null or
     * empty, initTitles does not run; titleList may then be null, which getCount treats as zero
     * tabs.
     */
    @Override
    public void getChildTabSuccess(TitleBeanResp titleBeanResp) {
        mLoading.showContent();
        titleList.clear();
        titleList = titleBeanResp.getContent();
        if (null != titleList && !titleList.isEmpty()) {
            initTitles();
        }
    }

    @Override
    public void getChildTabFail() {
        mLoading.showError();
    }

    /**
     * Implemented by the host to receive clicks forwarded from any child page.
     */
    public interface MainTabClick {
        void click();
    }
}
