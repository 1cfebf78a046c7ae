/*
 * Shows an article or event page in a web view built in code, and adds native sharing, commenting
 * and scoring around it. The BridgeBean passed in the intent drives the whole screen: its content
 * URL (with user_id appended when logged in) is loaded, its isActivity flag chooses between the
 * comment bar and the score button, and its id keys every request handed to NewsDetailPresenter.
 * The web view client tracks isLoadSuccess to switch between page and error view, and injects a
 * click handler into each img so a tap reaches JSobject and the image viewer. MyWebChromeClient
 * moves full-screen video into fl_video. onResume refetches the comment count each time, and
 * presenter results return through the INewsDetailView callbacks.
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
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.INewsDetailView;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.Comment_info;
import com.garvilor.ycApp.ui.bean.NormalResponse;
import com.garvilor.ycApp.ui.bean.RefreshBean;
import com.garvilor.ycApp.ui.presenter.NewsDetailPresenter;
import com.garvilor.ycApp.utils.SoftKeyboardUtils;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;
import com.garvilor.ycApp.widget.CustomWebview;
import com.garvilor.ycApp.widget.RatingBar;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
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

import flyn.Eyes;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*详情页*/
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements INewsDetailView {

    /**
     * Intent extra key under which actionStart stores the BridgeBean and initView reads it back
     * with getSerializableExtra.
     */
    private static final String PARAM = "param";

    /**
     * Created in initView instead of being bound from the layout, then added into ll; onDestroy
     * detaches and destroys it.
     */
    private CustomWebview webView;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.view_bottom)
    View bottom;
    @BindView(R.id.ll_comment_edit)
    LinearLayout llComment;
    @BindView(R.id.ll_comment_bottom)
    RelativeLayout llViewComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentTotal;
    @BindView(R.id.fl_video)
    FrameLayout frameLayout;
    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.view_no_network)
    View noNet;
    @BindView(R.id.no_network_view_tv)
    TextView tvError;

    /**
     * Page data from the launching intent, read by most methods; initView dereferences it with no
     * null check, so the activity has to be started with a bean, as actionStart does.
     */
    private BridgeBean bridgeBean;

    /**
     * Commit button of the most recently built comment dialog, reassigned in each convertView
     * call.
     */
    private TextView tvComemnt;
    /**
     * Last rating picked in the score dialog. It is set to 3 with the bar's 3.0 stars each time the
     * dialog opens, and sumitScore scales it by 20.
     */
    private float starNum = 3;
    private NiceDialog niceDialog;
    //页面是否加载成功
    private boolean isLoadSuccess = true;

    /**
     * Entry point: puts the bean into the intent under PARAM, which initView casts back to
     * BridgeBean.
     */
    public static void actionStart(Context context, BridgeBean bean) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(PARAM, bean);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }


    @Override
    protected void initView() {
        super.initView();
        Eyes.setStatusBarFullTransparent(this, true);
        setSpaceVisible(true, R.color.colorWhite);
        setToolBarBg(R.color.white);
        setLeftImg(R.mipmap.icon_gray_back);
        setRightImg(R.mipmap.icon_gray_three_points);
        bridgeBean = (BridgeBean) getIntent().getSerializableExtra(PARAM);
        // An isActivity of "0" keeps the comment bar; any other value hides it and shows the score
        // entry instead. onPageFinished and onHideCustomView apply the same rule again.
        if (!bridgeBean.getIsActivity().equals("0")) {
            bottom.setVisibility(View.GONE);
            llScore.setVisibility(View.VISIBLE);
        }
        tvError.setText("加载错误");
        niceDialog = new NiceDialog();
        webView = new CustomWebview(this);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        initWebview();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.addView(webView, params);
    }


    @Override
    protected void onIvLeftClick() {
        // Steps back through the web history first and closes the screen only when there is
        // nothing left to go back to, the same rule onKeyDown applies to the hardware back key.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }


    @Override
    protected void onIvRightClick() {
        super.onIvRightClick();
        // Sharing is refused after a main-frame load failure, because the page being shared did
        // not load.
        if (isLoadSuccess && bridgeBean != null) {
            toShare(bridgeBean.getShareUrl(), bridgeBean.getContentUrl(), bridgeBean.getTitle(), "");
        } else {
            UIUtils.showToast("网页加载失败");
        }
    }

    /**
     * The share link falls back to contentUrl when url is empty. The thumbnail is the bean's image
     * path, or the app logo when that path is empty. The title serves as both title and
     * description. The panel offers QQ, QZone, WeChat and WeChat Moments, and the callback only
     * logs each outcome.
     */
    private void toShare(String url, String contentUrl, String title, String content) {
        String shareUrl = StringUtils.isEmpty(url) ? contentUrl : url;
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(title);
        if (!StringUtils.isEmpty(bridgeBean.getImgPath()))
            umWeb.setThumb(new UMImage(this, bridgeBean.getImgPath()));
        else
            umWeb.setThumb(new UMImage(this, R.mipmap.img_logo));
        umWeb.setDescription(title);
        new ShareAction(this).withMedia(umWeb).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.i("newsDetail", "onStart: >>分享启动");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Log.i("newsDetail", "onResult: >>分享结果");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Log.i("newsDetail", "onError: >>分享出错");
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Log.i("newsDetail", "onCancel: >>分享取消");
            }
        }).open();
    }

    private void initWebview() {
        // The bridge name "imagelistner" must match window.imagelistner in the script that
        // addImgListener injects.
        webView.addJavascriptInterface(new JSobject(this), "imagelistner");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Reset at every page start so an earlier failure does not stick; a main-frame
                // error during this load sets it false again before onPageFinished reads it.
                isLoadSuccess = true;
                showLoadingDialog("");
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Runs after both successful and failed loads, so the loading dialog is always
                // closed here. Image handlers are injected only now, once the document exists. On
                // failure, noNet was already shown by showErrorView and ll is now fully removed.
                dissMissDialog();
                addImgListener();
                if (isLoadSuccess) {
                    ll.setVisibility(View.VISIBLE);
                    noNet.setVisibility(View.GONE);
                    bottom.setVisibility(bridgeBean.getIsActivity().equals("0") ? View.VISIBLE : View.GONE);
                } else {
                    ll.setVisibility(View.GONE);
                    bottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only the page itself failing is an error; a failed image or script is not.
                if (webResourceRequest.isForMainFrame()) {
                    isLoadSuccess = false;
                    bottom.setVisibility(View.GONE);
                    showErrorView();
                }

            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // On API 23 and later the request-based overload above handles errors, so this
                // legacy callback acts only on older versions, where every reported error is
                // treated as a page failure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    return;
                else {
                    isLoadSuccess = false;
                    bottom.setVisibility(View.GONE);
                    showErrorView();
                }
            }
        });

        // Downloads are not handled in the app; the link is handed to whatever app answers
        // ACTION_VIEW for that URL.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String dlurl, String userAgent, String contentDisposition, String mimetype, long size) {
                Uri uri = Uri.parse(dlurl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
        if (bridgeBean != null && !StringUtils.isEmpty(bridgeBean.getContentUrl())) {
            // Logged-in users get "&user_id=" appended, so for example a content URL ending in
            // "?id=5" with user 12 is requested as "?id=5&user_id=12".
            String url = bridgeBean.getContentUrl();
            if (MyApplication.getInstance().isLogined()) {
                url = bridgeBean.getContentUrl() + "&user_id=" + MyApplication.getInstance().getCurrentUser().getUser_id();
            }
            Log.i("newsDetail", "url>>" + url);
            webView.loadUrl(url);
        }
    }

    private void startDownload(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 在通知栏中显示
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverMetered(true);
        request.setVisibleInDownloadsUi(true);
        request.setAllowedOverRoaming(true);
        String extenFileName = "";
        int i = url.lastIndexOf('/');
        if (i != -1) {
            extenFileName = url.substring(i);
        }

        Log.e("fileName:{}", extenFileName);
        request.setDestinationInExternalPublicDir(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + this.getPackageName(), extenFileName);
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    private void showErrorView() {
        // INVISIBLE keeps the web view's space in the layout while the error view shows;
        // onPageFinished later makes it GONE when the load failed.
        ll.setVisibility(View.INVISIBLE);
        noNet.setVisibility(View.VISIBLE);
    }

    /**
     * Full-screen video moves the player's view into fl_video, hides the toolbar and bottom bar,
     * and forces landscape; onHideCustomView reverses each step and returns to portrait.
     * Geolocation requests are answered through a dialog.
     */
    private class MyWebChromeClient extends WebChromeClient {

        private View mCustomView;
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // A second full-screen request while one is already shown is declined at once by
            // reporting the new view as hidden.
            if (this.mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            setToolBarVisible(false);
            bottom.setVisibility(View.GONE);
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = customViewCallback;
            frameLayout.addView(mCustomView);
            frameLayout.setVisibility(View.VISIBLE);
            frameLayout.bringToFront();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            frameLayout.removeView(mCustomView);
            mCustomView = null;
            setToolBarVisible(true);
            // Restores the bottom bar by the same isActivity rule used in initView instead of
            // simply making it visible.
            bottom.setVisibility(bridgeBean.getIsActivity().equals("0") ? View.VISIBLE : View.GONE);
            frameLayout.setVisibility(View.GONE);
            // Any exception from the callback is swallowed so that the orientation reset below
            // still runs.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
            // Asks on every request; the final false passed to invoke means the answer is not
            // retained, so the page prompts again the next time.
            new AlertDialog.Builder(NewsDetailActivity.this)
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


    /**
     * Object that page script reaches as window.imagelistner. openImage opens only the tapped
     * image, as a one-item list at index 0, in ShowBigImgActivity.
     */
    public class JSobject {
        private Context context;

        public JSobject(Context context) {
            this.context = context;
        }

        /**
         * Without this annotation the method cannot be called from JavaScript on API 17 and later.
         */
        @JavascriptInterface//仍然必不可少
        public void openImage(String img) {
            ArrayList<String> list = new ArrayList<>();
            list.add(img);
            ShowBigImgActivity.actionStar(NewsDetailActivity.this, list, 0, false);
        }

    }


    /**
     * Sets onclick on every img present when the script runs and passes its src to openImage.
     * Images the page adds afterwards get no handler. It runs again from each onPageFinished.
     */
    private void addImgListener() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }" +
                "  }" +
                "})()");
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        // Writing a comment requires login; otherwise LoginActivity opens and the dialog is not
        // shown.
        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.getInstance().isLogined()) {
                    showCommentDialog();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        llViewComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment count area opens the full list for the same bean.
                CommentListActivity.actionStart(mContext, bridgeBean);
            }
        });

        llScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scoring checks login only at submit time, inside the score dialog.
                showScoreDialog();
            }
        });

        noNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Bottom-anchored dialog. Blank or whitespace-only input is rejected with a toast. On submit,
     * the keyboard is hidden 300 ms later, the dialog is dismissed, and the untrimmed text goes to
     * saveComment before the field is cleared.
     */
    private void showCommentDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                        EditText editText = viewHolder.getView(R.id.edit_input);
                        tvComemnt = viewHolder.getView(R.id.tv_comment_commit);
                        tvComemnt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (StringUtils.isEmpty(editText.getText().toString().trim())) {
                                    UIUtils.showToast("请输入评论内容");
                                } else {
                                    try {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                SoftKeyboardUtils.hideSoftKeyboard(NewsDetailActivity.this);
                                            }
                                        }, 300);
                                        URLEncoder.encode(editText.getText().toString(), "UTF-8");
                                        baseNiceDialog.dismiss();
                                        saveComment(editText.getText().toString());
                                        editText.setText("");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.bottom_anim_style)
                .show(getSupportFragmentManager());
    }


    /**
     * Builds the request c=comment, f=save with the bean id. user_id is added only when a current
     * user exists. The loading dialog shown here is closed by sumitCommentSuccess or
     * sumitCommentFail.
     */
    private void saveComment(String comment) {
        Map<String, String> map = new HashMap<>();
        map.put("c", "comment");
        map.put("f", "save");
        map.put("id", bridgeBean.getId());
        map.put("comment", comment);
        if (MyApplication.getInstance().getCurrentUser() != null)
            map.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        showLoadingDialog("");
        mPresenter.sumitComment(map);
    }

    /**
     * Every opening resets the bar and starNum to 3, so a value left from an earlier dialog is
     * never submitted. tvScore shows the bean's otherParam, which sumitCommentSuccess updates with
     * the new average. A zero rating is rejected, and logged-out users are sent to LoginActivity
     * instead of submitting.
     */
    private void showScoreDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.sumit_score_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                        RatingBar ratingBar = viewHolder.getView(R.id.rb);
                        TextView tvScore = viewHolder.getView(R.id.tv_score);
                        TextView tvSumit = viewHolder.getView(R.id.tv_sumit);
                        ratingBar.setStar(3.0f);
                        starNum = 3;
                        tvScore.setText(bridgeBean.getOtherParam() + "分");
                        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                            @Override
                            public void onRatingChange(float ratingCount) {
                                starNum = ratingCount;
                            }
                        });
                        tvSumit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (starNum == 0) {
                                    UIUtils.showToast("请先打分");
                                    return;
                                }
                                baseNiceDialog.dismiss();
                                if (MyApplication.getInstance().isLogined()) {
                                    sumitScore();
                                } else {
                                    startActivity(new Intent(NewsDetailActivity.this, LoginActivity.class));
                                }
                            }
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.bottom_anim_style)
                .show(getSupportFragmentManager());
    }

    /**
     * Sends c=usercp, f=usercpscore with the bean id as tid and shows the loading dialog while the
     * presenter works.
     */
    private void sumitScore() {
        Map<String, String> map = new HashMap<>();
        map.put("c", "usercp");
        map.put("f", "usercpscore");
        map.put("tid", bridgeBean.getId());
        // Scales stars by 20; 3 stars gives 60 and 4.5 stars gives 90.
        float score = starNum * 20;
        // Concatenating a float yields "60.0", not "60", so the server receives a decimal string.
        map.put("score", score + "");
        if (MyApplication.getInstance().getCurrentUser() != null)
            map.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        showLoadingDialog("");
        mPresenter.sumitScore(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers the case where initView never built the web view. Timers resume
        // here and are paused in onPause.
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
        }
        // Refetched on every resume, so the count updates after returning from the comment list or
        // from login.
        if (bridgeBean != null)
            getCommentList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * Requests the first page with 10 items; only the total is read, to set the badge in
     * getCommentListSuccess.
     */
    private void getCommentList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", bridgeBean.getId());
        map.put("c", "comment");
        map.put("f", "index");
        map.put("pageid", "1");
        map.put("psize", "10");
        mPresenter.getCommentList(map);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back moves through the web history before it closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the Umeng share SDK can finish share flows that return from another
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detaches the web view from its parent before destroying it. JavaScript is disabled
            // and history is cleared before destroy, which comes last. The share API is released
            // before super.onDestroy.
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

    @Override
    public void sumitCommentSuccess(NormalResponse response) {
        // Shows the server's message and posts RefreshBean(true) so EventBus subscribers reload. A
        // non-empty avgtotal replaces otherParam, so the next score dialog shows the new average.
        dissMissDialog();
        UIUtils.showToast(response.getContent());
        //刷新列表
        EventBus.getDefault().post(new RefreshBean(true));
        if (!StringUtils.isEmpty(response.getAvgtotal())) {
            bridgeBean.setOtherParam(response.getAvgtotal());
        }
    }

    @Override
    public void sumitCommentFail() {
        dissMissDialog();
    }

    @Override
    public void getCommentListSuccess(String response) {
        // total arrives as a string and must be numeric, since Integer.parseInt throws otherwise.
        // 0 hides the badge, 42 shows "42", and 150 shows "99+".
        Comment_info comment_info = JSON.parseObject(response, Comment_info.class);
        int total = Integer.parseInt(comment_info.getContent().getTotal());
        tvCommentTotal.setVisibility(total == 0 ? View.GONE : View.VISIBLE);
        tvCommentTotal.setText(total > 99 ? "99+" : total + "");
    }

    /**
     * A failed fetch leaves the badge as it was.
     */
    @Override
    public void getCommentListFail() {

    }

    @Override
    protected int getContentViewId() {
        // Layout holding every view that NewsDetailActivity_ViewBinding looks up.
        return R.layout.activity_news_detail;
    }
}
