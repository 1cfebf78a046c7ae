/*
 * Shows a list of image strings full screen in a ViewPager. actionStar passes the start position,
 * the list and a delete flag as extras, and initView reads them back. When the flag is set, a
 * "current/total" counter and a delete button appear. Delete removes the current image from imgs,
 * which the adapter shares, and closes the screen once the list is empty. No presenter or network
 * request is used.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.ui.adapter.ShowBigImgAdapter;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图
 */
public class ShowBigImgActivity extends BaseActivity {


    @BindView(R.id.viewpager_imgs)
    ViewPager viewPager;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private ShowBigImgAdapter mAdapter;
    /**
     * This list is shared with ShowBigImgAdapter, so deleting from it changes the pager's data in
     * place.
     */
    public List<String> imgs = new ArrayList<>();
    private int currentPosition = 0;

    private boolean isShowDelete = false;


    /**
     * @param context
     * @param imgs
     * @param position
     * @param isShowDelete 显示删除
     */
    public static void actionStar(Context context, ArrayList<String> imgs, int position, boolean isShowDelete) {
        Intent intent = new Intent(context, ShowBigImgActivity.class);
        intent.putExtra("param0", position);
        intent.putStringArrayListExtra("param1", imgs);
        intent.putExtra("param2", isShowDelete);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_big_img;
    }

    @Override
    protected void initView() {
        super.initView();
        Eyes.setStatusBarFullTransparent(this);
        setToolBarVisible(false);
        currentPosition = getIntent().getIntExtra("param0", 0);
        // This relies on actionStar having put a list under "param1".
        imgs.addAll(getIntent().getStringArrayListExtra("param1"));
        isShowDelete = getIntent().getBooleanExtra("param2", false);

        // The counter is shown only together with the delete button. In view-only mode both are
        // hidden.
        if (isShowDelete) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }
        mAdapter = new ShowBigImgAdapter(mContext, imgs);
        viewPager.setAdapter(mAdapter);


        viewPager.setCurrentItem(currentPosition);
        // The counter is 1-based; for example, position 0 of 3 images shows "1/3".
        tvNum.setText(currentPosition + 1 + "/" + imgs.size());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvNum.setText(position + 1 + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The local variable shadows the field. The image removed is the one the pager
                // currently shows.
                int currentPosition = viewPager.getCurrentItem();
                imgs.remove(currentPosition);
                // Removing the last image closes the screen.
                if (imgs.isEmpty()) {
                    finish();
                }
                mAdapter.notifyDataSetChanged();
                tvNum.setText(viewPager.getCurrentItem() + 1 + "/" + imgs.size());
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, because this screen makes no requests.
        return null;
    }
}
