/*
 * Shows one goods item passed in through the intent and lets a logged-in user go on to redeem it.
 * Only the intent bean and its URL loaded into a web view supply data, so there is no presenter.
 * initView hides the toolbar and adds a NoScrollWebView to llWeb in code, then fills the views
 * from the bean. Scrolling fades in the title bar over the banner's height. Bus event 153 updates
 * the stock that the redeem button checks. onDestroy detaches and destroys the web view.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.adapter.ImgBannerViewHolder;
import com.garvilor.ycApp.ui.bean.EventMessage;
import com.garvilor.ycApp.ui.bean.GoodsListbean;
import com.garvilor.ycApp.ui.bean.RefreshGoodsListMsg;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;
import com.garvilor.ycApp.widget.NoScrollWebView;
import com.garvilor.ycApp.widget.ObservableScrollView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseActivity implements ObservableScrollView.OnScrollChangedListener {

    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.banner)
    MZBannerView bannerView;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_deline_time)
    TextView tvDelineTime;
    @BindView(R.id.tv_stock_num)
    TextView tvStockNum;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.tv_covert_now)
    TextView tvCovert;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;


    /**
     * The bean travels as a Serializable extra under "param0", the key initView reads back.
     */
    public static void actionStar(Context context, GoodsListbean.ContentBean.RslistBean goodsListbean) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("param0", goodsListbean);
        context.startActivity(intent);
    }

    private NoScrollWebView webviewDetail;

    /**
     * Stays 0 until the banner's first layout pass sets it.
     */
    private int imageHeight;


    private List<String> bannerImg = new ArrayList<>();
    private GoodsListbean.ContentBean.RslistBean tempGoodsBean;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, since every value shown comes from the intent bean.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        Eyes.setStatusBarFullTransparent(this);
        tempGoodsBean = (GoodsListbean.ContentBean.RslistBean) getIntent().getSerializableExtra("param0");
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //横线
        tvCovert.setEnabled(false); //默认不可点击
        webviewDetail = new NoScrollWebView(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llWeb.addView(webviewDetail, linearParams);
        setViewInfo();
    }

    private void setViewInfo() {
        // Without the extra, the redeem button stays disabled and the views keep their layout
        // defaults.
        if (tempGoodsBean != null) {
            tvCovert.setEnabled(true);
            // The banner is built only when the picture list is non-null.
            if (tempGoodsBean.getPictures() != null) {
                bannerImg.addAll(tempGoodsBean.getPictures());
                initBanner();
            }
            tvGoodsName.setText(tempGoodsBean.getTitle());
            tvPoints.setText(tempGoodsBean.getCredits());
            tvPrice.setText("¥" + tempGoodsBean.getOriginalprice() + "元");
            tvDelineTime.setText(tempGoodsBean.getCuttime());
            // The stock label is set only when the count string is non-empty; otherwise the
            // layout's text remains.
            if (!StringUtils.isEmpty(tempGoodsBean.getCommoditynums())) {
                tvStockNum.setText("库存：" + tempGoodsBean.getCommoditynums());
            }
            if (!StringUtils.isEmpty(tempGoodsBean.getUrl())) {
                webviewDetail.loadUrl(tempGoodsBean.getUrl());
            }
        }
    }

    private void initBanner() {
        bannerView.setPages(bannerImg, new MZHolderCreator<ImgBannerViewHolder>() {
            @Override
            public ImgBannerViewHolder createViewHolder() {
                return new ImgBannerViewHolder();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A one-shot layout listener: it unregisters itself on its first call after reading the
        // banner height.
        bannerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Banner height is the scroll range over which the title bar fades in
                        bannerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        imageHeight = bannerView.getHeight();
                        scrollView.setOnScrollChangedListener(GoodsDetailActivity.this);
                    }
                });
        // Registered immediately, so scrolling can be handled before layout. While imageHeight is
        // still 0, any y above 0 falls to the last branch, and the bar is fully opaque.
        scrollView.setOnScrollChangedListener(this);

        tvCovert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyApplication.getInstance().isLogined()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    try {
                        // Empty stock or a count of 0 or less only shows a toast. A non-numeric
                        // count throws, is caught, and a data error toast is shown.
                        if (StringUtils.isEmpty(tempGoodsBean.getCommoditynums()) || Integer.parseInt(tempGoodsBean.getCommoditynums()) <= 0) {
                            UIUtils.showToast("当前商品已无库存");
                        } else {
                            // The same bean, including its current stock string, is passed on to
                            // SumitOrderActivity.
                            SumitOrderActivity.actionStar(mContext, tempGoodsBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIUtils.showToast("数据解析异常");
                    }
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx,
                                int oldy) {
        // Alpha grows linearly with y across the banner height. For example, with imageHeight 400
        // and y 100, scale is 0.25, and 255 × 0.25 = 63.75 is truncated to 63 for both the text
        // and the background. Only the middle branch sets the title text color; the other two
        // branches change only the background.
        if (y <= 0) {
            rlTitle.setBackgroundColor(Color.argb(0, 229, 3, 3));
        } else if (y > 0 && y <= imageHeight) {
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            tvTitle.setTextColor(Color.argb((int) alpha, 255, 255, 255));
            rlTitle.setBackgroundColor(Color.argb((int) alpha, 229, 3, 3));
        } else {
            rlTitle.setBackgroundColor(Color.argb(255, 229, 3, 3));
        }
    }

    @Override
    protected void busEvent(EventMessage eventMessage) {
        super.busEvent(eventMessage);
        // Event 153 carries a RefreshGoodsListMsg. The bean and the label are both updated, so
        // later redeem clicks check the new count.
        if (eventMessage.getCode() == 153) {
            RefreshGoodsListMsg bean = (RefreshGoodsListMsg) eventMessage.getData();
            tempGoodsBean.setCommoditynums(bean.getLeaveNum());
            tvStockNum.setText("库存：" + tempGoodsBean.getCommoditynums());
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent before it is stopped, cleared and destroyed.
        // All of this happens before super.onDestroy.
        if (webviewDetail != null) {
            ViewParent parent = webviewDetail.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webviewDetail);
            }
            webviewDetail.stopLoading();
            webviewDetail.getSettings().setJavaScriptEnabled(false);
            webviewDetail.clearHistory();
            webviewDetail.clearView();
            webviewDetail.removeAllViews();
            webviewDetail.destroy();
        }
        super.onDestroy();
    }

}
