/*
 * Feeds an ExpandableListView, with towns as groups and each town's children as child rows, both
 * inflated from item_village_layout. Group rows and child rows each store their own holder type in
 * the view tag and reuse a convertView when one is passed in. Groups show the name in bold.
 * Children hide both icons, get side padding and have their name prefixed with a bullet.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.bean.TownListBean;
import com.garvilor.ycApp.utils.CommonUtils;

import java.util.List;

public class VillageAdapter extends BaseExpandableListAdapter {

    private List<TownListBean> listData;
    private LayoutInflater mInflater;
    private Context mContext;

    public VillageAdapter(Context context, List<TownListBean> list) {
        this.listData = list;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes each group's children list is non-null; an empty list gives a group with no
        // child rows.
        return listData.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listData.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions and every child id is 0; because hasStableIds returns false, the
        // list does not rely on these ids to track rows across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params declared on the layout's root are
            // dropped.
            convertView = mInflater.inflate(R.layout.item_village_layout, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        TownListBean bean = listData.get(groupPosition);
        holder.tvTitle.setText(bean.getName());
        return convertView;
    }

    class GroupViewHolder {

        TextView tvTitle;
        ImageView ivGroupDown;
        ImageView ivExpand;

        public GroupViewHolder(View view) {
            tvTitle = view.findViewById(R.id.tv_name);
            ivGroupDown = view.findViewById(R.id.iv);
            ivExpand = view.findViewById(R.id.iv_expand);
            // Bold is applied once, when the holder is created, and stays on the view each time it
            // is reused.
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_village_layout, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Padding is reset on every bind: left 20 and right 10, both passed through
        // CommonUtils.dip, with zero top and bottom, so child rows are indented relative to group
        // rows.
        holder.childTitle.setPadding(CommonUtils.dip(mContext, 20), 0, CommonUtils.dip(mContext, 10), 0);
        TownListBean.ChildrenBean childBean = listData.get(groupPosition).getChildren().get(childPosition);
        holder.childTitle.setText("●" + "  " + childBean.getName());
        return convertView;
    }

    class ChildViewHolder {

        TextView childTitle;
        ImageView ivChildDown;
        ImageView ivExpand;

        public ChildViewHolder(View view) {
            childTitle = view.findViewById(R.id.tv_name);
            ivChildDown = view.findViewById(R.id.iv);
            // INVISIBLE rather than GONE keeps the space the icons take up, so child text sits
            // where it would if the icons were shown.
            ivChildDown.setVisibility(View.INVISIBLE);
            ivExpand = view.findViewById(R.id.iv_expand);
            ivExpand.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be tapped and selected.
        return true;
    }
}
