/*
 * Shows a list of team entries, each with a title, principal and cover image, and opens a detail
 * page when one is tapped. The constructor keeps the caller's list and creates one DBUtil that
 * binding and click handling share. On bind, the title colour comes from what dbUtil.find returns
 * for the entry's id under the PARTYBUILDING key. On click, the entry is copied into a BridgeBean
 * and inserted under that same key, every row is rebound, and NewsDetailActivity is started with
 * the bean.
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
import com.garvilor.ycApp.ui.bean.TeamBean;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class TeamBuildingItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<TeamBean.NewslistBean.RsListsBean> teamList;
    private DBUtil dbUtil;

    public TeamBuildingItemAdapter(Context context, List<TeamBean.NewslistBean.RsListsBean> list) {
        this.mContext = context;
        this.teamList = list;
        dbUtil = new DBUtil(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_team_building_layout);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TeamViewHolder teamHolder = (TeamViewHolder) holder;
        teamHolder.tvTeamName.setText(teamList.get(position).getTitle());

        // The lookup key must match the one passed to Insert in the click handler; otherwise
        // tapping an entry would not change how its title is coloured.
        ViewUtil.setViewColor(mContext, teamHolder.tvTeamName, dbUtil.find(teamList.get(position).getId(), "PARTYBUILDING"));

        teamHolder.tvLeader.setText(teamList.get(position).getPrincipal());

        GlideUtil.load(mContext, teamList.get(position).getThumb(), teamHolder.ivTeamCover);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BridgeBean bean = new BridgeBean();
                bean.setId(teamList.get(position).getId());
                bean.setTitle(teamList.get(position).getTitle());
                bean.setContentUrl(teamList.get(position).getUrl());
                bean.setImgPath(teamList.get(position).getThumb());
                bean.setShareUrl(teamList.get(position).getShareurl());
                bean.setNewsSrc(teamList.get(position).getPrincipal());
                bean.setNewsDate(DateUtils.timeStampDate_year(teamList.get(position).getDateline()));

                // Insert runs before notifyDataSetChanged so that the rebind calls find again and
                // sees the new record; the full refresh recolours every visible title, not just
                // this row.
                dbUtil.Insert(bean, "PARTYBUILDING");
                notifyDataSetChanged();

                NewsDetailActivity.actionStart(mContext, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    private View getView(int layout_id) {
        // Inflated with a null parent, so the layout params declared on the item's root are not
        // applied by the inflater.
        return View.inflate(mContext, layout_id, null);
    }

    public static class TeamViewHolder extends RecyclerView.ViewHolder {

        TextView tvTeamName;
        TextView tvLeader;
        RCImageView ivTeamCover;

        public TeamViewHolder(View view) {
            super(view);
            tvTeamName = view.findViewById(R.id.tv_team_name);
            tvLeader = view.findViewById(R.id.tv_team_leader);
            ivTeamCover = view.findViewById(R.id.iv_team_cover);
        }
    }
}
