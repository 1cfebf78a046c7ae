/*
 * Binds TableBean.NewxmlbListArrBean entries into item_function_layout rows through
 * BaseQuickAdapter, showing each entry's thumbnail, or a bundled fallback icon, next to its title.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.bean.TableBean;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.StringUtils;

import java.util.List;

public class FunctionAdapter extends BaseQuickAdapter<TableBean.NewxmlbListArrBean,BaseViewHolder> {

    /**
     * Context passed to GlideUtil for loading thumbnails.
     */
    private Context mContext;
    public FunctionAdapter(@Nullable List<TableBean.NewxmlbListArrBean> data,Context context) {
        super(R.layout.item_function_layout, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TableBean.NewxmlbListArrBean item) {
        ImageView   imageView = helper.getView(R.id.iv_icon);
        // Both branches set the image, so a recycled row never keeps the previous entry's icon; an
        // empty thumb shows the bundled trend icon instead.
        if(!StringUtils.isEmpty(item.getThumb())){
            GlideUtil.load(mContext,item.getThumb(),imageView);
        }else{
            imageView.setImageResource(R.mipmap.icon_function_trend);
        }
        TextView tvItemContent = helper.getView(R.id.tv_function_name);
        tvItemContent.setText(item.getTitle());

    }


}
