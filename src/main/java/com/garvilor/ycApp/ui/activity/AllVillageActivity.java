package com.garvilor.ycApp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IGetVillageView;
import com.garvilor.ycApp.ui.adapter.VillageAdapter;
import com.garvilor.ycApp.ui.bean.TownListBean;
import com.garvilor.ycApp.ui.bean.UnitBean;
import com.garvilor.ycApp.ui.presenter.GetVillagePresenter;
import com.garvilor.ycApp.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择站点: towns of the district as groups, their stations as children. A tapped station goes back
 * to the caller twice: posted on EventBus as a UnitBean (the order form) and as the result extras
 * param1 = station name, param2 = station id (the profile), then the screen closes.
 */
public class AllVillageActivity extends BaseActivity<GetVillagePresenter> implements IGetVillageView {
    @BindView(R.id.expand_listview)
    ExpandableListView listView;

    private List<TownListBean> townList = new ArrayList<>();
    private VillageAdapter mAdapter;

    @Override
    protected GetVillagePresenter createPresenter() {
        return new GetVillagePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_all_village;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("选择站点");
        bindLoadingView(R.id.ll);
        mAdapter = new VillageAdapter(this, townList);
        listView.setAdapter(mAdapter);
        mLoading.showLoading();
        mPresenter.getVillageList();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                mPresenter.getVillageList();
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                TownListBean town = townList.get(groupPosition);
                TownListBean.ChildrenBean station = town.getChildren().get(childPosition);
                UnitBean unitBean = new UnitBean(town.getName() + station.getName(), town.getDeptId());
                unitBean.setParentId(station.getDeptId());
                EventBus.getDefault().post(unitBean);

                Intent intent = new Intent();
                intent.putExtra("param1", station.getName());
                intent.putExtra("param2", String.valueOf(station.getDeptId()));
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
        });
    }

    /**
     * The tree runs city (deptId -1) → district → town → station; the towns of every district under
     * the city become the groups.
     */
    @Override
    public void getVillageSuccess(String s) {
        try {
            townList.clear();
            JSONArray roots = JSONObject.parseObject(s).getJSONArray("data");
            for (int i = 0; i < roots.size(); i++) {
                JSONObject city = roots.getJSONObject(i);
                if (city.getIntValue("deptId") == -1 && city.getJSONArray("children") != null) {
                    JSONArray districts = city.getJSONArray("children");
                    for (int j = 0; j < districts.size(); j++) {
                        List<TownListBean> towns = JSON.parseArray(districts.getJSONObject(j).getString("children"), TownListBean.class);
                        if (towns != null) townList.addAll(towns);
                    }
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
            if (townList.isEmpty()) {
                mLoading.showEmpty();
            } else {
                mLoading.showContent();
            }
        } catch (Exception e) {
            mLoading.showError();
            UIUtils.showToast("获取站点信息失败");
        }
    }

    @Override
    public void getVillageFail() {
        mLoading.showError();
    }
}
