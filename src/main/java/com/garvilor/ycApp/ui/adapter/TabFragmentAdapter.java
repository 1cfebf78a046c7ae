/*
 * Feeds a news list into a RecyclerView, with an optional header view at position 0 and three row
 * layouts chosen from each item's images. getItemViewType picks the type, onCreateViewHolder maps
 * it to a holder, and onBindViewHolder fills the holder by its class. Adapter positions are turned
 * into list indexes through the header offset. Every row shares one DBUtil: binding colours the
 * title from a lookup of the item's id under "PARTYBUILDING", and toActivity stores the tapped
 * item under that key, refreshes and opens NewsDetailActivity.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.NewsDetailActivity;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.TableBean;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class TabFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes are ITEM_01 for the header, ITEM_03 for a single-image row, ITEM_04 for a
     * text-only row and ITEM_05 for a three-image row. No type uses the value 1.
     */
    public static final int ITEM_01 = 0;
    public static final int ITEM_03 = 2;
    public static final int ITEM_04 = 3;
    public static final int ITEM_05 = 4;
    private Context mContext;
    private List<TableBean.NewslistBean.RsListsBean> newslist;
    /**
     * When non-null, the header takes adapter position 0 and moves every list item down by one.
     * Setting it through setHeaderView also sends the insert notification.
     */
    public View mHeaderView;
    private DBUtil dbUtil;

    public TabFragmentAdapter(Context context, List<TableBean.NewslistBean.RsListsBean> datas) {
        mContext = context;
        newslist = datas;
        dbUtil = new DBUtil(context);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports a new row at 0, which matches getItemCount growing by one once the header is
        // non-null.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header type wraps mHeaderView itself in a NewsHolder, whose constructor then skips
        // its view lookups. Any type other than ITEM_01, ITEM_03 and ITEM_05 falls through to the
        // text-only layout.
        if (viewType == ITEM_01) {
            return new NewsHolder(mHeaderView);
        } else {
            if (viewType == ITEM_03) {
                View itemView = getView(R.layout.item_party_news_layout);
                return new NewsHolder(itemView);
            } else if (viewType == ITEM_05) {
                View itemView = getView(R.layout.item_news_3imgs_layout);
                return new NewsThreeImgHolder(itemView);
            } else {
                View itemView = getView(R.layout.item_news_noimgs_layout);
                return new NewsNoimgHolder(itemView);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header needs no binding; its content is whatever the caller put in mHeaderView.
        if (getItemViewType(position) == ITEM_01) {
            return;
        }
        // This is the index into newslist, taken from the holder's layout position. For example,
        // layout position 4 with a header set gives index 3.
        final int pos = getRealPosition(holder);
        if (holder instanceof NewsHolder) {
            NewsHolder newsHolder = (NewsHolder) holder;
            try {
                newsHolder.tvTitle.setText(newslist.get(pos).getTitle());
                ViewUtil.setViewColor(mContext, newsHolder.tvTitle, dbUtil.find(newslist.get(pos).getId(), "PARTYBUILDING"));
                newsHolder.tvSrc.setText(newslist.get(pos).getSource());
                // The image comes from the thumb, or else the first of the pictures; with neither,
                // no image load is made.
                if (!StringUtils.isEmpty(newslist.get(pos).getThumb())) {
                    GlideUtil.load(mContext, newslist.get(pos).getThumb(), newsHolder.ivNews);
                } else {
                    if (newslist.get(pos).getPictures() == null || newslist.get(pos).getPictures().isEmpty()) {
                    } else {
                        GlideUtil.load(mContext, newslist.get(pos).getPictures().get(0), newsHolder.ivNews);
                    }
                }
                // The click uses the index computed at bind time.
                newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(pos);
                    }
                });
                // The dateline is formatted with DateUtils.timeStampDate_year, the same conversion
                // toActivity uses for the detail bean.
                newsHolder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
            } catch (Exception e) {
            }

        } else if (holder instanceof NewsNoimgHolder) {
            NewsNoimgHolder newsHolder = (NewsNoimgHolder) holder;
            try {
                newsHolder.tvTitle.setText(newslist.get(pos).getTitle());
                ViewUtil.setViewColor(mContext, newsHolder.tvTitle, dbUtil.find(newslist.get(pos).getId(), "PARTYBUILDING"));
                newsHolder.tvSrc.setText(newslist.get(pos).getSource());
                newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(pos);
                    }
                });
                newsHolder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
            } catch (Exception e) {
            }

        } else if (holder instanceof NewsThreeImgHolder) {
            NewsThreeImgHolder newsHolder = (NewsThreeImgHolder) holder;
            try {
                newsHolder.tvTitle.setText(newslist.get(pos).getTitle());
                ViewUtil.setViewColor(mContext, newsHolder.tvTitle, dbUtil.find(newslist.get(pos).getId(), "PARTYBUILDING"));
                newsHolder.tvSrc.setText(newslist.get(pos).getSource());
                // This holder is only created for ITEM_05, which getItemViewType returns only when
                // pictures has more than two entries, so indexes 0 to 2 exist for that item.
                GlideUtil.load(mContext, newslist.get(pos).getPictures().get(0), newsHolder.iv1);
                GlideUtil.load(mContext, newslist.get(pos).getPictures().get(1), newsHolder.iv2);
                GlideUtil.load(mContext, newslist.get(pos).getPictures().get(2), newsHolder.iv3);
                newsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toActivity(pos);
                    }
                });
                newsHolder.tvDate.setText(DateUtils.timeStampDate_year(newslist.get(pos).getDateline()));
            } catch (Exception e) {
            }

        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header when present; for example, 10 items with a header gives 11.
        return mHeaderView == null ? newslist.size() : newslist.size() + 1;
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            try {
                // With no pictures, the thumb decides between a single-image row (ITEM_03) and a
                // text-only row (ITEM_04). More than two pictures gives the three-image row. One
                // or two pictures gives a single-image row, which binds the thumb or the first
                // picture. For example, 2 pictures and an empty thumb gives ITEM_03.
                if (newslist.get(position).getPictures() == null || newslist.get(position).getPictures().isEmpty()) {
                    if (StringUtils.isEmpty(newslist.get(position).getThumb())) {
                        return ITEM_04;
                    } else {
                        return ITEM_03;
                    }
                } else if (newslist.get(position).getPictures().size() > 2) {
                    return ITEM_05;
                } else {
                    return ITEM_03;
                }
            } catch (Exception e) {
                return ITEM_04;
            }
        } else {
            // With a header, position 0 is the header and position p maps to newslist index p - 1,
            // after which the same rules apply. For example, position 3 reads item 2.
            if (position == 0) {
                return ITEM_01;
            }
            try {
                if (newslist.get(position - 1).getPictures() == null || newslist.get(position - 1).getPictures().isEmpty()) {
                    if (StringUtils.isEmpty(newslist.get(position - 1).getThumb())) {
                        return ITEM_04;
                    } else {
                        return ITEM_03;
                    }
                } else if (newslist.get(position - 1).getPictures().size() > 2) {
                    return ITEM_05;
                } else {
                    return ITEM_03;
                }
            } catch (Exception e) {
                return ITEM_04;
            }
        }
    }

    public static class NewsThreeImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        RCImageView iv1;
        RCImageView iv2;
        RCImageView iv3;

        public NewsThreeImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            // This holder puts the source text in tv_news_src_date, while the other holders use
            // tv_news_src.
            tvSrc = itemView.findViewById(R.id.tv_news_src_date);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            iv1 = itemView.findViewById(R.id.iv_news1);
            iv2 = itemView.findViewById(R.id.iv_news2);
            iv3 = itemView.findViewById(R.id.iv_news3);
        }
    }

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
     * The class is non-static so its constructor can compare against the adapter's mHeaderView.
     * For the header its fields stay null, and binding returns before touching them for ITEM_01.
     */
    public class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        TextView tvDate;
        RCImageView ivNews;

        public NewsHolder(View itemView) {
            super(itemView);
            if (itemView == mHeaderView) {
                return;
            }
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            ivNews = itemView.findViewById(R.id.iv_news);
        }
    }

    private View getView(int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }

    /**
     * Builds the detail bean for list index position. The image path is the thumb, else the first
     * picture, else the thumb value as it stands.
     */
    private void toActivity(int position) {

        BridgeBean bridgeBean = new BridgeBean();
        bridgeBean.setId(newslist.get(position).getId());
        if (!StringUtils.isEmpty(newslist.get(position).getThumb())) {
            bridgeBean.setImgPath(newslist.get(position).getThumb());
        } else {
            if (newslist.get(position).getPictures() != null && !newslist.get(position).getPictures().isEmpty()) {
                bridgeBean.setImgPath(newslist.get(position).getPictures().get(0));
            } else {
                bridgeBean.setImgPath(newslist.get(position).getThumb());
            }
        }
        bridgeBean.setContentUrl(newslist.get(position).getUrl());
        bridgeBean.setTitle(newslist.get(position).getTitle());
        bridgeBean.setShareUrl(newslist.get(position).getShareurl());
        bridgeBean.setNewsSrc(newslist.get(position).getSource());
        bridgeBean.setNewsDate(DateUtils.timeStampDate_year(newslist.get(position).getDateline()));
        // Storing under "PARTYBUILDING" before notifyDataSetChanged lets every rebind's
        // dbUtil.find lookup see this id, so the title colour can change before the detail screen
        // opens.
        dbUtil.Insert(bridgeBean, "PARTYBUILDING");
        notifyDataSetChanged();
        NewsDetailActivity.actionStart(mContext, bridgeBean);
    }
}
