/*
 * Shows a user's points redemption records, one card per record with date, goods image and name,
 * per-item points, count, total points and a delivery status. The status text comes from
 * is_virtual and code. That same text later decides whether tapping it opens WLActivity for
 * tracking. Each branch sets every field it controls, so a recycled row never keeps values from an
 * earlier record.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.WLActivity;
import com.garvilor.ycApp.ui.bean.CovertRecordBean;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.StringUtils;

import java.util.List;

public class CovertRecordAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CovertRecordBean.ContentBean.RslistBean> recordList;

    public CovertRecordAdapter(Context mContext, List<CovertRecordBean.ContentBean.RslistBean> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getView(R.layout.item_covert_record_layout, parent);
        return new CovertHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CovertHolder recordHolder = (CovertHolder) holder;
        final CovertRecordBean.ContentBean.RslistBean bean = recordList.get(position);
        // DateUtils.timeStampDate_year_minute formats addtime for display.
        recordHolder.tvCovertDate.setText(DateUtils.timeStampDate_year_minute(bean.getAddtime()));
        recordHolder.tvTitle.setText(bean.getTitle());
        GlideUtil.load(mContext, bean.getThumb(), recordHolder.ivGoodsImg);
        // When qty is empty, the per-item points and the count are left blank.
        if (!StringUtils.isEmpty(bean.getQty())) {
            // Per-item points are the price divided by the parsed qty, so price 300 with qty "3"
            // shows 100 followed by the points suffix. qty must therefore be an integer string.
            recordHolder.tvNeedPoints.setText(bean.getPrice() / Integer.parseInt(bean.getQty()) + "积分");
            recordHolder.tvCovertNum.setText("X" + bean.getQty());
            Log.i("qty", "qty>>: " + recordHolder.tvCovertNum.getText().toString());
        } else {
            recordHolder.tvNeedPoints.setText("");
            recordHolder.tvCovertNum.setText("");
        }

        // The total shows the price itself, not price times qty.
        recordHolder.tvAllPoints.setText("合计：" + bean.getPrice() + "积分");

        // When is_virtual is empty, the code line is hidden and the status text is left blank.
        if (!StringUtils.isEmpty(bean.getIs_virtual())) {
            // is_virtual "2" with a code shows the express name and code and the logistics label;
            // any other non-empty value with a code shows the completed label. Without a code,
            // both cases hide the line and show the pending label.
            if (bean.getIs_virtual().equals("2")) {
                if (!StringUtils.isEmpty(bean.getCode())) {
                    recordHolder.tvNO.setVisibility(View.VISIBLE);
                    recordHolder.tvNO.setText(bean.getExpresstitle() + ":" + bean.getCode());
                    recordHolder.tvStatus.setText("查看物流");
                } else {
                    recordHolder.tvNO.setVisibility(View.GONE);
                    recordHolder.tvStatus.setText("待发货");
                }
            } else {
                if (!StringUtils.isEmpty(bean.getCode())) {
                    recordHolder.tvNO.setVisibility(View.VISIBLE);
                    recordHolder.tvNO.setText(bean.getExpresstitle() + ":" + bean.getCode());
                    recordHolder.tvStatus.setText("订单完成");
                } else {
                    recordHolder.tvNO.setVisibility(View.GONE);
                    recordHolder.tvStatus.setText("待发货");
                }
            }
        } else {
            recordHolder.tvNO.setVisibility(View.GONE);
            recordHolder.tvStatus.setText("");
        }

        // Set again on every bind because a recycled row now holds a different record.
        recordHolder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens tracking only when the label is the logistics one, which means is_virtual
                // "2" with a code, and urlexpress is not null. The whole bean goes to WLActivity.
                if (recordHolder.tvStatus.getText().toString().equals("查看物流") && bean.getUrlexpress() != null) {
                    WLActivity.actionStar(mContext, bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    private View getView(int layoutId, ViewGroup parent) {
        // Inflating against parent without attaching keeps the root's XML layout params, while
        // RecyclerView adds the view itself.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    public static class CovertHolder extends RecyclerView.ViewHolder {
        TextView tvCovertDate;
        TextView tvNO;
        ImageView ivGoodsImg;
        TextView tvTitle;
        TextView tvNeedPoints;
        TextView tvCovertNum;
        TextView tvAllPoints;
        TextView tvStatus;

        public CovertHolder(View itemView) {
            super(itemView);
            tvCovertDate = itemView.findViewById(R.id.tv_date);
            tvNO = itemView.findViewById(R.id.tv_logistics);
            ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
            tvTitle = itemView.findViewById(R.id.tv_goods_name);
            tvNeedPoints = itemView.findViewById(R.id.tv_needs_points);
            tvCovertNum = itemView.findViewById(R.id.tv_num);
            tvAllPoints = itemView.findViewById(R.id.tv_total_points);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
