/*
 * Shows the page described by a BridgeBean from the launching intent in a CustomWebview that is
 * created in code and added to the ll container, with a share button in the title bar. initView
 * reads the bean, builds the web view and calls initWebview, which sets up the load client,
 * download handling, the chrome client and the script bridge, and then loads the content URL. The
 * load callbacks share the isLoadSuccess flag: onPageStarted sets it, a page-level error clears
 * it, and onPageFinished reads it to choose between the content and the error view.
 * MyWebChromeClient moves fullscreen video into frameLayout and back, and the lifecycle methods
 * pause, resume and tear down the web view.
 */
package com.garvilor.ycApp.ui.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.widget.CustomWebview;
import com.shehuan.nicedialog.NiceDialog;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

public class WebviewActivity extends BaseActivity {

    /**
     * Base of the intent extra key. actionStart writes the bean under PARAM + 0, which is
     * "param0", and initView reads it back with the same expression.
     */
    private static final String PARAM = "param";
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.fl_video)
    FrameLayout frameLayout;
    private CustomWebview webView;
    private BridgeBean bridgeBean;//为了统一js交互的实体类
    private NiceDialog niceDialog;

    /**
     * The bean goes in as an extra and initView reads it with getSerializableExtra and casts it to
     * BridgeBean, so it must arrive as a Serializable of that type.
     */
    public static void actionStart(Context context, BridgeBean data) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(PARAM + 0, data);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        bridgeBean = (BridgeBean) getIntent().getSerializableExtra(PARAM + 0);
        // With no bean, setup stops here, so no title, web view or page load is set up for this
        // screen.
        if (bridgeBean == null) return;
        setTitleTxt(bridgeBean.getTitle());
        setRightImg(R.mipmap.icon_share);
        bindLoadingView(R.id.rl);
        //防止拿不到Activity 用这个方式实例化WebView
        webView = new CustomWebview(this);
        // 禁止边界阴影
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // initWebview already calls loadUrl, so the web view is fully configured before it is
        // attached to ll below.
        initWebview();
        ViewGroup.LayoutParams mWebViewLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.addView(webView, mWebViewLP);
    }

    /**
     * The title-bar back arrow steps back through the page history first and closes the screen
     * only when there is no earlier page.
     */
    @Override
    protected void onIvLeftClick() {
        if (webView.canGoBack()) {//是否可以返回
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onIvRightClick() {
        super.onIvRightClick();
        //右上角分享按钮
        toShare(bridgeBean.getShareUrl(), bridgeBean.getContentUrl(), bridgeBean.getTitle(), "");
    }

    /**
     * The link falls back to contentUrl when shareUrl is empty, so a bean with no share URL still
     * shares its page address. The thumbnail is the bean's image path when one is set and the app
     * logo otherwise, and the title serves as both the title and the description. The panel offers
     * four platforms.
     */
    private void toShare(String shareUrl, String contentUrl, String title, String contentTxt) {
        shareUrl = StringUtils.isEmpty(shareUrl) ? contentUrl : shareUrl;
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        if (!StringUtils.isEmpty(bridgeBean.getImgPath())) {
            web.setThumb(new UMImage(this, bridgeBean.getImgPath()));  //缩略图
        } else {
            web.setThumb(new UMImage(this, R.mipmap.img_logo));  //缩略图
        }
        web.setDescription(title);//描述
        //need to set to shareAction
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        Log.i("newsDetail", "onStart: >>分享启动");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.i("newsDetail", "onResult: >>分享结果");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Log.i("newsDetail", "onError: >>分享出错");
                        t.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Log.i("newsDetail", "onCancel: >>分享取消");
                    }
                }).open();
    }

    /**
     * Set at each page start and cleared only by a page-level error, so a failure in an earlier
     * navigation does not carry over to the next one.
     */
    private boolean isLoadSuccess = true;

    private void initWebview() {
        // Exposes JSobject to page scripts as window.imagelistner. The script injected by
        // addImgListener calls openImage through that exact name, so the two strings must match.
        webView.addJavascriptInterface(new JSobject(this), "imagelistner");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                isLoadSuccess = true;
                mLoading.showLoading();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                mLoading.showContent();
                if (isLoadSuccess) {
                    addImgListener();
                    mLoading.showContent();
                } else {
                    mLoading.showError();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL whose scheme does not begin with "http" is dropped: returning true stops
                // the web view from loading it, and nothing else opens it. Because the check is on
                // the prefix "http", https links also pass.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    return true;
                }
                // For http(s) links, this returns false, which lets the web view load the link
                // itself, when a hit-test result exists. If there is no result, the load is
                // cancelled.
                return view.getHitTestResult() == null;
            }

            /**
             * 新版错误回调
             */
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only the page itself failing is an error; a failed image or script is not.
                if (webResourceRequest.isForMainFrame()) {
                    isLoadSuccess = false;
                    mLoading.showError();
                }
            }

            // Below API 23, only this older callback marks the load as failed. From API 23 it
            // returns early and leaves the decision to the request-based overload, so the error is
            // not handled twice.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // 6.0 及以上交给新版错误回调处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                } else {
                    mLoading.showError();
                    isLoadSuccess = false;
                }
            }
        });
        //下载链接交给系统打开
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download URL goes to an ACTION_VIEW intent, so whichever app handles it does
                // the work. If no app can handle the URI, startActivity throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        webView.setWebChromeClient(new MyWebChromeClient());
        // Loading starts only when the content URL is non-empty. Otherwise the web view stays
        // blank and no callbacks fire.
        if (bridgeBean != null && !StringUtils.isEmpty(bridgeBean.getContentUrl())) {
            webView.loadUrl(bridgeBean.getContentUrl());
        }
    }

    //js接口
    public class JSobject {
        private Context context;

        public JSobject(Context context) {
            this.context = context;
        }

        /**
         * Called from page script with the tapped image's src. The source is wrapped in a
         * one-element list and the image viewer opens at index 0, so only that image is shown.
         */
        @JavascriptInterface
        public void openImage(String img) {
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(img);
            ShowBigImgActivity.actionStar(WebviewActivity.this, imageUrls, 0, false);
        }
    }

    /**
     * 下载文件到本地sd卡
     */
    private void startDownload(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        //表示下载进行中和下载完成的通知栏是否显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverMetered(true);
        request.setVisibleInDownloadsUi(true);
        String fileName = "";
        int index = url.lastIndexOf('/');
        if (index != -1) {
            fileName = url.substring(index);
        }
        Log.e("fileName:{}", fileName);
        request.setAllowedOverRoaming(true);
        request.setDestinationInExternalPublicDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName(), fileName);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);//获取系统的下载管理器
        downloadManager.enqueue(request);
    }

    /**
     * 给页面中所有图片加点击事件，点击时通过js接口打开大图
     */
    private void addImgListener() {
        // This runs after each successful load, because a new page has no handlers. It sets
        // onclick on every img present at that moment, so images the page adds later get none.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    " +
                "objs[i].onclick=function()   " +
                "   {   " +
                "       window.imagelistner.openImage(this.src);   " +
                "   }  " +
                "}" +
                "})()");
    }

    //自定义的WebChromeClient,处理视频全屏和定位权限
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * Non-null only while a fullscreen video is shown. Both onShowCustomView and
         * onHideCustomView test it to know which state they are in.
         */
        private View mCustomView;  //视频的view
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback; //回调

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

            super.onShowCustomView(view, customViewCallback);
            // A second fullscreen request while one is already shown is refused by reporting the
            // new view as hidden at once.
            if (this.mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            // Entering fullscreen hides the bars, adds the video to fl_video, shows that container
            // and raises it above the page, then forces landscape. onHideCustomView undoes these
            // steps.
            setToolBarVisible(false);//设置toorbar和statusbar不可见
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = customViewCallback;
            frameLayout.addView(mCustomView);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.bringToFront();//设置在最上层
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  //设置横屏
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();//super,不能少
            if (mCustomView == null)//不是全屏播放状态
                return;
            mCustomView.setVisibility(View.GONE); //隐藏视频view
            frameLayout.removeView(mCustomView);
            // Cleared before the bars come back, so a repeated hide call finds it null and returns
            // early.
            mCustomView = null;
            setToolBarVisible(true);
            frameLayout.setVisibility(View.GONE);  //隐藏全屏容器
            // Any exception from the callback is swallowed, so the orientation below is still
            // reset to portrait.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            // Portrait is forced here rather than returning to whatever orientation was in effect
            // before fullscreen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //设置竖屏
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);

        }

        /**
         * The dialog cannot be cancelled, so the user must press one of the two buttons and the
         * callback is always invoked with an answer.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
            // The user answers each request; the answer is not retained for the origin.
            new AlertDialog.Builder(WebviewActivity.this)
                    .setMessage("是否允许 " + origin + " 获取您的位置信息?")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Retry shows loading and reloads the current page. The following onPageStarted resets
        // isLoadSuccess, so a good reload clears the error.
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.showLoading();
                webView.reload();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a screen whose initView returned early without a bean, which
        // leaves webView null. Timers resume before the view here, and onPause reverses that
        // order.
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();//暂停后台所有webview活动
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key navigates the page history first and falls through to the default
        // behaviour, which closes the screen, only when there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {//是否可以返回
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share library so that it can complete a share that
        // went through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: detach the view from its parent, stop loading, turn off JavaScript,
        // clear the history and content, remove child views, then destroy. The share library is
        // released before super.onDestroy.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
