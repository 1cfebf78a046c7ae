/*
 * Lists recruitment entries as cards and opens ZMDetailActivity for the tapped one. Each row shows
 * the bean's text fields plus a status label and background. These are chosen from isSignUp and
 * recruitStatus by the same order of checks ZMDetailActivity uses for its join button, though the
 * open label differs and nothing is disabled here. The whole ActivityBean goes to the detail
 * screen, which fills its views from it directly.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.ZMDetailActivity;
import com.garvilor.ycApp.ui.bean.ActivityBean;
import com.garvilor.ycApp.utils.StringUtils;

import java.util.List;

public class ActivityZMAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ActivityBean> activityList;

    public ActivityZMAdapter(Context mContext, List<ActivityBean> activityList) {
        this.mContext = mContext;
        this.activityList = activityList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_activity_zm_layout);
        return new ActivityHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ActivityHolder activityHolder = (ActivityHolder) holder;
        final ActivityBean dataBean = activityList.get(position);
        activityHolder.tvTitle.setText(dataBean.getActivityName());
        activityHolder.tvContent.setText(dataBean.getIntroduction());
        activityHolder.tvPlace.setText(dataBean.getPlace());
        activityHolder.tvStartTime.setText(dataBean.getStartTime());
        activityHolder.tvEndTime.setText(dataBean.getEndTime());

        // The checks run in order: a non-empty isSignUp gives the signed-up label, else
        // recruitStatus "1" gives the recruiting label, else the stop label. For example, isSignUp
        // "" with recruitStatus "1" gives the recruiting one.
        activityHolder.tvStatus.setText(!StringUtils.isEmpty(dataBean.getIsSignUp()) ? "已报名" : (dataBean.getRecruitStatus().equals("1") ? "招募中" : "停止招募"));

        // Uses the same three cases: orange for signed up, red for recruiting and grey otherwise.
        // It is set on every bind so a recycled row never keeps an old colour.
        Drawable drawable = StringUtils.isEmpty(dataBean.getIsSignUp()) ? (dataBean.getRecruitStatus().equals("1") ? mContext.getResources().getDrawable(R.drawable.bg_red_round) : mContext.getResources().getDrawable(R.drawable.bg_hui_round)) : mContext.getResources().getDrawable(R.drawable.bg_light_orange_round);
        activityHolder.tvStatus.setBackground(drawable);
        activityHolder.tvNum.setText(dataBean.getRecruitPeoples());

        activityHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean as an Intent extra under the key ZMDetailActivity reads back in
                // its initView.
                ZMDetailActivity.actionStart(mContext,dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activityList.size();
    }

    private View getView(int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }

    public static class ActivityHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvPlace;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvStatus;
        TextView tvNum;

        /**
         * Finds the views once per holder and reuses them on every bind.
         */
        public ActivityHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvPlace = itemView.findViewById(R.id.tv_place);
            tvStartTime = itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvNum = itemView.findViewById(R.id.tv_people_num);

        }
    }
}
