/*
 * Shows a list of image addresses as swipeable, zoomable pages. Each page is inflated on demand
 * and its image is loaded through GlideUtil. A tap on the photo is passed to an ImeviewClick
 * listener, if one is set. The page view itself is the key object the pager tracks, which ties
 * instantiateItem, isViewFromObject and destroyItem together.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.utils.GlideUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class ShowBigImgAdapter extends PagerAdapter {
    /**
     * Sets both the page count and each page's image. The adapter holds the caller's list
     * reference, so later changes to that list only show after notifyDataSetChanged.
     */
    private List<String> list;
    private LayoutInflater mInflater;
    private Context mContext;

    public ShowBigImgAdapter(Context context, List<String> imgs) {
        list = imgs;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setImeviewClick(ShowBigImgAdapter.ImeviewClick imeviewClick) {
        this.imeviewClick = imeviewClick;
    }

    private ImeviewClick imeviewClick ;

    @Override
    public int getCount() {
        return list.size();
    }

    // 删除后重建页面，当前页与计数跟着剩下的图片走
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The identity check works because instantiateItem returns the inflated page view as its
        // key, and destroyItem removes that same view.
        return object == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The page is inflated without a parent, so it takes its layout params from the container
        // when it is added below.
        View view = mInflater.inflate(R.layout.img_view_layout, null);
        PhotoView photoView=view.findViewById(R.id.imgview);
        GlideUtil.load(mContext,list.get(position),photoView);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView imageView, float x, float y) {
                if (imeviewClick != null) {
                    imeviewClick.imgClick();
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface ImeviewClick {
        void imgClick();
    }
}
