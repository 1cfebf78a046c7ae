/*
 * Shows the shipping details of one exchange record passed in the intent under param0: product
 * image, delivery state, courier name, tracking code and the tracking traces. initView reads the
 * record and, when it is present, calls setInfo to fill the views. The traces are copied, reversed
 * and shown through LogisticAdapter, and tvNoData is revealed when the trace list is empty.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.adapter.LogisticAdapter;
import com.garvilor.ycApp.ui.bean.CovertRecordBean;
import com.garvilor.ycApp.utils.GlideUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 物流信息
 */
public class WLActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rvList;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.express_status_tv)
    TextView tvStatus;
    @BindView(R.id.express_company_tv)
    TextView tvCompany;
    @BindView(R.id.express_number_tv)
    TextView tvNum;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    //列表数据集合
    private List<CovertRecordBean.ContentBean.RslistBean.UrlexpressBean.TracesBean> list = new ArrayList<>();
    private LogisticAdapter mAdapter;

    /**
     * The record from the launching intent. It is null when no extra was passed, and the views are
     * then left unfilled.
     */
    private CovertRecordBean.ContentBean.RslistBean itemBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_logistic;
    }

    /**
     * 传递实体数据的方法
     *
     * @param ctx
     * @param bean
     */
    public static void actionStar(Context ctx, CovertRecordBean.ContentBean.RslistBean bean) {
        // The key param0 must match the key that initView reads back.
        Intent intent = new Intent(ctx, WLActivity.class);
        intent.putExtra("param0", bean);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        itemBean = (CovertRecordBean.ContentBean.RslistBean) getIntent().getSerializableExtra("param0");
        setTitleTxt("物流信息");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        if (itemBean != null) {
            setInfo();
        }
    }

    private void setInfo() {
        GlideUtil.load(this, itemBean.getThumb(), ivGoods);
        if (itemBean.getUrlexpress() != null && itemBean.getUrlexpress().getState() != null) {
            String state = itemBean.getUrlexpress().getState();
            // Only state "3" shows the signed-for text. Any other state, or a missing express
            // object or state, shows the in-transit text.
            if (state.equals("3")) {
                tvStatus.setText("物流状态:已签收");
            } else {
                tvStatus.setText("物流状态:运送中");
            }
        } else {
            tvStatus.setText("物流状态:运送中");
        }
        tvCompany.setText("快递公司：" + itemBean.getExpresstitle());
        tvNum.setText("快递单号: " + itemBean.getCode());
        // With no express data or with null traces, neither the trace list nor tvNoData is shown.
        if (itemBean.getUrlexpress() != null && itemBean.getUrlexpress().getTraces() != null) {
            // Example: traces a, b, c in the record are displayed in the order c, b, a.
            list = new ArrayList<>(itemBean.getUrlexpress().getTraces());
            if (list == null || list.isEmpty()) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                // Reverses a copy of the traces, so the intent's list (given again on recreation)
                // keeps its order.
                Collections.reverse(list);
                mAdapter = new LogisticAdapter(this, list);
                rvList.setAdapter(mAdapter);
            }
        }
    }
}
