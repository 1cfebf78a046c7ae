/*
 * Lists notices in a RecyclerView using a single text-only row layout with title, source and date.
 * The title colour comes from a DBUtil lookup of the notice id under PARTYBUILDING. Tapping a row
 * records the notice through DBUtil.Insert under that key, rebinds all rows so the colour updates,
 * and opens NewsDetailActivity with a BridgeBean built from the notice.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.NewsDetailActivity;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.NoticeListBean;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.ViewUtil;

import java.util.List;

public class NoticeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<NoticeListBean.NewslistBean.RsListsBean> noticeList;
    private DBUtil dataBaseUtil;

    public NoticeItemAdapter(Context mContext, List<NoticeListBean.NewslistBean.RsListsBean> noticeList) {
        this.mContext = mContext;
        this.noticeList = noticeList;
        dataBaseUtil = new DBUtil(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = getView(R.layout.item_news_noimgs_layout);
        return new NewsNoImgHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns NewsNoImgHolder.
        NewsNoImgHolder noImgHolder = (NewsNoImgHolder) viewHolder;
        noImgHolder.tvTitle.setText(noticeList.get(position).getTitle());
        ViewUtil.setViewColor(mContext,noImgHolder.tvTitle,dataBaseUtil.find(noticeList.get(position).getId(),"PARTYBUILDING"));
        noImgHolder.tvSrc.setText(noticeList.get(position).getSource());
        // The dateline string is passed unparsed to timeStampDate_year, and the same formatting is
        // used for the BridgeBean date on tap.
        noImgHolder.tvDate.setText(DateUtils.timeStampDate_year(noticeList.get(position).getDateline()));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BridgeBean bridgeBean = new BridgeBean();
                bridgeBean.setTitle(noticeList.get(position).getTitle());
                bridgeBean.setId(noticeList.get(position).getId());
                bridgeBean.setContentUrl(noticeList.get(position).getUrl());
                // Notices carry no image, so the detail screen gets an empty image path. Unlike
                // the activity adapter, no isActivity flag or extra parameter is set.
                bridgeBean.setImgPath("");
                bridgeBean.setShareUrl(noticeList.get(position).getShareurl());
                bridgeBean.setNewsSrc(noticeList.get(position).getSource());
                bridgeBean.setNewsDate(DateUtils.timeStampDate_year(noticeList.get(position).getDateline()));
                // Recording before notifyDataSetChanged lets find, on rebind, see the opened
                // notice.
                dataBaseUtil.Insert(bridgeBean,"PARTYBUILDING");
                notifyDataSetChanged();
                NewsDetailActivity.actionStart(mContext, bridgeBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return noticeList.size();
    }

    private View getView(int id) {
        // Inflates with no parent, unlike the other RecyclerView adapters here, so the root's XML
        // layout params are not applied and the RecyclerView assigns default params when it adds
        // the row.
        return View.inflate(mContext, id, null);
    }

    public static class NewsNoImgHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSrc;
        private TextView tvDate;

        public NewsNoImgHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            tvDate = itemView.findViewById(R.id.tv_news_date);
        }
    }
}
