/*
 * Lists team entries, each row showing a name and a selected or unselected icon taken from the
 * bean's flag. A new list comes in through setDataList, which also refreshes the view. Before any
 * list is set, the adapter reports zero rows.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.bean.TeamListBean;

import java.util.List;

public class TeamAdapter extends BaseAdapter {
    private List<TeamListBean> dataList;
    private LayoutInflater mInflater;
    private Context mContext;

    public TeamAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setDataList(List<TeamListBean> datas) {
        dataList = datas;
        notifyDataSetChanged();
    }

    public List<TeamListBean> getDataList() {
        if (dataList != null) {
            return dataList;
        }
        return null;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list widget asks for no rows before setDataList is
        // called.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TeamHolder holder;
        // Rows are recycled: a new view gets a TeamHolder stored as its tag, and a reused
        // convertView hands that holder back, so findViewById runs only once per view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_team_layout, null);
            holder = new TeamHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TeamHolder) convertView.getTag();
        }
        final TeamListBean bean = dataList.get(position);
        holder.tvName.setText(bean.getName());
        holder.ivFlag.setImageResource(bean.isSelected() ? R.mipmap.icon_item_selected : R.mipmap.icon_item_unselected);
        return convertView;


    }

    public class TeamHolder {
        ImageView ivFlag;
        TextView tvName;

        public TeamHolder(View v) {
            ivFlag = v.findViewById(R.id.iv_flag);
            tvName = v.findViewById(R.id.tv_team_mame);
        }
    }
}
