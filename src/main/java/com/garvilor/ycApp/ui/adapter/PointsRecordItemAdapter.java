/*
 * Lists points records in a RecyclerView, each row showing the record's note, its value and the
 * entry time. The value's text colour encodes the record type: typecolour 1 is shown green and
 * every other value red.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.bean.PointsRecordBean;
import com.garvilor.ycApp.utils.DateUtils;

import java.util.List;

public class PointsRecordItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<PointsRecordBean.ContentBean.RslistBean> recordList;

    public PointsRecordItemAdapter(Context mContext, List<PointsRecordBean.ContentBean.RslistBean> recordList) {
        this.mContext = mContext;
        this.recordList = recordList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = getView(R.layout.item_points_record_layout, viewGroup);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        RecordHolder holder = (RecordHolder) viewHolder;
        holder.tvTitle.setText(recordList.get(i).getNote());
        String color;
        // Only an exact 1 selects green. 0, 2 or any other number falls through to red, e.g.
        // typecolour 2 gives #e50303.
        if (recordList.get(i).getTypecolour() == 1) {
            color = "#4DB94F";
        } else {
            color = "#e50303";
        }
        // Set on each bind because recycled holders keep the previous row's colour.
        holder.tvValue.setTextColor(Color.parseColor(color));
        holder.tvValue.setText(recordList.get(i).getVal());
        // The raw dateline is formatted by timeStampDate_year_minute, the same helper the activity
        // adapter uses for its detail date.
        holder.tvDate.setText(DateUtils.timeStampDate_year_minute(recordList.get(i).getDateline()));
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    private View getView(int id, ViewGroup parent) {
        // Inflated against the parent without attaching, so the row keeps its XML layout params.
        return LayoutInflater.from(mContext).inflate(id, parent, false);
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvValue;
        TextView tvDate;

        public RecordHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_event);
            tvValue = itemView.findViewById(R.id.tv_point_value);
            tvDate = itemView.findViewById(R.id.tv_date);

        }

    }
}
