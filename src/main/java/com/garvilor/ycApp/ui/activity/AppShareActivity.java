/*
 * Shows a web page in a Tencent smtt WebView that is created in code and added to the bound
 * LinearLayout, with the screen title taken from the launching intent. actionStar puts the URL and
 * title into extras "param0" and "param2", which initView reads back. Only when the title is
 * exactly "APP下载" does a right-hand text button appear; tapping it opens a Umeng share panel built
 * around a bundled QR-code image. Main-frame load errors switch the loading view bound to the same
 * layout to its error state. onDestroy detaches and destroys the WebView and releases the share
 * API.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.BasePresenter;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class AppShareActivity extends BaseActivity {

    private String url;
    private WebView webView;
    private String title;
    @BindView(R.id.ll)
    LinearLayout ll;
    private Context context;


    /**
     * The keys "param0" and "param2" must match the ones initView reads, or url or title arrive
     * null.
     */
    public static void actionStar(Context context, String url, String title) {
        Intent intent = new Intent(context, AppShareActivity.class);
        intent.putExtra("param0", url);
        intent.putExtra("param2", title);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        super.initView();
        bindLoadingView(R.id.ll);
        url = getIntent().getStringExtra("param0");
        title = getIntent().getStringExtra("param2");
        setTitleTxt(title);
        // equals is called on the extra directly, so a title extra must be supplied. This exact
        // title is the only case that shows the share button.
        if (title.equals("APP下载"))
            setTvRight("分享");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Because the WebView is built here rather than inflated, onDestroy checks it for null
        // before tearing it down.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true); //支持js
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);

            }

            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
            }


            // Older error callback. On API 23 and above it returns early, so the request-based
            // overload below, which can tell main-frame failures apart, alone decides whether to
            // show the error.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                mLoading.showError();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only the page itself failing is an error; a failed image or script is not.
                if (request.isForMainFrame()) {
                    mLoading.showError();
                }
            }
        });
        // Loading starts before the view is attached; page errors from either overload go to
        // mLoading, bound to R.id.ll.
        webView.loadUrl(url);
        // MATCH_PARENT in both directions makes the WebView fill ll.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ll.addView(webView, layoutParams);
    }

    /**
     * The right-hand text is set only for the "APP下载" title, and tapping it opens the share panel.
     */
    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();

        toShare();
    }

    /**
     * Uses one image as both the shared media and its own thumbnail. The panel is limited to QQ,
     * Qzone, WeChat and WeChat Moments, and the chosen platform performs the send.
     */
    private void toShare() {
        UMImage image = new UMImage(this, R.mipmap.bg_share_qrcode);
        image.setTitle("云城文明实践");
        image.setThumb(image);
        image.setDescription("关注云城文明实践APP,了解云城文明实践文明!");
        new ShareAction(this)
                .withText("云城文明实践")
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it receives what the platform app it launched
        // returns.
        UMShareAPI.get (this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent before it is stopped, cleared and destroyed.
        // UMShareAPI is released before super.onDestroy runs.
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
        UMShareAPI.get (this).release();
        super.onDestroy();
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so mPresenter is never used on this screen.
        return null;
    }

    @Override
    protected int getContentViewId() {
        // This layout must contain R.id.ll, which both the BindView field and bindLoadingView rely
        // on.
        return R.layout.activity_webview;
    }


}
