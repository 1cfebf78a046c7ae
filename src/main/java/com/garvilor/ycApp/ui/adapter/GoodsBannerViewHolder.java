/*
 * Page holder for an MZBanner carousel of points-mall slides: createView inflates banner_detial
 * and caches its image and title views, then onBind fills them for each slide. onBind writes to
 * the views cached by createView, so it relies on createView having run first on the same
 * instance. Tapping a slide's image opens AppShareActivity with that slide's URL and title.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.AppShareActivity;
import com.garvilor.ycApp.ui.bean.GoodsListbean;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class GoodsBannerViewHolder implements MZViewHolder<GoodsListbean.IntergralslideListArrBean> {
    private Context mContext;
    private ImageView imageView;
    private TextView tvTitle;
    private DBUtil dbUtil;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.banner_detial, null);
        imageView = view.findViewById(R.id.iv_img);
        tvTitle = view.findViewById(R.id.tv_title);

        this.mContext = context;
        dbUtil = new DBUtil(context);
        return view;
    }

    @Override
    public void onBind(final Context context, int i, final GoodsListbean.IntergralslideListArrBean data) {
        // 数据绑定
        GlideUtil.load(mContext,data.getThumb(),imageView);
        tvTitle.setText(data.getTitle());
        // The listener is replaced on every bind, so a tap opens the slide currently bound to this
        // page.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppShareActivity.actionStar(context,data.getUrl(),data.getTitle());
            }
        });
    }

}
