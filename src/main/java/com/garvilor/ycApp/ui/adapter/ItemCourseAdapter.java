/*
 * Backs a ListView of course entries, each row showing a title and a thumbnail. Rows are recycled
 * through a ViewHolder stored in the view's tag. Each title's colour comes from a DBUtil lookup of
 * the entry id under the PARTYBUILDING key, the key the news and notice adapters write to when an
 * item is opened.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.bean.CourseBean;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.ViewUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class ItemCourseAdapter extends BaseAdapter{
    private Context mContext;
    private List<CourseBean.NewslistBean.RsListsBean> list;
    private DBUtil dbUtil;
    private LayoutInflater mInflater;

    public ItemCourseAdapter(Context context,List<CourseBean.NewslistBean.RsListsBean> lists) {
        mContext = context;
        list = lists;
        mInflater = LayoutInflater.from(mContext);
        dbUtil = new DBUtil(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and given a holder. A recycled row reuses the holder from
        // its tag, so every field must be set again below.
        if (null == view){
            view = mInflater.inflate(R.layout.item_course_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        CourseBean.NewslistBean.RsListsBean bean = list.get(i);
        viewHolder.tvCourseName.setText(bean.getTitle());
        ViewUtil.setViewColor(mContext,viewHolder.tvCourseName,dbUtil.find(bean.getId(),"PARTYBUILDING"));
        GlideUtil.load(mContext,bean.getThumb(),viewHolder.ivCourse);
        return view;
    }
    class ViewHolder{
        RCImageView ivCourse;
        TextView tvCourseName;
        public ViewHolder(View view) {
            ivCourse = view.findViewById(R.id.iv_course);
            tvCourseName = view.findViewById(R.id.tv_course_name);
        }
    }
}
