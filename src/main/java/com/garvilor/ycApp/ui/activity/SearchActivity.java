/*
 * Runs a paged keyword search and keeps a saved history of searched keywords, shown as tags. A
 * search can start from the search button, a history tag, pull-to-refresh or the loading view's
 * retry. Each of these sets isRefresh and currentPage, then calls searchQuest, which stores the
 * keyword, swaps the history panel for the result list and asks ListPresenter for one page. The
 * presenter answers through getListSuccess or getListFail, and isRefresh decides whether results
 * are replaced or appended and which refresh animation ends. The history is held in
 * searchRecordList and written back to SPutil under "search_record" after every change.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IListView;
import com.garvilor.ycApp.ui.adapter.NewsActivityItemAdapter;
import com.garvilor.ycApp.ui.bean.NewsActivityBean;
import com.garvilor.ycApp.ui.presenter.ListPresenter;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.SoftKeyboardUtils;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity<ListPresenter> implements IListView {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.search_record)
    TagFlowLayout searchTagRecord;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_data)
    RecyclerView rvData;


    private LayoutInflater mInflater;
    //当前页
    private int currentPage = 1;
    //总页数
    private int totalPage = 0;
    /**
     * True means the next response replaces the results and ends the pull-to-refresh animation.
     * False (set only by load-more) means the response is appended and the load-more animation
     * ends.
     */
    private boolean isRefresh = true;
    /**
     * Holds the last keyword sent. Pull-to-refresh, load-more and retry reuse this value, not the
     * current text box, and clearing the text box resets it to "".
     */
    private String searchKeyword = "";

    private NewsActivityItemAdapter mAdapter;
    /**
     * The same list object is given to the adapter, so it is only cleared or appended in place and
     * then followed by notifyDataSetChanged.
     */
    private List<NewsActivityBean.ContentBean.RslistBean> searchNewsList = new ArrayList<>();
    /**
     * Newest keyword first. This list is also the tag adapter's data, so each change must be
     * followed by tagAdapter.notifyDataChanged.
     */
    private List<String> searchRecordList = new ArrayList<>();
    private TagAdapter<String> tagAdapter;

    @Override
    protected ListPresenter createPresenter() {
        return new ListPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }


    @Override
    protected void initView() {
        super.initView();
        Eyes.setStatusBarFullTransparent(this, true);
        setToolBarVisible(false);
        mInflater = LayoutInflater.from(this);
        bindLoadingView(R.id.ll_list);
        // The adapter keeps a reference to searchNewsList, so later clear/addAll calls reach the
        // RecyclerView without setting a new adapter.
        mAdapter = new NewsActivityItemAdapter(mContext, searchNewsList);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        rvData.setAdapter(mAdapter);

        // History is read from storage only here. After that the in-memory list is the source, and
        // it is written back whole on each change.
        searchRecordList.addAll(SPutil.getInstance().getListValue("search_record"));


        //搜索记录
        tagAdapter = new TagAdapter<String>(searchRecordList) {

            @Override
            public View getView(FlowLayout parent, int position, String record) {

                // The view is inflated with attachToRoot false, because the TagFlowLayout adds the
                // returned view itself. The parent is passed only for layout params.
                TextView textView = (TextView) mInflater.inflate(R.layout.tv,
                        searchTagRecord, false);
                textView.setText(record);


                return textView;
            }
        };

        searchTagRecord.setAdapter(tagAdapter);
    }


    @Override
    protected void initEvent() {
        super.initEvent();


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank text box gets a toast and sends no request.
                if (StringUtils.isEmpty(etSearch.getText().toString())) {
                    UIUtils.showToast("请输入活动标题");
                    return;
                }
                // Resets to a fresh first-page search before the loading view appears.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();

                // The keyword is saved to history before the request is sent, so it stays in
                // history even if the request fails.
                addWordsToRecord(etSearch.getText().toString());

                //隐藏键盘
                SoftKeyboardUtils.hideSoftKeyboard(SearchActivity.this);
                searchQuest(etSearch.getText().toString());
            }
        });


        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is cleared in memory, the tags are redrawn, and then the empty list is
                // saved, so the cleared history also holds after a restart.
                searchRecordList.clear();
                tagAdapter.notifyDataChanged();
                // 清除sp中搜索记录
                SPutil.getInstance().setListValue("search_record", searchRecordList);
            }
        });


        //搜索历史 点击
        searchTagRecord.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the text fires the TextWatcher, and the non-empty text enables the
                // search button. Unlike the search button, this path shows no loading view and
                // leaves the history order as it is.
                etSearch.setText(searchRecordList.get(position));

                isRefresh = true;
                currentPage = 1;

                searchQuest(searchRecordList.get(position));
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            // Holds the text from onTextChanged so that afterTextChanged can check its length.
            CharSequence inputWord;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputWord = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text box becomes empty (for example after deleting its last character),
                // the button is disabled, the keyword and results are dropped, and the history
                // panel comes back.
                if (inputWord.length() > 0) {
                    tvSearch.setEnabled(true);
                    tvSearch.setTextColor(ContextCompat.getColor(mContext, R.color.black_33));
                } else {
                    tvSearch.setEnabled(false);
                    tvSearch.setTextColor(ContextCompat.getColor(mContext, R.color.gray_66));

                    searchKeyword = "";
                    searchNewsList.clear();
                    mAdapter.notifyDataSetChanged();
                    llList.setVisibility(View.GONE);
                    llRecord.setVisibility(View.VISIBLE);

                }
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the check. For example, page 3 of 3 becomes 4, which
                // is over 3, so no request is sent. The next success overwrites currentPage from
                // the server's pageid, a failure steps it back, and refresh resets it to 1.
                isRefresh = false;
                currentPage++;
                if (currentPage > totalPage) {
                    UIUtils.showToast(getString(R.string.no_more_data));

                    refreshLayout.setNoMoreData(true);
                    onFinishRefresh();
                    return;
                }
                // Asks for the next page of the stored keyword, which may differ from whatever is
                // now typed.
                searchQuest(searchKeyword);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 of the stored keyword and replaces the list.
                isRefresh = true;
                currentPage = 1;
                searchQuest(searchKeyword);

            }
        });


        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the stored keyword from page 1 and shows the loading view again.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                searchQuest(searchKeyword);
            }
        });
    }


    /**
     * Nothing is requested when the screen opens; results appear only after a search.
     */
    @Override
    protected void loadData() {

    }

    /**
     * 将某个关键字加入已搜索列表
     *
     * @param key
     */
    private void addWordsToRecord(String key) {

        // New keywords go to index 0. A keyword already in the list leaves it unchanged and does
        // not move to the front. Example: ["b","a"] plus "c" gives ["c","b","a"]; adding "a" next
        // leaves the list as it is.
        if (!searchRecordList.isEmpty()) {

            if (!searchRecordList.contains(key)) {
                searchRecordList.add(0, key);
            }

        } else {
            searchRecordList.add(0, key);
        }
        tagAdapter.notifyDataChanged();
        // sp存入搜索历史

        SPutil.getInstance().setListValue("search_record", searchRecordList);
    }

    /**
     * The parameter is copied into the field, so later refresh, load-more and retry calls search
     * the same keyword.
     */
    private void searchQuest(String searchKeyword) {
        this.searchKeyword = searchKeyword;

        llList.setVisibility(View.VISIBLE);
        llRecord.setVisibility(View.GONE);


        // The request carries the action "search", the keyword and the page as a string; for
        // example, page 2 is sent as "2".
        Map<String, String> params = new HashMap<>();
        params.put("c", "search");
        params.put("keywords", searchKeyword);
        params.put("pageid", currentPage + "");
        mPresenter.getList(params);
    }


    /**
     * Reads the "content" object, takes the page number and total pages from the server in place
     * of the local values, then merges the "rslist" items.
     */
    @Override
    public void getListSuccess(String data) {
        mLoading.showContent();
        onFinishRefresh();

        JSONObject jsonObject = JSONObject.parseObject(data);
        // "content" is read as a string and then parsed again as its own object.
        JSONObject jsonObjectData = JSON.parseObject(jsonObject.getString("content"));

        currentPage = jsonObjectData.getInteger("pageid");
        totalPage = jsonObjectData.getInteger("total_page");


        List<NewsActivityBean.ContentBean.RslistBean> newsTemp = JSONObject.parseArray(jsonObjectData.getString("rslist"), NewsActivityBean.ContentBean.RslistBean.class);


        // Only a refresh clears the list, so load-more appends. For example, 10 items on page 1
        // plus 10 on page 2 show 20.
        if (isRefresh) {
            searchNewsList.clear();
        }

        if (newsTemp != null && !newsTemp.isEmpty()) {
            searchNewsList.addAll(newsTemp);
        }

        // The empty view appears only when the whole list is empty, as after a refresh with no
        // matches.
        if (searchNewsList.isEmpty()) {
            mLoading.showEmpty();
        }
        mAdapter.notifyDataSetChanged();

    }


    @Override
    public void getListFail() {

        onFinishRefresh();
        // A failed load-more asks for the same page again next time (this screen keeps its own
        // page fields, so BaseActivity.pageLoadFailed does not serve it).
        if (!isRefresh) {
            currentPage--;
        }

        // The error view replaces the list only when nothing is shown. If results are already on
        // screen, a failure just stops the animation.
        if (searchNewsList.isEmpty()) {
            mLoading.showError();
        }
    }


    /**
     * isRefresh picks which of the two animations belongs to the request that just ended.
     */
    private void onFinishRefresh() {
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
