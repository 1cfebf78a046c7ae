/*
 * Pages a ViewPager through a list of picture entries, one zoomable PhotoView per page, loaded
 * with the entry's thumbnail through GlideUtil. instantiateItem builds each page view, adds it to
 * the container and returns that same view as the page key. That is why isViewFromObject compares
 * by identity and destroyItem can cast the key back to a View to remove it. A tap on any photo
 * goes to the single optional ImeviewClick listener.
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
import com.garvilor.ycApp.ui.bean.ImgNewsBean;
import com.garvilor.ycApp.utils.GlideUtil;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * 图片轮播自定义适配器
 */
public class ImgShowPageAdapter extends PagerAdapter
{
    private List<ImgNewsBean.ContentBean.RslistBean.PicstatarraysBean> list;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Can be called at any time: the tap listeners read this field when tapped, so pages already
     * on screen also use the new callback.
     */
    public void setImeviewClick(ImeviewClick imeviewClick) {
        this.imeviewClick = imeviewClick;
    }

    private ImeviewClick imeviewClick;
    public ImgShowPageAdapter(Context context, List<ImgNewsBean.ContentBean.RslistBean.PicstatarraysBean> lists)
    {
        this.list = lists;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount()
    {

        return list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        // Inflated with no parent because the view is added to the container by hand below.
        View view = mInflater.inflate(R.layout.img_view_layout, null);
        PhotoView photoView = view.findViewById(R.id.imgview);
        GlideUtil.load(mContext,list.get(position).getThumbs(),photoView);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (imeviewClick != null){
                    imeviewClick.imgClick();
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
    {
        return object == view;
    }

    public interface  ImeviewClick{
        void imgClick();
    }
}
