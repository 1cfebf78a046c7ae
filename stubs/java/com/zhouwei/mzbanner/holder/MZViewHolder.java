// Stand-in for MZBannerView's MZViewHolder: a small working replacement written for this app.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes one banner page's view and binds that page's data into it.
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
