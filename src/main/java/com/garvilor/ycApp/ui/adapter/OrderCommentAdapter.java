/*
 * Lists order comments in a RecyclerView. Each row shows the active need as title, the office and
 * site names as source, the creation time, and a feedback status badge. Tapping a row opens
 * FeedbackDetailActivity for that row's order id.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.FeedbackDetailActivity;
import com.garvilor.ycApp.ui.bean.OrderCommentListBean;

import java.util.List;

public class OrderCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<OrderCommentListBean> orderList;


    public OrderCommentAdapter(Context context, List<OrderCommentListBean> data) {
        mContext = context;
        orderList = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = getView(R.layout.item_order_comment_layout, viewGroup);
        return new OrderCommentHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        OrderCommentHolder commentHolder = (OrderCommentHolder) viewHolder;
        commentHolder.tvTitle.setText(orderList.get(position).getActiveNeed());
        // The two names are joined with no separator, e.g. "A" and "B" give "AB".
        commentHolder.tvSrc.setText(orderList.get(position).getOfficeName() + orderList.get(position).getSiteName());
        commentHolder.tvDate.setText(orderList.get(position).getCreateTime());
        // Only the code "02" counts as feedback given (已反馈); any other value shows 待反馈. equals is
        // called on the value itself, so it must be non-null.
        commentHolder.tvStatus.setText(orderList.get(position).getIsFeedBack().equals("02") ? "已反馈" : "待反馈");
        // The background follows the same test: a green round badge for "02", a red round badge
        // otherwise. It is set on every bind so recycled rows don't keep the old colour.
        commentHolder.tvStatus.setBackgroundDrawable(orderList.get(position).getIsFeedBack().equals("02") ? mContext.getResources().getDrawable(R.drawable.bg_green_round) : mContext.getResources().getDrawable(R.drawable.bg_red_round));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the order id is passed, so the detail screen gets nothing else from this
                // row.
                FeedbackDetailActivity.actionStart(mContext, orderList.get(position).getOrderId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    private View getView(int id, ViewGroup parent) {
        // Inflated against the parent without attaching, so the row keeps its XML layout params.
        return LayoutInflater.from(mContext).inflate(id, parent, false);
    }

    public static class OrderCommentHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        TextView tvStatus;

        public OrderCommentHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
