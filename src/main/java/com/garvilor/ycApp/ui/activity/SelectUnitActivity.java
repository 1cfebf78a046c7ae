/*
 * Loads a list of units through GetUnitPresenter, shows it in a RecyclerView with an alphabet
 * index bar and section headers, and returns the tapped unit to other screens. The request starts
 * when the view is built. getUnitSuccess then refills allUnits from the JSON, skipping entries
 * flagged as teams, and refreshData hands that list to the adapter, index bar and decoration. A
 * tap posts the chosen UnitBean on the default EventBus and closes the screen. A failed or
 * rejected response shows the error view, whose retry repeats the request.
 */
package com.garvilor.ycApp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IGetUnitView;
import com.garvilor.ycApp.ui.adapter.UnitAdapter;
import com.garvilor.ycApp.ui.bean.UnitBean;
import com.garvilor.ycApp.ui.presenter.GetUnitPresenter;
import com.garvilor.ycApp.utils.UIUtils;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择乡镇
 */
public class SelectUnitActivity extends BaseActivity<GetUnitPresenter> implements IGetUnitView {
    private List<String> allUnitNames = new ArrayList<>();
    /**
     * A single list object is shared by the adapter, the index bar and the suspension decoration.
     * It is cleared and refilled in place, never replaced.
     */
    private List<UnitBean> allUnits = new ArrayList<>();
    private LinearLayoutManager mManager;
    private RecyclerView rvUnit;
    private IndexBar indexBar;
    private TextView tvSide;
    private UnitAdapter mUnitAdapter;
    private SuspensionDecoration suspensionDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected GetUnitPresenter createPresenter() {
        return new GetUnitPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_unit;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("选择乡镇");
        bindLoadingView(R.id.rl);
        rvUnit = findViewById(R.id.rv_unit_list);
        indexBar = findViewById(R.id.indexBar);//IndexBar
        tvSide = findViewById(R.id.tvSideBarHint);//SideBar
        mManager = new LinearLayoutManager(this);
        rvUnit.setLayoutManager(mManager);
        mUnitAdapter = new UnitAdapter(this, allUnits);
        rvUnit.setAdapter(mUnitAdapter);
        suspensionDecoration = new SuspensionDecoration(this, allUnits);
        rvUnit.addItemDecoration(suspensionDecoration);
        indexBar.setmPressedShowTextView(tvSide)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        initUnitData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // The tapped position indexes allUnits directly, so subscribers receive that UnitBean
        // (name and dept_id).
        mUnitAdapter.setItemClickBack(new UnitAdapter.ItemClickBack() {
            @Override
            public void itemClick(int i) {
                //发送事件
                EventBus.getDefault().post(allUnits.get(i));
                finish();
            }
        });
        // Retry goes through getUnits, which shows the loading view again before asking the
        // presenter.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUnits();
            }
        });
    }

    private void initUnitData() {
        getUnits();

    }

    /**
     * Gives the refilled list to each consumer again, so that the index bar and section decoration
     * recompute their letters. The index bar is also invalidated so that it redraws.
     */
    private void refreshData() {
        mUnitAdapter.setDatas(allUnits);
        mUnitAdapter.notifyDataSetChanged();
        indexBar
                .setmSourceDatas(allUnits)//设置数据
                .invalidate();//刷新
        suspensionDecoration.setmDatas(allUnits);
    }


    /**
     * 获取乡镇
     */
    private void getUnits() {
        mLoading.showLoading();
        mPresenter.getUnitList();
    }


    //unit 返回乡镇信息成功
    @Override
    public void getUnitSuccess(String result) {
        // Content is shown before parsing starts. A bad code or a parse error then switches to the
        // error view.
        mLoading.showContent();
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            // Only code 10000 counts as success; any other code shows the error view and a toast.
            if (code == 10000) {
                //成功
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // If "data" is missing or not an array, the old lists stay as they were and the
                // content view remains.
                if (jsonArray != null) {
                    allUnits.clear();
                    allUnitNames.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject unitJson = jsonArray.optJSONObject(i);

                        //过滤掉所属团队
                        if (unitJson.optInt("team_flag") != 1) {
                            allUnitNames.add(unitJson.optString("name"));
                            allUnits.add(new UnitBean(unitJson.optString("name"), unitJson.optInt("dept_id")));
                        }


                    }
                    refreshData();

                }
            } else {
                //失败
                Log.i("register", "获取乡镇失败 ");
                mLoading.showError();
                UIUtils.showToast("获取乡镇失败");
            }
        } catch (Exception e) {
            Log.i("register", "获取乡镇失败 ");
            mLoading.showError();
            UIUtils.showToast("获取乡镇失败");
        }
    }

    //unit 返回乡镇信息失败
    @Override
    public void getUnitFail() {
        // A request failure shows only the error view, with no toast.
        mLoading.showError();
    }
}
