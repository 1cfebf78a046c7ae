/*
 * Renders a row of tab labels whose look follows each tab's selected flag: a red rounded
 * background with white text when selected, and gray otherwise. Taps only report the tab's
 * position through an optional ItemClick. The adapter never changes the selected flags itself, so
 * the listener must update the beans and refresh for the colours to change.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.bean.StudyTabBean;

import java.util.List;

/*
 *学习园地标签adapter
 * */
public class StudyTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<StudyTabBean.ContentBean> tabs;
    private ItemClick itemClick;

    public StudyTabAdapter(Context context, List<StudyTabBean.ContentBean> tabs) {
        mContext = context;
        this.tabs = tabs;
    }

    public void setItemClick(ItemClick click) {
        this.itemClick = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_tab_layout);
        return new TabHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listener is set again on every bind and reports the position this holder was bound
        // at. If no ItemClick was set, a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.itemClick(position);
                }
            }
        });
        StudyTabBean.ContentBean tab = tabs.get(position);
        TabHolder tabHolder = (TabHolder) holder;
        tabHolder.tvTitle.setText(tab.getTitle());
        if (tab.isSelected()) {
            tabHolder.tvTitle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_red_round));
            tabHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tabHolder.tvTitle.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_gray_round));
            tabHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.gray_99));
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    private View getView(int layoutId) {
        // Inflating with no parent drops the layout's root size attributes, so RecyclerView
        // supplies default layout params for the row.
        return View.inflate(mContext, layoutId, null);
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public TabHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_tabs);
        }
    }

    public interface ItemClick {
        /**
         * Receives the adapter position of the tapped tab.
         */
        void itemClick(int position);
    }
}
