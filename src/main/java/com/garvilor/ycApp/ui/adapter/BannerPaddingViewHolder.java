/*
 * Renders one banner page of a carousel and handles taps on its image. createView inflates the
 * page and keeps its context and a DBUtil, so it must run before onBind, which loads the thumbnail
 * and title. A tap copies the banner item into a BridgeBean, stores it through DBUtil and then
 * opens NewsDetailActivity with it.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.NewsDetailActivity;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.TableBean;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerPaddingViewHolder implements MZViewHolder<TableBean.HdsListBean> {
    private ImageView imageView;
    private TextView tvTitle;
    private Context mContext;
    private DBUtil dbUtil;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_detial, null);
        imageView = view.findViewById(R.id.iv_img);
        tvTitle = view.findViewById(R.id.tv_title);
        mContext = context;
        dbUtil = new DBUtil(mContext);
        return view;
    }

    @Override
    public void onBind(Context context, int i, final TableBean.HdsListBean bean) {
        // Uses the context saved in createView rather than the one passed in.
        GlideUtil.load(mContext, bean.getThumb(), imageView);
        tvTitle.setText(bean.getTitle());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bannerClick(bean);
            }
        });
    }

    private void bannerClick(final TableBean.HdsListBean bean) {
        BridgeBean bridgeBean = new BridgeBean();
        bridgeBean.setId(bean.getId());
        bridgeBean.setImgPath(bean.getThumb());
        bridgeBean.setContentUrl(bean.getUrl());
        bridgeBean.setTitle(bean.getTitle());
        bridgeBean.setShareUrl(bean.getShareurl());

        // The shown HdsListBean getters give no source or date, so both are set to empty strings.
        bridgeBean.setNewsSrc("");
        bridgeBean.setNewsDate("");
        // The record is stored before the detail screen opens, with "PARTYBUILDING" as the second
        // argument.
        dbUtil.Insert(bridgeBean, "PARTYBUILDING");
        NewsDetailActivity.actionStart(mContext, bridgeBean);
    }
}
