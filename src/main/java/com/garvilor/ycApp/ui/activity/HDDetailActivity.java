/*
 * Shows the details of one item identified by hdId. actionStart passes the id as an intent extra,
 * and initView reads it, shows the loading state and asks the presenter for the record. The
 * presenter answers through one of two callbacks. getHdDetail receives a JSON string, parses it
 * into HDDetailBean and copies its fields into the text views. getHdDetailFail shows the error
 * state, whose retry repeats the same request.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IHDDetailView;
import com.garvilor.ycApp.ui.bean.HDDetailBean;
import com.garvilor.ycApp.ui.presenter.HDPresenter;

import java.util.List;

/**
 * 活动详情
 */
public class HDDetailActivity extends BaseActivity<HDPresenter> implements IHDDetailView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_hd_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_join_person)
    TextView tvJoinPerson;
    @BindView(R.id.tv_contract_person)
    TextView tvContractPerson;
    @BindView(R.id.tv_phone)
    TextView tvContractPhone;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Read once in initView and reused by the retry listener, so a retry fetches the same item.
     */
    private String hdId;
    private HDDetailBean hdDetailBean;

    /**
     * The extra key "param0" must match the key initView reads.
     */
    public static void actionStart(Context context, String hdId) {
        Intent intent = new Intent(context, HDDetailActivity.class);
        intent.putExtra("param0", hdId);
        context.startActivity(intent);
    }

    @Override
    protected HDPresenter createPresenter() {
        return new HDPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        hdId = getIntent().getStringExtra("param0");
        // mLoading is used only after this call has attached the loading wrapper to the view with
        // id ll.
        bindLoadingView(R.id.ll);
        mLoading.showLoading();
        mPresenter.getHdDetail(hdId);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                mPresenter.getHdDetail(hdId);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hddetail;
    }

    /**
     * Does nothing until a response has been parsed; every shown value comes from the bean's data
     * object.
     */
    private void setViewInfo() {
        if (hdDetailBean != null) {
            tvTitle.setText(hdDetailBean.getData().getActivityName());
            tvStartTime.setText(hdDetailBean.getData().getStartTime());
            tvEndTime.setText(hdDetailBean.getData().getEndTime());
            tvPlace.setText(hdDetailBean.getData().getPlace());
            tvJoinPerson.setText(getJoinPeoples(hdDetailBean.getData().getPeoples()));
            tvContractPerson.setText(hdDetailBean.getData().getContactPeopleName());
            tvContractPhone.setText(hdDetailBean.getData().getContactPhone());
            tvContent.setText(hdDetailBean.getData().getIntroduction());
        }
    }

    // Joins the participant names with commas
    private String getJoinPeoples(List<String> peoples){
        // Each name gets a trailing comma, and the last character is then cut off: ["A","B"]
        // builds "A,B," and returns "A,B". An empty list returns "" before the substring, which
        // would otherwise get an end index of -1.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < peoples.size(); i++) {
            builder.append(peoples.get(i) + ",");
        }
        if (builder.length() == 0) {
            return "";
        }
        return builder.substring(0, builder.length() - 1);
    }

    @Override
    public void getHdDetail(String json) {
        // The content state is shown before parsing, so the text views are visible as they are
        // filled.
        mLoading.showContent();
        hdDetailBean = JSON.parseObject(json, HDDetailBean.class);
        setViewInfo();
    }

    @Override
    public void getHdDetailFail() {
        mLoading.showError();
    }
}
