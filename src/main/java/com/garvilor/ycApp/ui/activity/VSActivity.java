/*
 * Shows volunteer-service content as tabs. One request fetches the tab list, and each entry
 * becomes a VSFragment in a ViewPager with a matching MagicIndicator title strip. initView shows
 * the loading view and calls loadData, which reaches the ListPresenter through getData.
 * getListSuccess parses the response into titleList, and when it has entries, initTitles builds
 * the fragments, the adapter and the indicator. The pager, adapter and title strip all read from
 * titleList, so tab indices match across them.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IListView;
import com.garvilor.ycApp.ui.adapter.VSPageAdapter;
import com.garvilor.ycApp.ui.bean.VSTableBean;
import com.garvilor.ycApp.ui.fragments.VSFragment;
import com.garvilor.ycApp.ui.presenter.ListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 志愿服务
 */

public class VSActivity extends BaseActivity<ListPresenter> implements IListView {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_tab)
    MagicIndicator titleTab;

    private VSPageAdapter mAdapter;

    /**
     * Replaced wholesale by the parsed response, so it can become null when the response has no
     * content.
     */
    private List<VSTableBean.ContentBean> titleList = new ArrayList<>();
    /**
     * Holds one fragment for each entry of titleList, at the same index.
     */
    private List<Fragment> childFragments = new ArrayList<>();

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
        String title = getIntent().getStringExtra("param0");
        setTitleTxt(title);
        bindLoadingView(R.id.ll);

        mLoading.showLoading();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                // Retry calls getData directly and skips the base loadData.
                getData();
            }
        });
    }

    @Override
    protected void loadData() {
        // The base loadData runs first, then the same request that retry sends.
        super.loadData();
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Fixed parameters that select the volunteer-service tab data; no page number is sent.
        map.put("c", "data");
        map.put("data", "zhiyuanfuwus");
        mPresenter.getList(map);
    }

    private void initTitles() {
        for (int i = 0; i < titleList.size(); i++) {
            // Each fragment receives its tab's identifier, so tab 0 shows the items for
            // titleList.get(0).getIdentifier().
            childFragments.add(VSFragment.newInstance(titleList.get(i).getIdentifier()));
        }
        // The pager gets its adapter before initMagicIndicator runs, because ViewPagerHelper.bind
        // at the end of that method links the indicator to the pager.
        mAdapter = new VSPageAdapter(getSupportFragmentManager(), childFragments, titleList);
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(3);	//预加载数量
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against titleList being null, which happens when the response carries no
                // content.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal color to the selected color
                // as the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_text));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorBase));
                // getDimensionPixelSize returns pixels, so the text size is set in pixels to avoid
                // scaling it a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.title_size2));
                simplePagerTitleView.setText(titleList.get(index).getTitle());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the page with the same index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title's content instead of the full
                // tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.colorBase));

                return indicator;
            }
        });
        titleTab.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll offset in step with viewPager.
        ViewPagerHelper.bind(titleTab, viewPager);
    }

    @Override
    public void getListSuccess(String json) {
        // The content view is shown first; if there are no tabs, the empty view replaces it just
        // below.
        mLoading.showContent();
        VSTableBean tableBean = JSON.parseObject(json, VSTableBean.class);
        titleList = tableBean.getContent();
        // Fragments are built only when there is at least one tab.
        if (titleList != null && !titleList.isEmpty()) {
            initTitles();
        }
        if (titleList == null || titleList.isEmpty()) {
            mLoading.showEmpty();
        }
    }

    @Override
    public void getListFail() {
        // The error view appears only when no tabs have been loaded yet.
        if (titleList == null || titleList.isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vs;
    }
}
