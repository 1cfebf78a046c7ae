/*
 * Shows points-mall goods in a RecyclerView, optionally led by one caller-supplied header view.
 * When a header is set, every adapter position is one past its goods index: getItemCount adds one,
 * getItemViewType returns ITEM_01 for position 0, and getRealPosition subtracts one before list
 * lookups. Under a GridLayoutManager the header spans the whole row while each goods cell takes
 * one span, and goods cells get a side margin chosen by index parity. Clicks report the goods
 * index, not the adapter position, to ItemClickCallback.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.bean.GoodsListbean;
import com.garvilor.ycApp.utils.CommonUtils;
import com.garvilor.ycApp.utils.GlideUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

/**
 * <pre>
 *     desc   : 积分商城的适配器
 * </pre>
 */

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    //商品列表
    private List<GoodsListbean.ContentBean.RslistBean> goodsList;
    private ItemClickCallback itemClickCallback;

    /**
     * Null means no header; whether it is null drives getItemCount, getItemViewType and
     * getRealPosition together.
     */
    public View mHeaderView;

    /**
     * 顶部headview
     */
    public static final int ITEM_01 = 1;
    /**
     * 商品item
     */
    public static final int ITEM_02 = 2;

    public GoodsAdapter(Context context, List<GoodsListbean.ContentBean.RslistBean> goodsList) {
        mContext = context;
        this.goodsList = goodsList;
    }


    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // Notifies an insert at position 0, so existing rows shift down by one while the goods
        // keep their list indices.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup. The lookup calls getItemViewType at layout
        // time, so a header set after attachment still spans the row, e.g. with 2 spans the header
        // takes 2 and each goods cell 1.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == ITEM_01 ? gridManager.getSpanCount() : 1;
                }
            });
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ITEM_01) {
            // The header reuses the single mHeaderView instance instead of inflating, and
            // GoodsHolder skips its view lookups for it.
            view = mHeaderView;
            return new GoodsHolder(view);
        } else {
            view = getView(R.layout.item_goods_show_layout, parent);
            return new GoodsHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row has no data to bind; returning here also avoids touching GoodsHolder
        // fields that stay null for the header.
        if (getItemViewType(position) == ITEM_01) return;
        // Goods index from the holder's layout position, e.g. with a header, layout position 3
        // gives goods index 2; final so the click listener reports the index from this bind.
        final int pos = getRealPosition(holder);
        if (holder instanceof GoodsHolder) {
            GoodsHolder myholder = (GoodsHolder) holder;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //判断条目 是奇数还是偶数
            if (pos % 2 == 0) {
                // Even goods indices get a left margin of CommonUtils.px(mContext, 5) and odd ones
                // a right margin, e.g. in a two-span grid index 0 is the left cell and index 1 the
                // right cell.
                params.setMargins(CommonUtils.px(mContext, 5), 0, 0, 0);
            } else {
                params.setMargins(0, 0, CommonUtils.px(mContext, 5), 0);
            }
            try {
                myholder.llItemContent.setLayoutParams(params);
                myholder.tvTitle.setText(goodsList.get(pos).getTitle());
                myholder.tvNeedsPoints.setText(goodsList.get(pos).getCredits());
                // A null or empty picture list shows the default image; otherwise only the first
                // picture is loaded.
                if (goodsList.get(pos).getPictures() == null || goodsList.get(pos).getPictures().isEmpty()) {
                    myholder.ivIcon.setImageResource(R.mipmap.img_default);
                } else {
                    GlideUtil.load(mContext, goodsList.get(pos).getPictures().get(0), myholder.ivIcon);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickCallback != null) {
                            itemClickCallback.itemClick(pos);
                        }
                    }
                });
            } catch (Exception e) {
            }


        }

    }

    @Override
    public int getItemCount() {
        // e.g. 6 goods with a header give 7 rows.
        return mHeaderView == null ? goodsList.size() : goodsList.size() + 1;
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return ITEM_02;
        }
        if (position == 0) {
            return ITEM_01;
        } else {
            return ITEM_02;
        }
    }

    private View getView(int layoutResID, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutResID, parent, false);
    }

    public interface ItemClickCallback {
        void itemClick(int pos);
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RCImageView ivIcon;
        TextView tvNeedsPoints;
        LinearLayout llItemContent;

        public GoodsHolder(View itemView) {
            super(itemView);
            // The header view keeps its own content, so its holder leaves every field null.
            if (itemView == mHeaderView) {
                return;
            }

            tvTitle = itemView.findViewById(R.id.tv_goods_name);
            ivIcon = itemView.findViewById(R.id.iv_goods_img);
            tvNeedsPoints = itemView.findViewById(R.id.tv_needs_points);
            llItemContent = itemView.findViewById(R.id.ll_item_content);
        }
    }


}
