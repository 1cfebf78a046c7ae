/*
 * Shows the current user's points records as a paged list with pull-to-refresh and load-more.
 * initView builds the list and starts the first load; loadData calls getRecordList, which builds
 * the request parameters and hands them to the presenter. The presenter answers through
 * getCovertListSuccess, getCovertListFail or toLogin. Those callbacks share the inherited
 * isRefresh, currentPage and totalPage values with the request code, and recordList is shared with
 * the adapter. The background bitmap decoded in initView is released in onDestroy.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.ICovertRecordView;
import com.garvilor.ycApp.ui.adapter.PointsRecordItemAdapter;
import com.garvilor.ycApp.ui.bean.PointsRecordBean;
import com.garvilor.ycApp.ui.presenter.CovertRecordPresenter;
import com.garvilor.ycApp.utils.BitmapUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：积分明细
 */

public class PointsRecordActivity extends BaseActivity<CovertRecordPresenter> implements ICovertRecordView {

    @BindView(R.id.recyclerview)
    RecyclerView rvRecord;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_title_left)
    ImageView ivLeft;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place, followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<PointsRecordBean.ContentBean.RslistBean> recordList = new ArrayList<>();
    private PointsRecordItemAdapter mAdapter;

    /**
     * Starts the screen without extras; the user is taken from the application object when the
     * request is built.
     */
    public static void actionStar(Context context) {
        Intent intent = new Intent(context, PointsRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.point_record_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CovertRecordPresenter createPresenter() {
        return new CovertRecordPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        //设置背景
        ivBg.setImageBitmap(BitmapUtil.readBitMap(this,R.mipmap.bg_point));
        setTitleTxt("积分明细");
        setToolBarVisible(false);

        bindLoadingView(R.id.ll);
        rvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PointsRecordItemAdapter(mContext, recordList);
        rvRecord.setAdapter(mAdapter);
        setRefreshAndLoad(refreshLayout);
        // The content view is shown before the first request, and the callbacks then switch it to
        // empty or error as needed.
        mLoading.showContent();
        loadData();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry starts again from page one in refresh mode, so a successful reply
                // replaces the list instead of appending to it.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        getRecordList();
    }

    /**获取积分记录*/
    private void getRecordList() {

        Map<String, String> params = new HashMap<>();
        params.put("c", "wealth");
        params.put("f", "log");
        // The page number is sent as a string, e.g. currentPage 2 becomes "2".
        params.put("pageid", "" + currentPage);
        // user_id is added only when a user is logged in; otherwise the request goes out without
        // it.
        if (MyApplication.getInstance().getCurrentUser() != null) {
            params.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        mPresenter.getCovertList(params);
    }

    @Override
    public void getCovertListSuccess(String result) {
        mLoading.showContent();
        finishRefreshLoad(refreshLayout, isRefresh);

        PointsRecordBean bean = JSON.parseObject(result, PointsRecordBean.class);
        // Only a refresh clears the list, so a load-more reply is appended. For example, a refresh
        // returning 10 rows leaves 10, and a following page of 10 leaves 20.
        if (isRefresh) recordList.clear();

        // The page number and total come from the server's reply and overwrite the local values,
        // so the next request follows the server's paging.
        currentPage = bean.getContent().getPageid();
        totalPage = bean.getContent().getTotal();
        // A reply with no rslist adds nothing; if the list is still empty, the empty view is
        // shown.
        if (bean.getContent().getRslist() != null){
            recordList.addAll(bean.getContent().getRslist());
        }
        if (recordList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void getCovertListFail() {
        // The refresh or load-more indicator is stopped on failure as well, so it does not keep
        // spinning.
        finishRefreshLoad(refreshLayout,isRefresh);
        pageLoadFailed();
        //当列表为空刷新失败，error
        if (recordList.isEmpty()){
            // The error view is shown only when nothing has been loaded; rows that are already
            // shown stay visible after a failed load-more.
            mLoading.showError();
        }
    }

    @Override
    public void toLogin() {
        // Stops the indicator, opens the login screen and closes this one, so going back does not
        // return to a list that needs a login.
        finishRefreshLoad(refreshLayout, isRefresh);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ivBg != null && ivBg.getDrawable() != null) {
            // The cast relies on the drawable having been set through setImageBitmap in initView.
            Bitmap bitmap = ((BitmapDrawable) ivBg.getDrawable()).getBitmap();
            // The view is detached from the bitmap before it is recycled, so the view never draws
            // a recycled bitmap.
            ivBg.setImageBitmap(null);
            if (bitmap != null){
                bitmap.recycle();
            }
        }
    }
}
