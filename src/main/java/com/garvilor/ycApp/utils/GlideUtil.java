/*
 * Loads images from URLs into ImageViews with Glide. One overload uses a default grey placeholder,
 * one takes a caller's placeholder, and one shows no placeholder at all.
 */
package com.garvilor.ycApp.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvilor.ycApp.R;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideUtil {

    /**
     * 加载网络图片，加载中与失败时显示默认图
     */
    public static void load(Context context, String url, ImageView imageView) {
        // Uses the colour resource gray_ee as both the placeholder and the error drawable.
        load(context, R.color.gray_ee, url, imageView);
    }

    /**
     * 加载网络图片，placeholder 为加载中与失败时显示的图
     */
    public static void load(Context context, int placeholder, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 加载网络图片，不显示占位图（如启动页广告）
     */
    public static void loadNoHolder(Context context, String url, ImageView imageView) {
        // With no placeholder or error drawable set, the view shows nothing extra while loading or
        // after a failure.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }
}
