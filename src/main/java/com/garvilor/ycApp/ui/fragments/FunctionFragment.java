/*
 * Shows one page of function tiles in a five-column grid and turns a tap on a tile into navigation
 * chosen by that tile's project mark. The tiles come in as a serializable list in the arguments
 * built by newInstance, and initView copies them into datas. The same list backs the adapter, so a
 * click position indexes datas directly. One mark opens no screen and instead calls the OrderClick
 * registered through setOrderClick, which leaves the reaction to the host.
 */
package com.garvilor.ycApp.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseFragment;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.activity.ActivityZMActivity;
import com.garvilor.ycApp.ui.activity.GPListActivity;
import com.garvilor.ycApp.ui.activity.ImgNewsActivity;
import com.garvilor.ycApp.ui.activity.IntegralMallActivity;
import com.garvilor.ycApp.ui.activity.NoticeActivity;
import com.garvilor.ycApp.ui.activity.StudyGardenActivity;
import com.garvilor.ycApp.ui.activity.TeamBuildingActivity;
import com.garvilor.ycApp.ui.activity.VSActivity;
import com.garvilor.ycApp.ui.activity.WorkTrendActivity;
import com.garvilor.ycApp.ui.activity.ZBListActivity;
import com.garvilor.ycApp.ui.adapter.FunctionAdapter;
import com.garvilor.ycApp.ui.bean.TableBean;
import com.garvilor.ycApp.utils.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FunctionFragment extends BaseFragment {

    @BindView(R.id.rv_function)
    RecyclerView rv;

    /**
     * Shared with FunctionAdapter, so the adapter's click position and this list's index always
     * refer to the same tile.
     */
    private List<TableBean.NewxmlbListArrBean>  datas  = new ArrayList<>();
    private FunctionAdapter adapter;
    private OrderClick mClickBack;

    /**
     * The cast needs a list type that is Serializable, such as ArrayList; any other list fails the
     * cast here.
     */
    public static FunctionFragment newInstance(List<TableBean.NewxmlbListArrBean> bean) {
        FunctionFragment fragment = new FunctionFragment();
        Bundle args = new Bundle();
        args.putSerializable("param0",(Serializable) bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed because the tiles arrive complete in the arguments and nothing is
        // loaded remotely.
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Requires arguments created by newInstance; a fragment built without them has null
        // arguments and fails here.
        datas.addAll((List<TableBean.NewxmlbListArrBean>) getArguments().getSerializable("param0"));
        // Five columns matches the page size of five used by HomeChildFragment, so each page fills
        // one row.
        RecyclerView.LayoutManager manager = new GridLayoutManager(mActivity,5);
        manager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(manager);
        adapter = new FunctionAdapter(datas,mActivity);
        rv.setAdapter(adapter);
        // Must run after the adapter is created, since it registers the click listener on that
        // adapter.
        initEvent();
    }

    private void initEvent(){
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                functionClick(position);
            }
        });
    }

    private void functionClick(int position){
        // Each tile must carry a non-null project mark, because equals is called on it for every
        // branch.
        TableBean.NewxmlbListArrBean item = datas.get(position);
        if(item.getProjectmarks().equals("gongzuodongtai")){
            mActivity.startActivity(new Intent(mActivity, WorkTrendActivity.class).putExtra("param0",item.getTitle()));
        } else if(item.getProjectmarks().equals("tongzhigonggao")){
            mActivity.startActivity(new Intent(mActivity, NoticeActivity.class).putExtra("param0",item.getTitle()));
        } else if(item.getProjectmarks().equals("zhendijianshe")){
            // This branch is the only one that also passes the mark itself, under the param1 key,
            // alongside the title.
            mActivity.startActivity(new Intent(mActivity, TeamBuildingActivity.class).putExtra("param1",item.getProjectmarks()).putExtra("param0",item.getTitle()));
        } else if(item.getProjectmarks().equals("tupianxinwen")){
            mActivity.startActivity(new Intent(mActivity, ImgNewsActivity.class).putExtra("param0",item.getTitle()));
        } else if(item.getProjectmarks().equals("xuexiyaundi")){
            mActivity.startActivity(new Intent(mActivity, StudyGardenActivity.class).putExtra("param0",item.getTitle()));
        } else if(item.getProjectmarks().equals("qunzhongdiandan")){
            // With no OrderClick registered, a tap on this tile does nothing.
            if(mClickBack!=null) mClickBack.orderClick();
        } else if(item.getProjectmarks().equals("shop")){
            mActivity.startActivity(new Intent(mActivity, IntegralMallActivity.class).putExtra("param0",item.getTitle()));
        } else if(item.getProjectmarks().equals("zhiyuanfuwu")){
            mActivity.startActivity(new Intent(mActivity, VSActivity.class).putExtra("param0",item.getTitle()));
        } else if(item.getProjectmarks().equals("haorenbang")){
            mActivity.startActivity(new Intent(mActivity, GPListActivity.class).putExtra("param0",item.getTitle()));
        } else if(item.getProjectmarks().equals("zhiyuanzhaomu")){
            // This screen also receives the tile's link url along with its title.
            ActivityZMActivity.actionStart(mActivity,item.getTitle(),item.getLinkurl());
        } else if(item.getProjectmarks().equals("xianchangzhibo")){
            ZBListActivity.actionStart(mActivity,item.getTitle());
        } else {
            // Any mark not matched above only shows a toast and opens nothing.
            UIUtils.showToast("服务暂未开通");

        }
    }

    /**
     * Must be set before the user taps; HomeChildFragment sets it right after newInstance.
     */
    public void setOrderClick(OrderClick click){
        this.mClickBack = click;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.function_view_layout;
    }

    /**
     * Implemented by the host to react to the order tile, which has no screen of its own here.
     */
    public interface OrderClick{
        public void orderClick();
    }
}
