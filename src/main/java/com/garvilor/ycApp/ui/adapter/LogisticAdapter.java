/*
 * Lists the tracking steps of a shipment as a vertical timeline in a RecyclerView. Each row shows
 * the step's time and station text. The row at position 0 is highlighted with red text and a red
 * dot, and the row at the last position hides its timeline and divider lines so the line ends
 * there. Colours and visibility are set in both branches because recycled holders keep whatever
 * the previous row set.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.bean.CovertRecordBean;

import java.util.List;

public class LogisticAdapter extends RecyclerView.Adapter<LogisticAdapter.TraceViewHolder> {
    private Context mContext;
    private List<CovertRecordBean.ContentBean.RslistBean.UrlexpressBean.TracesBean> list;

    public LogisticAdapter(Context mContext, List<CovertRecordBean.ContentBean.RslistBean.UrlexpressBean.TracesBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public TraceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getView(parent, R.layout.item_trace);
        return new TraceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TraceViewHolder holder, int position) {
        CovertRecordBean.ContentBean.RslistBean.UrlexpressBean.TracesBean trace = list.get(position);
        // With three traces, position 0 is red, and positions 1 and 2 use the gray_66 colour and
        // the black dot. A single trace is both red and last.
        if (position == 0) {
            holder.acceptStationTv.setTextColor(Color.parseColor("#cc0033"));
            holder.dotIv.setImageResource(R.mipmap.dot_red);
        } else {
            holder.acceptStationTv.setTextColor(mContext.getResources().getColor(R.color.gray_66));
            holder.dotIv.setImageResource(R.mipmap.dot_black);
        }
        holder.acceptTimeTv.setText(trace.getAcceptTime());
        holder.acceptStationTv.setText(trace.getAcceptStation());
        if (position == list.size() - 1) {
            // INVISIBLE rather than GONE keeps the views' space, so the last row's layout matches
            // the others.
            holder.timeLineView.setVisibility(View.INVISIBLE);
            holder.dividerLineView.setVisibility(View.INVISIBLE);
        } else {
            holder.timeLineView.setVisibility(View.VISIBLE);
            holder.dividerLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inflates against the parent without attaching, so the item's XML layout params are applied
     * while the RecyclerView adds the view itself.
     */
    private View getView(ViewGroup parent, int id) {
        return LayoutInflater.from(mContext).inflate(id, parent, false);
    }

    public class TraceViewHolder extends RecyclerView.ViewHolder {
        public TextView acceptTimeTv;
        public TextView acceptStationTv;
        public ImageView dotIv;
        public View dividerLineView;
        public View timeLineView;

        public TraceViewHolder(View itemView) {
            super(itemView);
            this.acceptTimeTv = itemView.findViewById(R.id.accept_time_tv);
            this.acceptStationTv = itemView.findViewById(R.id.accept_station_tv);
            this.dotIv = itemView.findViewById(R.id.dot_iv);
            this.dividerLineView = itemView.findViewById(R.id.divider_line_view);
            this.timeLineView = itemView.findViewById(R.id.time_line_view);
        }
    }
}
