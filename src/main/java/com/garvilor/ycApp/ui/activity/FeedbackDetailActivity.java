/*
 * Shows one feedback record fetched by id and lets a logged-in user send a reminder about it.
 * initView reads the id from the extra that actionStart writes and asks FeedbackDetailPresenter
 * for the record. The presenter answers through getFeedbackDetail or getFeedbackDetailFail. The
 * reminder click disables its button until warnOrderSuccess or warnOrderFail runs. Only the
 * success callback advances the throttle counters that the click listener reads before each
 * request.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IFeedbackDetailView;
import com.garvilor.ycApp.ui.bean.OrderCommentListBean;
import com.garvilor.ycApp.ui.presenter.FeedbackDetailPresenter;
import com.garvilor.ycApp.utils.UIUtils;

public class FeedbackDetailActivity extends BaseActivity<FeedbackDetailPresenter> implements IFeedbackDetailView {
    @BindView(R.id.tv_activity_type)
    TextView tvType;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_create_time)
    TextView tvTime;
    @BindView(R.id.tv_activity_content)
    TextView tvContent;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_warn)
    TextView tvWarn;

    /**
     * Stays -1 when the "param0" extra is missing. It is sent to the presenter unchanged on first
     * load and on every retry.
     */
    private int id;

    // Throttles order reminders: at most 5 within 10 minutes of the first one
    private long firstClikOrderTime = 0;
    /**
     * Counts successful reminders only; failed requests leave it unchanged. It starts again at 1
     * with a new window.
     */
    private int clickOrderNum = 0;


    public static void actionStart(Context context, int id) {
        Intent starter = new Intent(context, FeedbackDetailActivity.class);
        // The "param0" key must match the key read back in initView.
        starter.putExtra("param0", id);
        context.startActivity(starter);
    }


    @Override
    protected FeedbackDetailPresenter createPresenter() {
        return new FeedbackDetailPresenter(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Retry reuses the id captured in initView rather than reading the intent again.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoading.showLoading();
                mPresenter.getFeedbackDetail(id);
            }
        });
        tvWarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.getInstance().isLogined()) {
                    // A click is blocked only when the count is exactly 5 and the window is still
                    // open. For example, with the first success at 0 min and the fifth at 4 min, a
                    // click at 9 min is refused. A click at 11 min goes through, and its success
                    // starts a new window. While firstClikOrderTime is 0 the elapsed time is huge,
                    // so this check never blocks.
                    if (System.currentTimeMillis() - firstClikOrderTime <= 10 * 60 * 1000 && clickOrderNum == 5) {
                        UIUtils.showToast("催单太频繁，请稍后再试");
                        return;
                    }
                    // The button stays disabled until one of the warnOrder callbacks re-enables
                    // it, so a second request can't start while one is pending.
                    tvWarn.setEnabled(false);
                    showLoadingDialog("");
                    mPresenter.warnOrder(id);
                } else {
                    // When no user is logged in, the login screen opens and nothing is counted.
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });


    }

    @Override
    protected void initView() {
        super.initView();
        id = getIntent().getIntExtra("param0", -1);
        setTitleTxt("反馈详情");
        bindLoadingView(R.id.ll);
        mLoading.showLoading();
        mPresenter.getFeedbackDetail(id);

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback_detail;
    }


    @Override
    public void getFeedbackDetail(String response) {
        // The content view is shown first. Any exception while parsing or filling the views, such
        // as a missing "data" field or a null status, switches to the error view instead.
        mLoading.showContent();
        try {
            JSONObject jsonObject = JSONObject.parseObject(response);
            String dataResull = jsonObject.getString("data");
            OrderCommentListBean orderCommentListBean = JSONObject.parseObject(dataResull, OrderCommentListBean.class);
            tvType.setText("活动类型：" + orderCommentListBean.getServiceTypeName());
            // The status is compared with "02" three times. When it matches, the first status text
            // is shown, the feedback block is visible and the reminder button is hidden. Any other
            // value gives the opposite.
            tvStatus.setText("反馈状态：" + (orderCommentListBean.getIsFeedBack().equals("02") ? "已反馈" : "待反馈"));
            tvTime.setText("点单时间：" + orderCommentListBean.getCreateTime());
            tvContent.setText(orderCommentListBean.getActiveNeed());
            tvOrder.setText("点单人：" + orderCommentListBean.getPropleName());
            llFeedback.setVisibility(orderCommentListBean.getIsFeedBack().equals("02") ? View.VISIBLE : View.GONE);
            tvFeedback.setText(orderCommentListBean.getFeedBack());
            tvWarn.setVisibility(!orderCommentListBean.getIsFeedBack().equals("02") ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            mLoading.showError();
        }


    }

    @Override
    public void getFeedbackDetailFail() {
        mLoading.showError();
    }

    @Override
    public void warnOrderSuccess(String response) {
        dissMissDialog();
        tvWarn.setEnabled(true);
        // The count is raised before the window check, so a success that opens a new window
        // overwrites it with 1. For example, a count of 5 with the window opened 12 minutes ago
        // becomes 6 and is then reset to 1 with a fresh start time.
        clickOrderNum++;
        UIUtils.showToast("催单成功");
        // The window starts at the first success, and again at the first success after it ends.
        if (firstClikOrderTime == 0 || System.currentTimeMillis() - firstClikOrderTime > 10 * 60 * 1000) {
            firstClikOrderTime = System.currentTimeMillis();
            clickOrderNum = 1;
        }


    }

    @Override
    public void warnOrderFail() {
        dissMissDialog();
        tvWarn.setEnabled(true);
    }
}
