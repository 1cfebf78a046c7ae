/*
 * Shows the good-person list in a RecyclerView with two row layouts. getItemViewType picks the
 * layout from whether an item's thumbnail is empty, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills the title and read count while keeping the date view hidden.
 * Tapping a row goes through toActivity, which hands video items to the registered ItemClickBack
 * and opens NewsDetailActivity for the rest. The adapter keeps the list it was given, so the
 * caller's changes appear after a notify call.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.NewsDetailActivity;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.GoodPersonListBean;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.StringUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

/**
 * <pre>
 *     desc   : 好人榜adapter
 * </pre>
 */

public class GPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 无图或视频
     */
    public final static int ITEM_00 = 0;
    /**
     * 单图或者视频
     */
    public final static int ITEM_01 = 1;



    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<GoodPersonListBean.ContentBean.RslistBeanX> mDatas;
    /**
     * Optional; while it is null, video items open NewsDetailActivity like any other item.
     */
    private ItemClickBack itemClickBack;

    public GPAdapter(Context context, List<GoodPersonListBean.ContentBean.RslistBeanX> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);

    }

    public void setItemClickBack(ItemClickBack itemClickBack) {
        this.itemClickBack = itemClickBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view;

        // Any type other than ITEM_01 gets the text-only layout, so ITEM_00 and unexpected values
        // both use NewsNoimgHolder.
        if (viewType == ITEM_01) {
            view = mInflater.inflate(R.layout.item_party_news_layout, parent, false);
            holder = new VideoViewHolder(view);
        } else {
            view = mInflater.inflate(R.layout.item_news_noimgs_layout, parent, false);
            holder = new NewsNoimgHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // final so the click listeners below capture the item from this bind.
        final GoodPersonListBean.ContentBean.RslistBeanX itemBean = mDatas.get(position);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            videoHolder.tvTitle.setText(itemBean.getTitle());
            videoHolder.tvSrc.setText( DateUtils.timeStampDate_year(itemBean.getDateline()));
            // The formatted date is still written, but the view is INVISIBLE, so it keeps its
            // space in the row.
            videoHolder.tvSrc.setVisibility(View.INVISIBLE);
            // Read count is the hits value plus the 阅 suffix, e.g. 120 hits shows "120阅".
            videoHolder.tvDate.setText(itemBean.getHits()+"阅");
            GlideUtil.load(mContext,itemBean.getThumb(),videoHolder.ivNews);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toActivity(itemBean);
                }
            });
        } else if(holder instanceof NewsNoimgHolder){
            NewsNoimgHolder noImgHolder = (NewsNoimgHolder) holder;

            noImgHolder.tvTitle.setText(itemBean.getTitle());
            noImgHolder.tvSrc.setVisibility(View.INVISIBLE);
            noImgHolder.tvSrc.setText(DateUtils.timeStampDate_year(itemBean.getDateline()));
            noImgHolder.tvDate.setText(itemBean.getHits()+"阅");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toActivity(itemBean);
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemType;
        // An empty thumbnail selects ITEM_00, the text-only row; any non-empty thumbnail selects
        // ITEM_01, whose bind loads that image.
        if (StringUtils.isEmpty(mDatas.get(position).getThumb())) {
            itemType = ITEM_00;
        } else {
            itemType = ITEM_01;

        }
        return itemType;
    }

    /**
     * A video item reports action code 1 only when a callback is registered; a video item without
     * a callback, and every non-video item, falls through to NewsDetailActivity.
     */
    private void toActivity(GoodPersonListBean.ContentBean.RslistBeanX itemBean) {
        // Video items go to the host's ItemClickBack (action 1), which opens the video detail.
        if (!StringUtils.isEmpty(itemBean.getVideo()) && itemClickBack != null) {
            // indexOf returns the first equal element, so with duplicate entries the first one's
            // position is reported.
            itemClickBack.itemClick(mDatas.indexOf(itemBean), 1);
            return;
        }
        // Packs the item into a BridgeBean for NewsDetailActivity, with an empty source and the
        // dateline formatted by DateUtils.timeStampDate_year.
        BridgeBean bean = new BridgeBean();
        bean.setId(itemBean.getId());
        bean.setImgPath(itemBean.getThumb());
        bean.setContentUrl(itemBean.getUrl());
        bean.setTitle(itemBean.getTitle());
        bean.setShareUrl(itemBean.getShareurl());
        bean.setNewsSrc("");
        bean.setNewsDate(DateUtils.timeStampDate_year(itemBean.getDateline()));
        NewsDetailActivity.actionStart(mContext,bean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Row-tap callback for the host; type carries an action code, 1 for video items.
     */
    public interface ItemClickBack {
        void itemClick(int position,int type);
    }


    /**
     * Views of the text-only row used for ITEM_00.
     */
    public static class NewsNoimgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;

        public NewsNoimgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);

        }
    }

    /**
     * Views of the image row used for ITEM_01, adding the thumbnail image view.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDate;
        TextView tvSrc;
        RCImageView ivNews;

        public VideoViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            ivNews = itemView.findViewById(R.id.iv_news);

        }
    }

}
