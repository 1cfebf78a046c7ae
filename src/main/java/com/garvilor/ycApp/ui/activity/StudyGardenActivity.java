/*
 * Shows a horizontal strip of study tabs loaded from the server, with one cached fragment per tab
 * in a frame below it. initView sets the title from the "param0" extra, shows loading and requests
 * the tabs. getListSuccess parses the JSON into tabTitles, selects the first tab and shows its
 * fragment. A tab click leaves only that tab selected and switches fragments. Retry and loadData
 * re-request the same list.
 */
package com.garvilor.ycApp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IListView;
import com.garvilor.ycApp.ui.adapter.StudyTabAdapter;
import com.garvilor.ycApp.ui.bean.StudyTabBean;
import com.garvilor.ycApp.ui.fragments.StudyGardenFragment;
import com.garvilor.ycApp.ui.presenter.ListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyGardenActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R.id.rv_title_tab)
    RecyclerView rvTabTitles;
    @BindView(R.id.fl_content)
    FrameLayout frameLayout;
    /**
     * Shared with the adapter and refilled in place, so the adapter keeps seeing this same list
     * instance.
     */
    private List<StudyTabBean.ContentBean> tabTitles = new ArrayList<>();
    private StudyTabAdapter tabAdapter;
    /**
     * Keyed by tab identifier, so two tabs with the same identifier share one fragment.
     */
    private Map<String, StudyGardenFragment> fragmentMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_study_garden;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt(getIntent().getStringExtra("param0"));
        bindLoadingView(R.id.ll);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTabTitles.setLayoutManager(layoutManager);
        tabAdapter = new StudyTabAdapter(this, tabTitles);
        rvTabTitles.setAdapter(tabAdapter);
        mLoading.showLoading();
        getTabs();
    }

    private void getTabs() {
        Map<String, String> param = new HashMap<>();
        param.put("c", "data");
        param.put("data", "xuexiyuandi");
        mPresenter.getList(param);
    }

    private void changeFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hides every cached fragment for the current tabs first, so only the chosen one is
        // visible after commit.
        hideFragment(ft);
        StudyGardenFragment fragmentData = fragmentMap.get(tabTitles.get(index).getIdentifier());
        // The first visit to a tab creates and adds its fragment, and later visits reuse it.
        // Either way it is then shown.
        if (fragmentData == null) {
            fragmentData = StudyGardenFragment.newInstance(tabTitles.get(index).getIdentifier());
            fragmentMap.put(tabTitles.get(index).getIdentifier(), fragmentData);
            ft.add(R.id.fl_content, fragmentData);
        }
        ft.show(fragmentData);
        ft.commit();
    }

    private void hideFragment(FragmentTransaction ft) {
        for (int i = 0; i < tabTitles.size(); i++) {
            StudyGardenFragment fragmentData = fragmentMap.get(tabTitles.get(i).getIdentifier());
            if (fragmentData != null)
                ft.hide(fragmentData);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        getTabs();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        tabAdapter.setItemClick(new StudyTabAdapter.ItemClick() {
            @Override
            public void itemClick(int position) {
                // Clears every flag before setting the clicked one, so exactly one tab is marked
                // selected.
                setAllUnselected();
                tabTitles.get(position).setSelected(true);
                tabAdapter.notifyDataSetChanged();
                changeFragment(position);
            }
        });
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                getTabs();
            }
        });
    }

    private void setAllUnselected() {
        for (int i = 0; i < tabTitles.size(); i++) {
            tabTitles.get(i).setSelected(false);
        }
    }

    @Override
    public void getListSuccess(String json) {
        mLoading.showContent();
        StudyTabBean studyTabBean = JSON.parseObject(json, StudyTabBean.class);
        // Clearing first makes a reload replace the tabs instead of appending to them. Null
        // content leaves the list empty and leads to the empty state.
        tabTitles.clear();
        if (studyTabBean.getContent() != null)
            tabTitles.addAll(studyTabBean.getContent());
        // With at least one tab, tab 0 is selected and its fragment is shown. For example, three
        // tabs give tab 0 selected and its fragment added.
        if (!tabTitles.isEmpty()) {
            tabTitles.get(0).setSelected(true);
            changeFragment(0);
        } else {
            mLoading.showEmpty();
        }
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void getListFail() {
        mLoading.showError();
    }
}
