/*
 * Binds news items to rows that show a title, a source and an optional thumbnail, with a play
 * marker for entries that carry video. Each bind asks DBUtil about the item's id under the
 * "PARTYBUILDING" key to pick the title colour. A row tap stores a BridgeBean under the same key,
 * refreshes the whole list so that lookup runs again, then opens NewsDetailActivity with that
 * bean.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.NewsDetailActivity;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.StudyListBean;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class StudyGardenItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private DBUtil dataBaseUtil;
    private List<StudyListBean.NewslistBean.RsListsBean> dataList;

    public StudyGardenItemAdapter(Context context, List<StudyListBean.NewslistBean.RsListsBean> datas) {
        mContext = context;
        dataList = datas;
        // One DBUtil per adapter is shared by the colour lookup during binding and the insert on
        // click.
        dataBaseUtil = new DBUtil(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getView(R.layout.item_study_gorden_layout, parent);
        return new NewsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewsHolder newsHolder = (NewsHolder) holder;
        newsHolder.tvTitle.setText(dataList.get(position).getTitle());
        // The title colour comes from what DBUtil.find reports for this id and key. A tap inserts
        // that id, and the notifyDataSetChanged that follows rebinds every row so the colour can
        // update.
        ViewUtil.setViewColor(mContext, newsHolder.tvTitle, dataBaseUtil.find(dataList.get(position).getId(), "PARTYBUILDING"));
        newsHolder.tvSrc.setText(dataList.get(position).getSource());
        // A non-empty thumb shows the image block and loads it, and the play icon appears only
        // when a video address is also present. Without a thumb the whole block is hidden, so no
        // play icon shows even if a video exists.
        if (!StringUtils.isEmpty(dataList.get(position).getThumb())) {
            GlideUtil.load(mContext, dataList.get(position).getThumb(), newsHolder.ivNews);
            newsHolder.rlImg.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(dataList.get(position).getVideo())) {
                newsHolder.ivIconPlay.setVisibility(View.VISIBLE);
            } else {
                newsHolder.ivIconPlay.setVisibility(View.GONE);
            }
        } else {
            newsHolder.rlImg.setVisibility(View.GONE);
        }
        newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the tapped item into the bean handed to the detail screen. The dateline
                // is converted with DateUtils.timeStampDate_year here rather than on the detail
                // side.
                BridgeBean bridgeBean = new BridgeBean();
                bridgeBean.setId(dataList.get(position).getId());
                bridgeBean.setTitle(dataList.get(position).getTitle());
                bridgeBean.setContentUrl(dataList.get(position).getUrl());
                bridgeBean.setImgPath(dataList.get(position).getThumb());
                bridgeBean.setShareUrl(dataList.get(position).getShareurl());
                bridgeBean.setNewsSrc(dataList.get(position).getSource());
                bridgeBean.setNewsDate(DateUtils.timeStampDate_year(dataList.get(position).getDateline()));
                // The insert comes before the refresh so the rebind can read the new record. The
                // position used is the one captured when this row was bound.
                dataBaseUtil.Insert(bridgeBean, "PARTYBUILDING");
                notifyDataSetChanged();
                NewsDetailActivity.actionStart(mContext, bridgeBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    private View getView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    public static class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        RCImageView ivNews;
        RelativeLayout rlImg;
        ImageView ivIconPlay;

        public NewsHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            ivNews = itemView.findViewById(R.id.iv_news);
            rlImg = itemView.findViewById(R.id.rl_img);
            ivIconPlay = itemView.findViewById(R.id.iv_icon_play);
        }
    }
}
