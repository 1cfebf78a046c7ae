/*
 * Banner page holder that shows one image per URL string: createView inflates the shared
 * banner_detial layout with its title hidden, and onBind loads the URL into the cached image view
 * through GlideUtil.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.utils.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class ImgBannerViewHolder implements MZViewHolder<String> {
    private Context mContext;
    private ImageView imageView;
    private TextView tvTitle;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.banner_detial, null);
        imageView = view.findViewById(R.id.iv_img);
        tvTitle = view.findViewById(R.id.tv_title);
        // The title is hidden because string items carry only an image URL.
        tvTitle.setVisibility(View.GONE);

        this.mContext = context;
        return view;
    }

    @Override
    public void onBind(Context context, int i, String url) {
        // 数据绑定
        GlideUtil.load(mContext,url,imageView);

    }

}
