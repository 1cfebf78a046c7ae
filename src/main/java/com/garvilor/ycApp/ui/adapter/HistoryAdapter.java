/*
 * Lists browsing-history BridgeBean entries in item_recycle_history rows through BaseQuickAdapter,
 * each with an optional image, its title and its stored news date.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.StringUtils;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<BridgeBean,BaseViewHolder> {
    private Context mContext;
    public HistoryAdapter(Context context,@Nullable List<BridgeBean> data) {
        super(R.layout.item_recycle_history, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BridgeBean item) {
        ImageView   imageView = helper.getView(R.id.iv_item_history);
        // Visibility is set in both branches because rows are recycled: an entry with no image
        // path hides the image entirely (GONE) so the text takes its space, and an entry with one
        // must show it again.
        if(StringUtils.isEmpty(item.getImgPath())){
            imageView.setVisibility(View.GONE);
        }else{
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.load(mContext,item.getImgPath(),imageView);
        }
        TextView textView = helper.getView(R.id.tv_item_history);
        textView.setText(item.getTitle());
        // Shows the newsDate string exactly as stored in the bean, without reformatting.
        helper.setText(R.id.tv_time,item.getNewsDate());

    }
}
