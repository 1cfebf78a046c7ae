/*
 * Shows the pictures of one news item full screen in a swipeable pager, with a caption and a
 * position label. actionStart passes the item as a serializable extra. initView reads it, fills
 * the picture list and sets up the pager adapter. initEvent then wires the back button, the tap
 * that hides or shows the back button and caption bar, and the page listener that updates the
 * caption and label. No presenter is used and nothing is fetched; everything comes from the passed
 * item.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.adapter.ImgShowPageAdapter;
import com.garvilor.ycApp.ui.bean.ImgNewsBean;
import com.garvilor.ycApp.utils.AnimationUtil;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

public class ImgNewsDetailActivity extends BaseActivity {
    @BindView(R.id.rl_rootview)
    RelativeLayout rootView;
    @BindView(R.id.iv_title_back)
    ImageView ivBack;
    @BindView(R.id.viewpager_imgs)
    ViewPager viewPager;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_img_content)
    TextView tvImgContent;
    @BindView(R.id.tv_inditor)
    TextView tvInditor;

    /**
     * Extra key shared by actionStart and initView.
     */
    private static final String PARAM = "param";

    private ImgShowPageAdapter imgShowPageAdapter;

    /**
     * Filled once by initPhotoViews and handed to the adapter; stays empty when the item has no
     * pictures.
     */
    private List<ImgNewsBean.ContentBean.RslistBean.PicstatarraysBean> pictures = new ArrayList<>();

    /**
     * True while the back button and caption bar are shown; each image tap flips it and runs the
     * matching animations.
     */
    boolean isShowBottom = true;

    private ImgNewsBean.ContentBean.RslistBean imgNewsBean;

    /**
     * The item travels as a serializable extra and is read back in initView with
     * getSerializableExtra and a cast to the same type.
     */
    public static void actionStart(Context context, ImgNewsBean.ContentBean.RslistBean imgNewsBean){
        Intent intent = new Intent(context, ImgNewsDetailActivity.class);
        intent.putExtra(PARAM, imgNewsBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar is hidden and the status bar made fully transparent so the pictures can fill
        // the screen.
        setToolBarVisible(false);
        Eyes.setStatusBarFullTransparent(this);
        imgNewsBean = (ImgNewsBean.ContentBean.RslistBean) getIntent().getSerializableExtra(PARAM);
        // Lets the caption scroll when its text is longer than the view.
        tvImgContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Fills pictures before the adapter is created with that list and set on the pager.
        initPhotoViews();
        imgShowPageAdapter = new ImgShowPageAdapter(mContext, pictures);
        viewPager.setAdapter(imgShowPageAdapter);
    }

    /**
     * With no item or no pictures, the list stays empty and the caption and label keep their
     * layout text.
     */
    private void initPhotoViews() {
        if (imgNewsBean != null && imgNewsBean.getPicstatarrays() != null && !imgNewsBean.getPicstatarrays().isEmpty()) {
            pictures.addAll(imgNewsBean.getPicstatarrays());
            tvImgContent.setText(imgNewsBean.getPicstatarrays().get(0).getPstat());
            // Labels the first page before any swipe: with 4 pictures this reads "- 1/4 -".
            tvInditor.setText( "- 1/" + imgNewsBean.getPicstatarrays().size()+" -");
        }
    }

    /**
     * Uses the adapter created in initView, so initView must run before this method.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping an image toggles the back button and the bottom caption bar
        imgShowPageAdapter.setImeviewClick(new ImgShowPageAdapter.ImeviewClick() {
            @Override
            public void imgClick() {
                if(isShowBottom){
                    isShowBottom = false;
                    AnimationUtil.animationToUp(ivBack);
                    AnimationUtil.animationToDown(llBottom);
                }else{
                    isShowBottom = true;
                    AnimationUtil.animationUpReverse(ivBack);
                    AnimationUtil.animationDownReverse(llBottom);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position maps directly to the picture list. With five pictures,
                // position 2 shows "- 3/5 -".
                tvImgContent.setText(imgNewsBean.getPicstatarrays().get(position).getPstat());
                tvInditor.setText( "- " +( position + 1) + "/" + imgNewsBean.getPicstatarrays().size()+" -");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so mPresenter stays null and is not used here.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_img_news_detail;
    }
}
