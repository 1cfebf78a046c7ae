/*
 * Binds a list of news items to RecyclerView rows in one of three layouts, which getItemViewType
 * picks from each item's pictures and thumb. onCreateViewHolder inflates the layout for that type,
 * and onBindViewHolder fills the title, source, date and any images. The title colour comes from a
 * dbUtil.find lookup under the "PARTYBUILDING" key. A row click copies the item into a BridgeBean,
 * records it with dbUtil.Insert under that same key, redraws the list and opens
 * NewsDetailActivity. The adapter keeps the caller's list reference, so the caller must change
 * that list and then notify the adapter.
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
import com.garvilor.ycApp.ui.bean.WorkTrendBean;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class WorkTrendItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder: ITEM_01 is the
     * single-thumbnail row, ITEM_03 the three-picture row, and ITEM_02 the text-only row.
     */
    public static final int ITEM_01 = 0;
    public static final int ITEM_02 = 1;
    public static final int ITEM_03 = 2;
    private Context mContext;
    private List<WorkTrendBean.NewslistBean.RsListsBean> workTrendlist;
    /**
     * Holds the read records: find is queried on every bind and Insert is called on every click.
     */
    private DBUtil dbUtil;

    public WorkTrendItemAdapter(Context context, List<WorkTrendBean.NewslistBean.RsListsBean> rslists) {
        mContext = context;
        workTrendlist = rslists;
        dbUtil = new DBUtil(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than ITEM_01 or ITEM_03, ITEM_02 included, falls through to the
        // no-image layout.
        if (viewType == ITEM_01) {
            View itemView = getView(R.layout.item_party_news_layout);
            return new NewsHolder(itemView);
        } else if (viewType == ITEM_03) {
            View itemView = getView(R.layout.item_news_3imgs_layout);
            return new NewsThreeImgHolder(itemView);
        } else {
            View itemView = getView(R.layout.item_news_noimgs_layout);
            return new NewsNoImgHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof NewsHolder) {
            NewsHolder newsHolder = (NewsHolder) holder;
            // set title
            newsHolder.tvTitle.setText(workTrendlist.get(position).getTitle());
            // The flag from dbUtil.find for this id drives the title colour, so a row clicked
            // earlier can show a different colour after the next rebind.
            ViewUtil.setViewColor(mContext, newsHolder.tvTitle, dbUtil.find(workTrendlist.get(position).getId(), "PARTYBUILDING"));
            // set the src and date
            newsHolder.tvSrc.setText(workTrendlist.get(position).getSource());
            newsHolder.tvDate.setText(DateUtils.timeStampDate_year(workTrendlist.get(position).getDateline()));
            // set the picture
            GlideUtil.load(mContext, workTrendlist.get(position).getThumb(), newsHolder.ivNews);

        } else if (holder instanceof NewsNoImgHolder) {
            NewsNoImgHolder newsNoImgHolder = (NewsNoImgHolder) holder;
            // set title
            newsNoImgHolder.tvTitle.setText(workTrendlist.get(position).getTitle());
            ViewUtil.setViewColor(mContext, newsNoImgHolder.tvTitle, dbUtil.find(workTrendlist.get(position).getId(), "PARTYBUILDING"));
            // set the src and date
            newsNoImgHolder.tvSrc.setText(workTrendlist.get(position).getSource());
            newsNoImgHolder.tvDate.setText(DateUtils.timeStampDate_year(workTrendlist.get(position).getDateline()));
        } else if (holder instanceof NewsThreeImgHolder) {
            NewsThreeImgHolder newsThreeImgHolder = (NewsThreeImgHolder) holder;
            // set title
            newsThreeImgHolder.tvTitle.setText(workTrendlist.get(position).getTitle());
            ViewUtil.setViewColor(mContext, newsThreeImgHolder.tvTitle, dbUtil.find(workTrendlist.get(position).getId(), "PARTYBUILDING"));
            // set the src and date
            newsThreeImgHolder.tvSrc.setText(workTrendlist.get(position).getSource());
            newsThreeImgHolder.tvDate.setText(DateUtils.timeStampDate_year(workTrendlist.get(position).getDateline()));
            // set three pictures
            GlideUtil.load(mContext, workTrendlist.get(position).getPictures().get(0), newsThreeImgHolder.iv1);
            GlideUtil.load(mContext, workTrendlist.get(position).getPictures().get(1), newsThreeImgHolder.iv2);
            GlideUtil.load(mContext, workTrendlist.get(position).getPictures().get(2), newsThreeImgHolder.iv3);
        }

        // The listener reads the list at the position passed to this bind call;
        // notifyDataSetChanged rebinds rows, which installs new listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BridgeBean bridgeBean = new BridgeBean();
                bridgeBean.setId(workTrendlist.get(position).getId());
                bridgeBean.setTitle(workTrendlist.get(position).getTitle());
                bridgeBean.setContentUrl(workTrendlist.get(position).getUrl());
                bridgeBean.setShareUrl(workTrendlist.get(position).getShareurl());
                bridgeBean.setNewsSrc(workTrendlist.get(position).getSource());
                bridgeBean.setNewsDate(DateUtils.timeStampDate_year(workTrendlist.get(position).getDateline()));
                // The detail image is picked in order: thumb if non-empty, else the first picture,
                // else the thumb again. For example, thumb "" with pictures [a, b] gives a, and
                // thumb "" with no pictures gives "".
                if (!StringUtils.isEmpty(workTrendlist.get(position).getThumb())) {
                    bridgeBean.setImgPath(workTrendlist.get(position).getThumb());
                } else {
                    if (workTrendlist.get(position).getPictures() != null && !workTrendlist.get(position).getPictures().isEmpty()) {
                        bridgeBean.setImgPath(workTrendlist.get(position).getPictures().get(0));
                    } else {
                        bridgeBean.setImgPath(workTrendlist.get(position).getThumb());
                    }
                }
                // mark as read
                dbUtil.Insert(bridgeBean, "PARTYBUILDING");
                // Insert runs first so that the rebind triggered here sees the new record in find
                // and recolours the title.
                notifyDataSetChanged();

                NewsDetailActivity.actionStart(mContext, bridgeBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return workTrendlist.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Pictures take priority over the thumb. Three pictures plus a thumb give ITEM_03, two
        // pictures plus a thumb give ITEM_01, and two pictures with an empty thumb give ITEM_02.
        if (workTrendlist.get(position).getPictures() != null && workTrendlist.get(position).getPictures().size() > 2) {
            return ITEM_03;
        } else if (!StringUtils.isEmpty(workTrendlist.get(position).getThumb())) {
            return ITEM_01;
        } else {
            return ITEM_02;
        }
    }

    /**
     * Inflates with no parent view, so the row is not attached here; RecyclerView adds it itself.
     */
    private View getView(int item_layout) {
        return View.inflate(mContext, item_layout, null);
    }

    /**
     * Views of the single-thumbnail layout, looked up once when the holder is created and reused
     * on each rebind.
     */
    public static  class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;
        RCImageView ivNews;

        public NewsHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            ivNews = itemView.findViewById(R.id.iv_news);
        }
    }

    public static  class NewsNoImgHolder extends RecyclerView.ViewHolder {

        TextView tvTitle, tvSrc, tvDate;

        public NewsNoImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
        }
    }

    /**
     * In this layout the source text goes to the view with id tv_news_src_date, not tv_news_src as
     * in the other two holders.
     */
    public static  class NewsThreeImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvSrc, tvDate;
        RCImageView iv1, iv2, iv3;

        public NewsThreeImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src_date);
            tvDate = itemView.findViewById(R.id.tv_news_date);
            iv1 = itemView.findViewById(R.id.iv_news1);
            iv2 = itemView.findViewById(R.id.iv_news2);
            iv3 = itemView.findViewById(R.id.iv_news3);
        }
    }

}
