/*
 * Lists unit names, one text row per UnitBean, and reports each tap to an optional ItemClickBack
 * along with the adapter position that was bound.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.bean.UnitBean;

import java.util.List;

/**
 * 加载单位名称的adapter
 */
public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.ViewHolder> {

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<UnitBean> mDatas;
    private ItemClickBack itemClickBack;

    public UnitAdapter(Context context, List<UnitBean> mData) {
        this.mContext = context;
        this.mDatas = mData;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setItemClickBack(ItemClickBack itemClickBack) {
        this.itemClickBack = itemClickBack;
    }

    public List<UnitBean> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list and returns this so calls can be chained; it does not notify the
     * RecyclerView, so the caller must call notifyDataSetChanged or a similar method afterwards.
     */
    public UnitAdapter setDatas(List<UnitBean> mDatas) {
        this.mDatas = mDatas;
        return this;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but does not attach, so the row receives the RecyclerView's
        // layout params.
        return new ViewHolder(mInflater.inflate(R.layout.item_unit_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        UnitBean unitBean = mDatas.get(position);
        holder.tvUnitName.setText(unitBean.getUnitName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a callback is set are ignored.
                if (itemClickBack != null) {
                    itemClickBack.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    public interface ItemClickBack {
        /**
         * 点击 item 事件
         *
         * @param position
         */
        void itemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvUnitName;

        public ViewHolder(View view) {
            super(view);
            tvUnitName = view.findViewById(R.id.tv_unit_name);
        }
    }
}
