/*
 * Binds comment records to rows showing an avatar, alias, text and formatted time, and reports row
 * taps by position to an optional ItemClick callback. setItemClick can set or replace the callback
 * at any time. Rows check for it when tapped, not when bound.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.bean.Comment_info;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.GlideUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setItemClick is called, and until then taps are ignored.
     */
    private ItemClick itemClick;
    private Context mContext;
    private List<Comment_info.TContent.TRslist> comments;

    public CommentListAdapter(Context mContext, List<Comment_info.TContent.TRslist> comments) {
        this.mContext = mContext;
        this.comments = comments;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_comment_layout);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Reports the position this row had when it was last bound; each bind replaces the
        // listener left by earlier binds.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null)
                    itemClick.itemClick(position);
            }
        });
        Comment_info.TContent.TRslist rslist = comments.get(position);
        // DateUtils.timeStampDate_minute turns addtime into the displayed text.
        GlideUtil.load(mContext, rslist.getAvatar(), ((CommentHolder) holder).ivHead);
        ((CommentHolder) holder).nickName.setText(rslist.getAlias());
        ((CommentHolder) holder).content.setText(rslist.getContent());
        ((CommentHolder) holder).date.setText(DateUtils.timeStampDate_minute(rslist.getAddtime()));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    private View getView(int layoutId) {
        return View.inflate(mContext, layoutId, null);
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {
        RCImageView ivHead;
        TextView nickName;
        TextView content;
        TextView date;

        public CommentHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_comment_head);
            nickName = itemView.findViewById(R.id.tv_comment_nickname);
            content = itemView.findViewById(R.id.tv_comment_content);
            date = itemView.findViewById(R.id.tv_comment_time);
        }
    }

    /**
     * Implemented by the list's owner to react to a tap, and receives the position captured at
     * bind time.
     */
    public interface ItemClick {
        void itemClick(int position);
    }
}
