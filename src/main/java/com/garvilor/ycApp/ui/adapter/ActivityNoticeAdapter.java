/*
 * Lists activity notices in a RecyclerView and opens a detail screen for the tapped one. Each row
 * shows the name, introduction, contact, place and a start–end range taken from one ItemsBean of
 * the list it was given. A tap passes that item's id as a string to HDDetailActivity. The adapter
 * keeps the list reference it received, so changes to that list appear once the caller notifies
 * the adapter.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.HDDetailActivity;
import com.garvilor.ycApp.ui.bean.ActivityNoticeBean;

import java.util.List;

public class ActivityNoticeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ActivityNoticeBean.DataBean.ItemsBean> noticeList;

    public ActivityNoticeAdapter(Context mContext, List<ActivityNoticeBean.DataBean.ItemsBean> noticeList) {
        this.mContext = mContext;
        this.noticeList = noticeList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_activity_notice_layout);
        return new NoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NoticeHolder noticeHolder = (NoticeHolder) holder;
        final ActivityNoticeBean.DataBean.ItemsBean dataBean = noticeList.get(position);
        noticeHolder.tvTitle.setText(dataBean.getActivityName());
        noticeHolder.tvContent.setText(dataBean.getIntroduction());
        noticeHolder.tvContractPeople.setText(dataBean.getContactPeopleName());
        noticeHolder.tvContractTel.setText(dataBean.getContactPhone());
        noticeHolder.tvPlace.setText(dataBean.getPlace());
        // Start and end are joined by a dash with no spaces, so start "A" and end "B" give "A—B".
        noticeHolder.tvDate.setText(dataBean.getStartTime() + "—" + dataBean.getEndTime());

        noticeHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenating with "" turns the id into a string whatever its type.
                HDDetailActivity.actionStart(mContext, "" + dataBean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    private View getView(int layoutId) {
        // With a null parent, the row's root gets no layout params from its XML.
        return View.inflate(mContext, layoutId, null);
    }

    public static class NoticeHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvContractPeople;
        TextView tvContractTel;
        TextView tvPlace;
        TextView tvDate;

        /**
         * Looks the views up once per holder so that each bind only sets their contents.
         */
        public NoticeHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvContractPeople = itemView.findViewById(R.id.tv_contract_people);
            tvContractTel = itemView.findViewById(R.id.tv_contract_tel);
            tvPlace = itemView.findViewById(R.id.tv_place);
            tvDate = itemView.findViewById(R.id.tv_time);

        }
    }
}
