// Stand-in for NiceDialog's ViewHolder (com.shehuan.nicedialog): a small working replacement written for this app.
package com.shehuan.nicedialog;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds (and remembers) the views of a dialog's inflated layout by id.
 */
public class ViewHolder {
    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
