/*
 * Lists browsing-history rows read from a local database table and opens a tapped row in the news
 * detail screen. initView sets the title and the right-hand text, creates the DBUtil and calls
 * loadData. loadData queries every row of the PARTYBUILDING table and builds a fresh adapter over
 * them. A tap on the right-hand text asks for confirmation, after which ClearHistory drops the
 * table and empties the adapter. The list field is shared by the click handler and the clear
 * check.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.adapter.HistoryAdapter;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.PopupWindowUtil;
import com.garvilor.ycApp.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录
 */
public class ViewHistoryActivity extends BaseActivity {
    @BindView(R.id.recycle_history)
    RecyclerView recyclerView;
    private HistoryAdapter adapter;
    private List<BridgeBean> list = new ArrayList<>();
    private DBUtil mUtil;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_view_history;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the data comes straight from DBUtil.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("我的浏览");
        setTvRight("清空");
        mUtil = new DBUtil(this);
        loadData();
    }

    @Override
    protected void loadData() {
        // Replaces list with the query result. The adapter and the click handler below both use
        // this new instance.
        list = mUtil.QueryAllData("PARTYBUILDING");
        adapter = new HistoryAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The empty view is set only when the result is non-null and has no rows.
        if (list != null) {
            if (list.size() <= 0) {
                adapter.setEmptyView(View.inflate(this, R.layout.empty_view, null));
            }
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list, which matches the adapter rows because the adapter was
                // built over this same list.
                NewsDetailActivity.actionStart(mContext, list.get(position));
            }
        });
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        // When the list is null (after a clear) or empty, a toast is shown instead of the
        // confirmation dialog.
        if (list != null && !list.isEmpty()) {
            PopupWindowUtil.showAgainSureDialog(this, "是否清空历史？", new PopupWindowUtil.SureBtnClick() {
                @Override
                public void sureClick() {
                    ClearHistory();
                }

                @Override
                public void cancelClick() {

                }
            });
        } else {
            UIUtils.showToast("暂无浏览记录");
        }
    }

    private void ClearHistory() {
        // The adapter data is emptied before the table is dropped. list is set to null last, so a
        // later tap on the right-hand text only shows the toast.
        try {
            adapter.setNewData(null);
            mUtil.deleteTable("PARTYBUILDING");
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(View.inflate(this, R.layout.empty_view, null));
            UIUtils.showToast("记录已清空!");
            list = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
