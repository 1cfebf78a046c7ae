/*
 * WebView subclass built on com.tencent.smtt.sdk. Each constructor forwards to the matching super
 * constructor and then applies one fixed setup in initView: JavaScript and DOM storage on, pages
 * fitted to the view width, zoom off, no caching, no overscroll effect, and a white background.
 */
package com.garvilor.ycApp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garvilor.ycApp.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class CustomWebview extends WebView {
    /**
     * Stored because initView reads resources through it after super has returned.
     */
    private Context mContext;

    public CustomWebview(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CustomWebview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initView();
    }

    public CustomWebview(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public CustomWebview(Context context, AttributeSet attributeSet, int defStyleAttr, boolean privateBrowsing) {
        super(context, attributeSet, defStyleAttr, privateBrowsing);
        this.mContext = context;
        initView();
    }

    public CustomWebview(Context context, AttributeSet attributeSet, int defStyleAttr, Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attributeSet, defStyleAttr, javaScriptInterfaces, privateBrowsing);
        this.mContext = context;
        initView();
    }

    private void initView() {
        getSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays out each page at its viewport width and
        // zooms it out to fit the view.
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setSupportZoom(false);
        getSettings().setBuiltInZoomControls(false);
        getSettings().setDisplayZoomControls(false);
        // LOAD_NO_CACHE loads every page from the network and ignores cached copies.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM storage API 功能
        getSettings().setDomStorageEnabled(true);

        setOverScrollMode(OVER_SCROLL_NEVER);
        setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }


}
