/*
 * Binds news entries into one of two row layouts chosen per entry: one with an image and a play
 * icon, and one with text only. getItemViewType picks ITEM_01 when the entry's thumb is not empty
 * and ITEM_02 otherwise. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it according to the holder's class. Titles are coloured from dbUtil.find under the
 * PARTYBUILDING key. A tap goes through toActivity, which records the entry under that key,
 * rebinds all rows and opens NewsDetailActivity.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.NewsDetailActivity;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.VSListBean;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

/**
 * 通用的recyclerview的adapter，主要用来加载几种不同的item布局
 */
public class VSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; any value other than ITEM_01 produces the
     * text-only holder.
     */
    public static final int ITEM_01 = 1;
    public static final int ITEM_02 = 2;

    private Context mContext;
    private List<VSListBean.NewslistBean.RsListsBean> newslist;
    private DBUtil dbUtil;

    public VSAdapter(Context context, List<VSListBean.NewslistBean.RsListsBean> list) {
        this.mContext = context;
        this.newslist = list;
        dbUtil = new DBUtil(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_01) {
            View view01 = getView(R.layout.item_party_news_layout, parent);
            return new NewsHolder(view01);
        } else {
            View view02 = getView(R.layout.item_news_noimgs_layout, parent);
            return new NewsNoimgHolder(view02);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
        if (holder instanceof NewsHolder) {
            final NewsHolder newsHolder = (NewsHolder) holder;
            // Any exception thrown while filling the row is caught, and the row is then left with
            // no click listener, so a recycled view does not keep the listener of the entry it
            // showed before.
            try {
                newsHolder.tvTitle.setText(newslist.get(pos).getTitle());
                ViewUtil.setViewColor(mContext, newsHolder.tvTitle, dbUtil.find(newslist.get(pos).getId(), "PARTYBUILDING"));
                newsHolder.tvSrc.setText(newslist.get(pos).getSource());
                newsHolder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
                // The date text is still set even though the view is hidden, so the DateUtils call
                // still runs and an exception from it still lands in the catch block below.
                newsHolder.tvDate.setVisibility(View.GONE);
                //加载新闻图片
                GlideUtil.load(mContext, newslist.get(pos).getThumb(), newsHolder.ivNews);
                // The play icon shows only for entries with a non-empty video value; both branches
                // set visibility because holders are reused across different entries.
                if (!StringUtils.isEmpty(newslist.get(pos).getVideo())) {
                    newsHolder.iconPlay.setVisibility(View.VISIBLE);
                } else {
                    newsHolder.iconPlay.setVisibility(View.GONE);
                }
                newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转到详情页
                        toActivity(pos);
                    }
                });
            } catch (Exception e) {
                newsHolder.itemView.setOnClickListener(null);
            }
        } else if (holder instanceof NewsNoimgHolder) {
            final NewsNoimgHolder noImgHolder = (NewsNoimgHolder) holder;
            try {
                noImgHolder.tvTitle.setText(newslist.get(pos).getTitle());
                ViewUtil.setViewColor(mContext, noImgHolder.tvTitle, dbUtil.find(newslist.get(pos).getId(), "PARTYBUILDING"));
                noImgHolder.tvSrc.setText(newslist.get(pos).getSource());
                noImgHolder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
                noImgHolder.tvDate.setVisibility(View.GONE);

                noImgHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转到详情页
                        toActivity(pos);
                    }
                });
            } catch (Exception e) {
                noImgHolder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return newslist == null ? 0 : newslist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry with a thumb gets ITEM_01 and the image layout, while an entry with an
        // empty thumb gets ITEM_02 and the text-only layout. toActivity applies the same test to
        // the image path.
        if (!StringUtils.isEmpty(newslist.get(position).getThumb())) {
            return ITEM_01;
        } else {
            return ITEM_02;
        }
    }

    private View getView(int layoutId, ViewGroup parent) {
        // Inflating with the parent and attachToRoot set to false gives the row the RecyclerView's
        // layout params without adding it to the parent.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    //带图的布局
    public class NewsHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        RCImageView ivNews;
        ImageView iconPlay;

        public NewsHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_news_title);
            tvSrc = view.findViewById(R.id.tv_news_src);
            tvDate = view.findViewById(R.id.tv_news_date);
            ivNews = view.findViewById(R.id.iv_news);
            iconPlay = view.findViewById(R.id.iv_icon_play);
        }
    }

    //不带图的布局
    public static class NewsNoimgHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;

        public NewsNoimgHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_news_title);
            tvSrc = view.findViewById(R.id.tv_news_src);
            tvDate = view.findViewById(R.id.tv_news_date);
        }
    }

    /**
     * Copies the entry at pos into a BridgeBean and writes it through dbUtil.Insert under the
     * PARTYBUILDING key. It then calls notifyDataSetChanged, so every row is bound again and its
     * title colour is recomputed from find, and only then starts the detail screen.
     */
    private void toActivity(int pos){
        BridgeBean bean = new BridgeBean();
        bean.setId(newslist.get(pos).getId());
        // An entry whose thumb is empty gets the literal empty path instead of the raw thumb
        // value, matching the text-only layout choice.
        if (!StringUtils.isEmpty(newslist.get(pos).getThumb())) {
            bean.setImgPath(newslist.get(pos).getThumb());
        } else {
            bean.setImgPath("");
        }
        bean.setContentUrl(newslist.get(pos).getUrl());
        bean.setTitle(newslist.get(pos).getTitle());
        bean.setShareUrl(newslist.get(pos).getShareurl());
        bean.setNewsSrc(newslist.get(pos).getSource());
        bean.setNewsDate(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));

        dbUtil.Insert(bean, "PARTYBUILDING");
        notifyDataSetChanged();
        //跳转到详情页
        NewsDetailActivity.actionStart(mContext, bean);
    }
}
