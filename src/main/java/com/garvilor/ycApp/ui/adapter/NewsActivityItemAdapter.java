/*
 * Shows activity news items in a RecyclerView and opens the detail screen when one is tapped. Two
 * row layouts exist, a small-image row and a big-image row, and onCreateViewHolder picks one by
 * view type. getItemViewType returns ITEM_02 for every position, so every row is built with the
 * big-image layout. Binding fills the title, date and thumbnail, and colours the title from a
 * DBUtil lookup under PARTYBUILDING. A tap records the item through DBUtil.Insert under the same
 * key, rebinds all rows so the colour reflects that record, and passes a BridgeBean to
 * NewsDetailActivity.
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
import com.garvilor.ycApp.ui.activity.NewsDetailActivity;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.NewsActivityBean;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class NewsActivityItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NewsActivityBean.ContentBean.RslistBean> newslist;
    /**
     * View type values compared in onCreateViewHolder. Any value other than ITEM_01 selects the
     * big-image layout.
     */
    public static final int ITEM_01 = 0;
    public static final int ITEM_02 = 1;
    private DBUtil dataBaseUtil;

    public NewsActivityItemAdapter(Context context, List<NewsActivityBean.ContentBean.RslistBean> data) {
        mContext = context;
        newslist = data;
        dataBaseUtil = new DBUtil(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_01) {
            View view = getView(R.layout.item_news_activity_layout, viewGroup);
            return new NewsActivityHolder(view);
        } else {
            View view = getView(R.layout.item_activity_bigimg_layout, viewGroup);
            return new NewsBigImgHolder(view);
        }

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Holders are told apart by class, so each branch matches the layout chosen in
        // onCreateViewHolder.
        if (viewHolder instanceof NewsActivityHolder) {
            //动态资讯
            NewsActivityHolder itemViewHolder = (NewsActivityHolder) viewHolder;
            itemViewHolder.tvTitle.setText(newslist.get(position).getTitle());
            ViewUtil.setViewColor(mContext,itemViewHolder.tvTitle,dataBaseUtil.find(newslist.get(position).getId(),"PARTYBUILDING"));
            // The dateline string is parsed as a long and multiplied by 1000 before formatting,
            // e.g. "1600000000" becomes 1600000000000. A non-numeric dateline throws
            // NumberFormatException here.
            itemViewHolder.tvSrc.setText(DateUtils.DateToString(Long.parseLong(newslist.get(position).getDateline()) * 1000));
            GlideUtil.load(mContext,newslist.get(position).getThumb(),itemViewHolder.ivNews);
        } else if (viewHolder instanceof NewsBigImgHolder) {
            //大图
            NewsBigImgHolder bigImgHolder = (NewsBigImgHolder) viewHolder;
            bigImgHolder.tvTitle.setText(newslist.get(position).getTitle());
            ViewUtil.setViewColor(mContext,bigImgHolder.tvTitle,dataBaseUtil.find(newslist.get(position).getId(),"PARTYBUILDING"));
            bigImgHolder.tvSrc.setText(DateUtils.DateToString(Long.parseLong(newslist.get(position).getDateline()) * 1000));
            GlideUtil.load(mContext,newslist.get(position).getThumb(),bigImgHolder.ivNews);
        }

        // The listener is replaced on every bind and reads the list at the position captured at
        // bind time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BridgeBean bridgeBean = new BridgeBean();
                bridgeBean.setTitle(newslist.get(position).getTitle());
                bridgeBean.setId(newslist.get(position).getId());
                bridgeBean.setContentUrl(newslist.get(position).getUrl());
                bridgeBean.setImgPath(newslist.get(position).getThumb());
                bridgeBean.setShareUrl(newslist.get(position).getShareurl());
                bridgeBean.setNewsSrc(newslist.get(position).getSource());
                // The detail date passes the raw dateline string to timeStampDate_year_minute,
                // while the list row parses and scales it first.
                bridgeBean.setNewsDate(DateUtils.timeStampDate_year_minute(newslist.get(position).getDateline()));
                bridgeBean.setIsActivity("1");
                bridgeBean.setOtherParam(newslist.get(position).getTotalscore());
                // Insert comes before notifyDataSetChanged so that, on rebind, find sees the new
                // record when it picks the title colour.
                dataBaseUtil.Insert(bridgeBean, "PARTYBUILDING");
                notifyDataSetChanged();
                NewsDetailActivity.actionStart(mContext, bridgeBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return newslist.size();
    }

    private View getView(int id, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(id, parent, false);
    }


    @Override
    public int getItemViewType(int position) {
        // Every position maps to the big-image type. Returning ITEM_01 would select
        // item_news_activity_layout instead.
        return ITEM_02;
    }


    public static class NewsActivityHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        RCImageView ivNews;
        public NewsActivityHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_activity_title);
            tvSrc = itemView.findViewById(R.id.tv_activity_date);
            ivNews = itemView.findViewById(R.id.iv_news);
        }
    }

    public static class NewsBigImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        RCImageView ivNews;
        public NewsBigImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_activity_title);
            tvSrc = itemView.findViewById(R.id.tv_activity_date);
            ivNews = itemView.findViewById(R.id.iv_news);
        }
    }
}
