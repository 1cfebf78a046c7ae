/*
 * Shows a list of ZBBean items in one layout through BaseQuickAdapter, whose convert is called
 * once per visible row. Each row sets the title, loads the thumb with GlideUtil and toggles the
 * ll_status view from the item's lookback value.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.bean.ZBBean;
import com.garvilor.ycApp.utils.GlideUtil;

import java.util.List;

public class ZBListAdapter extends BaseQuickAdapter<ZBBean, BaseViewHolder> {
    private Context context;
    public ZBListAdapter(Context context, @Nullable List<ZBBean> data) {
        super(R.layout.item_zb_layout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZBBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        ImageView imageView = helper.getView(R.id.iv_big);
        GlideUtil.load(context, item.getThumb(), imageView);
        // TextUtils.equals treats null as unequal to "2", so a missing lookback hides ll_status
        // just as any other value does.
        helper.setVisible(R.id.ll_status, TextUtils.equals("2",item.getLookback()));

    }
}
