/*
 * Shows the details of one recruitment entry passed in through the launching Intent and lets a
 * logged-in user sign up for it. actionStart stores the bean under the "param0" extra, and
 * initView reads it back and fills the text views. initEvent wires the join button to the
 * presenter. The presenter answers through joinSuccess or joinFail, and both close the loading
 * dialog that the click opened.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IZMDetailView;
import com.garvilor.ycApp.ui.bean.ActivityBean;
import com.garvilor.ycApp.ui.presenter.ZMDetailPresenter;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class ZMDetailActivity extends BaseActivity<ZMDetailPresenter> implements IZMDetailView {
    @BindView(R.id.tv_hd_title)
    TextView tvTitle;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_contract_person)
    TextView tvContractPerson;
    @BindView(R.id.tv_phone)
    TextView tvContractPhone;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    private ActivityBean activityBean;

    public static void actionStart(Context context, ActivityBean activityBean) {
        Intent intent = new Intent(context, ZMDetailActivity.class);
        // The key must match the one initView reads, and the bean is read back there with
        // getSerializableExtra.
        intent.putExtra("param0", activityBean);
        context.startActivity(intent);
    }

    @Override
    protected ZMDetailPresenter createPresenter() {
        return new ZMDetailPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("招募详情");
        activityBean = (ActivityBean) getIntent().getSerializableExtra("param0");
        // Without the extra, every field keeps its layout text and the join button keeps its
        // layout state.
        if (activityBean != null) {
            tvTitle.setText(activityBean.getActivityName());
            tvStartTime.setText(activityBean.getStartTime());
            tvEndTime.setText(activityBean.getEndTime());
            tvPlace.setText(activityBean.getPlace());
            tvNum.setText(activityBean.getRecruitPeoples());
            tvContractPerson.setText(activityBean.getContactPeopleName());
            tvContractPhone.setText(activityBean.getContactPhone());
            tvContent.setText(activityBean.getIntroduction());

            // A non-empty isSignUp wins over recruitStatus; otherwise only recruitStatus "1"
            // counts as open. For example, isSignUp "" with recruitStatus "0" gives the stop
            // label.
            tvJoin.setText(!StringUtils.isEmpty(activityBean.getIsSignUp()) ? "已报名" : (activityBean.getRecruitStatus().equals("1") ? "报名参加" : "停止招募"));

            // Follows the same three cases as the label: signed up gets light orange, open gets
            // red, and anything else gets grey.
            Drawable drawable = StringUtils.isEmpty(activityBean.getIsSignUp()) ? (activityBean.getRecruitStatus().equals("1") ? mContext.getResources().getDrawable(R.drawable.bg_red_round) : mContext.getResources().getDrawable(R.drawable.bg_hui_round)) : mContext.getResources().getDrawable(R.drawable.bg_light_orange_round);
            tvJoin.setBackground(drawable);
            // Enabled only when isSignUp is empty and recruitStatus is "1", so the click listener
            // from initEvent fires only for an open entry not yet joined.
            tvJoin.setEnabled(!(!StringUtils.isEmpty(activityBean.getIsSignUp()) || !activityBean.getRecruitStatus().equals("1")));
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to LoginActivity and no request is made.
                if (MyApplication.getInstance().isLogined()) {

                    showLoadingDialog("");

                    Map<String, Object> map = new HashMap<>();
                    map.put("activityId", activityBean.getId());
                    map.put("userId", MyApplication.getInstance().getCurrentUser().getUser_id());

                    mPresenter.joinActivity(map);
                } else {
                    startActivity(new Intent(ZMDetailActivity.this, LoginActivity.class));
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_zmdetail;
    }

    @Override
    public void checkStatusSuccess() {

    }

    @Override
    public void checkStatusFail() {

    }

    @Override
    public void joinSuccess(String s) {
        // Leaves the button in the same state initView gives a signed-up entry, so no second
        // request can be sent from this screen.
        dissMissDialog();
        UIUtils.showToast("报名成功，等待审核");
        tvJoin.setText("已报名");
        tvJoin.setBackground(mContext.getResources().getDrawable(R.drawable.bg_light_orange_round));
        tvJoin.setEnabled(false);
    }

    @Override
    public void joinFail() {
        // Only closes the dialog; the button stays enabled so the user can try again.
        dissMissDialog();
    }
}
