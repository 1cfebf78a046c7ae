/*
 * Plays one video and shows its paged comment list. The screen reads a BridgeBean from the
 * launching intent and plays its video URL in the embedded player. loadData builds a request from
 * the bean id and the inherited currentPage, and the presenter answers through
 * getCommentListSuccess or getCommentListFail. Those callbacks end the refresh, fill the shared
 * list and switch the loading view. Posting a comment needs a logged-in user: the dialog sends the
 * text through saveComment, and the presenter reports back through the sumitComment callbacks. The
 * share icon hands the bean to the share library, whose authorization results are forwarded in
 * onActivityResult and whose resources are released in onDestroy.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IVedioView;
import com.garvilor.ycApp.ui.adapter.CommentListAdapter;
import com.garvilor.ycApp.ui.bean.BridgeBean;
import com.garvilor.ycApp.ui.bean.Comment_info;
import com.garvilor.ycApp.ui.bean.NormalResponse;
import com.garvilor.ycApp.ui.presenter.VedioDetailPresenter;
import com.garvilor.ycApp.utils.SoftKeyboardUtils;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;
import com.garvilor.ycApp.widget.JzMediaSystem;
import com.garvilor.ycApp.widget.MyJzvd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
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
import java.util.List;
import java.util.Map;

/**
 * 视频播放页面
 */
public class VedioDetailActivity extends BaseActivity<VedioDetailPresenter> implements IVedioView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.video_player)
    MyJzvd vedioPlayer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_comment_edit)
    LinearLayout llComment;
    @BindView(R.id.ll_comment_bottom)
    RelativeLayout llViewComment;
    @BindView(R.id.iv_comment_bottom)
    ImageView ivBottom;
    //数据列表
    private List<Comment_info.TContent.TRslist> list = new ArrayList<>();
    /**
     * Built once in initView over the same list instance. The list is only cleared and refilled in
     * place, never replaced, so notifyDataSetChanged alone refreshes the rows.
     */
    private CommentListAdapter adapter;
    //接受传递过来的实体
    private BridgeBean bridgeBean;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_vedio_detail;
    }

    /**
     * 传递实体数据的方法
     *
     * @param ctx
     * @param bean
     */
    public static void actionStart(Context ctx, BridgeBean bean) {
        // The bean goes under the key param0, which initView reads back with getSerializableExtra,
        // so both keys must stay equal.
        Intent intent = new Intent(ctx, VedioDetailActivity.class);
        intent.putExtra("param0", bean);
        ctx.startActivity(intent);
    }

    @Override
    protected VedioDetailPresenter createPresenter() {
        return new VedioDetailPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Null when the activity starts without the extra. In that case no title, video or comment
        // request is set up below, and loadData and toShare return early.
        bridgeBean = (BridgeBean) getIntent().getSerializableExtra("param0");
        setToolBarVisible(false);
        Eyes.setStatusBarFullTransparent(this);
        // This icon acts as the share button; its click runs toShare, wired in initEvent.
        ivBottom.setImageResource(R.mipmap.img_comment_share);
        //视频播放器相关设置
        Jzvd.setMediaInterface(new JzMediaSystem());
        // Fullscreen is available, and onBackPressed lets the player consume back first so that
        // fullscreen is left before the activity closes.
        vedioPlayer.setFullscreenButtonVisible(true);


        bindLoadingView(R.id.content_state_view);

        //列表布局
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and the callbacks share the list field, so the rows always show what the
        // callbacks put there.
        adapter = new CommentListAdapter(mContext, list);
        rvList.setAdapter(adapter);
        //隐藏底部评论栏
        llViewComment.setVisibility(View.GONE);
        //设置下拉刷新、上拉加载方法
        setRefreshAndLoad(refreshLayout);

        // showLoading runs before loadData so the state view stays in loading until one of the
        // comment callbacks switches it.
        if (bridgeBean != null) {
            tvTitle.setText(bridgeBean.getTitle());
            tvTime.setText(bridgeBean.getNewsDate());
            startVideo(bridgeBean.getVedio());
            mLoading.showLoading();
            loadData();
        }

    }

    /**
     * 播放视频
     *
     * @param url
     */
    private void startVideo(String url) {
        // An empty URL skips playback and only shows a toast, but the comment list still loads
        // afterwards.
        if (!StringUtils.isEmpty(url)) {
            // Clears any saved position for this URL so playback starts from the beginning instead
            // of resuming.
            JzvdStd.clearSavedProgress(mContext, url);
            // setUp must come before startVideo, because startVideo plays the source given here.
            vedioPlayer.setUp(new JZDataSource(url, ""), 0);
            vedioPlayer.startVideo();
        } else {
            UIUtils.showToast("直播地址为空");
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //无网络点击重试
        mLoading.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts as a refresh from page 1, so getCommentListSuccess clears the
                // list before adding the reply.
                isRefresh = true;
                currentPage = 1;
                mLoading.showLoading();
                loadData();
            }
        });

        llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap only opens the login screen; after returning, the user must tap
                // again to get the dialog.
                if (MyApplication.getInstance().isLogined()) {
                    showCommentDialog();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        ivBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(bridgeBean);
            }
        });
    }

    /**
     * 发表评论dialog
     */
    private void showCommentDialog() {
        // Builds a bottom-anchored dialog from commit_layout. convertView wires the send button
        // each time the dialog's view is built.
        NiceDialog.init()
                .setLayoutId(R.layout.commit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                        final EditText editText = holder.getView(R.id.edit_input);
                        holder.getView(R.id.tv_comment_commit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Whitespace-only input is rejected with a toast and the dialog
                                // stays open. The text that is actually sent is not trimmed.
                                if (StringUtils.isEmpty(editText.getText().toString().trim())) {
                                    UIUtils.showToast("请输入评论内容");
                                    return;
                                }
                                try {
                                    //延迟300ms
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            SoftKeyboardUtils.hideSoftKeyboard(VedioDetailActivity.this);
                                        }
                                    }, 300);
                                    URLEncoder.encode(editText.getText().toString(), "UTF-8");
                                    baseNiceDialog.dismiss();
                                    saveComment(editText.getText().toString());
                                    // The field is cleared only after saveComment has read its
                                    // text; reversing these two steps would send an empty comment.
                                    editText.setText("");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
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
     * 提交保存评论
     *
     * @param comment
     */
    private void saveComment(String comment) {
        // The request carries c=comment and f=save, the current bean id and the raw text. user_id
        // is added only when a current user object exists.
        Map<String, String> map = new HashMap<>();
        map.put("c", "comment");
        map.put("f", "save");
        map.put("id", bridgeBean.getId());
        map.put("comment", comment);
        if (MyApplication.getInstance().getCurrentUser() != null) {
            map.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
        }
        // The loading dialog opened here is closed by dissMissDialog in both sumitComment
        // callbacks.
        showLoadingDialog("");
        mPresenter.sumitComment(map);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Returns before building the request when no bean was passed, so the presenter is never
        // asked for comments without an id.
        if (bridgeBean == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("id", bridgeBean.getId());
        map.put("c", "comment");
        map.put("f", "index");
        // Asks for page currentPage with 10 items per page. The success callback then overwrites
        // currentPage with the page number the reply reports.
        map.put("pageid", "" + currentPage);
        map.put("psize", "10");
        mPresenter.getCommentList(map);
    }


    /**
     * 分享方法
     */
    private void toShare(BridgeBean bridgeBean) {
        if (bridgeBean == null) return;
        //分享样式
        UMWeb umWeb = new UMWeb(bridgeBean.getShareUrl());
        umWeb.setTitle(bridgeBean.getTitle());//标题
        if (!StringUtils.isEmpty(bridgeBean.getImgPath())) {
            umWeb.setThumb(new UMImage(mContext, bridgeBean.getImgPath()));  //缩略图
        } else {
            umWeb.setThumb(new UMImage(mContext, R.mipmap.img_logo));  //缩略图
        }
        umWeb.setDescription(bridgeBean.getTitle());//描述

        // Opens the share panel with four targets. Every callback handler is empty, so the user
        // gets no feedback on success, error or cancel.
        new ShareAction(this)
                .withText("云城文明实践")
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .open();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases all players whenever the activity stops, so playback does not go on while the
        // screen is hidden.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the key, for example by leaving
        // fullscreen. Only otherwise does the activity handle back itself.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 获取列表成功回调
     *
     * @param json
     */
    @Override
    public void getCommentListSuccess(String json) {
        //停止刷新
        finishRefreshLoad(refreshLayout, isRefresh);
        //显示内容布局
        mLoading.showContent();
        Comment_info commentInfo = JSON.parseObject(json, Comment_info.class);
        // Example: a refresh whose reply holds 10 items leaves exactly those 10 in the list; a
        // later load-more reply for page 2 appends its items after them.
        if (isRefresh) {
            list.clear();
        }
        if (commentInfo.getContent().getRslist() != null && commentInfo.getContent().getRslist().size() > 0) {
            list.addAll(commentInfo.getContent().getRslist());
        }
        // Paging follows the numbers the server reports, not a local counter. totalPage is
        // inherited and is not read in this class.
        currentPage = commentInfo.getContent().getPageid();
        totalPage = commentInfo.getContent().getTotalpage();
        // The empty view appears only when nothing is held at all; a load-more reply with no rows
        // keeps the existing ones on screen.
        if (list.isEmpty()) {
            mLoading.showEmpty();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getCommentListFail() {
        // The error view replaces the content only when no comments are shown yet; otherwise the
        // earlier rows remain.
        finishRefreshLoad(refreshLayout, isRefresh);
        pageLoadFailed();
        if (list.isEmpty()) {
            mLoading.showError();
        }
    }

    @Override
    public void sumitCommentSuccess(NormalResponse response) {
        dissMissDialog();
        // The toast shows the content field of the server reply.
        UIUtils.showToast(response.getContent());
    }

    @Override
    public void sumitCommentFail() {
        dissMissDialog();
    }

    /**
     * 友盟分享授权回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Passing the result on to the share library lets authorization through another app
        // finish.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 授权回调
         */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        /**
         * 结束分享
         */
        UMShareAPI.get(this).release();
        // The share library is released before the base class tears the activity down.
        super.onDestroy();
    }
}
