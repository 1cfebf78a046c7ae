/*
 * Shows one of two child pages inside fl_content and switches between them when either row,
 * llOrderSheet or llOrderComment, is tapped. Each page is created the first time it is chosen and
 * added once; after that it is only hidden or shown, so it keeps its state. initView sets the
 * window's keyboard mode, shows page 0 and then attaches the click listeners. Every switch runs in
 * one transaction: hideFragment hides every page created so far, then changeFragment shows the
 * chosen one.
 */
package com.garvilor.ycApp.ui.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseFragment;
import com.garvilor.ycApp.base.BasePresenter;

/**
 * 党务文件页面
 *
 */
public class PartyOrderFragment extends BaseFragment {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_order_comment)
    LinearLayout llOrderComment;
    @BindView(R.id.ll_order_sheet)
    LinearLayout llOrderSheet;

    /**
     * Each stays null until its page is first chosen. A non-null value means the page is already
     * added to fl_content, which is how changeFragment avoids adding it twice.
     */
    private OrderSheetFragment orderSheetFragment;
    private OrderFeedbackFragment orderFeedbackFragment;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_order;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens. The mode is
        // set on the host activity's window, so it affects the whole activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        changeFragment(0);
        initEvent();
    }

    private void initEvent() {
        llOrderSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners recolor llOrderComment only; llOrderSheet's background is never
                // changed here.
                llOrderComment.setBackgroundColor(getResources().getColor(R.color.color_sheet_red));
                changeFragment(0);
            }
        });


        llOrderComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llOrderComment.setBackgroundColor(getResources().getColor(R.color.color_light_red));
                changeFragment(1);
            }
        });
    }

    /**
     * Index 0 is the sheet page and 1 is the feedback page; any other index hides both and still
     * commits. For example, calling 1 after 0 hides the sheet page, then creates, adds and shows
     * the feedback page.
     */
    private void changeFragment(int index) {
        //得到FragmentTransaction实例
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        //隐藏碎片
        hideFragment(ft);
        switch (index) {
            case 0:
                if (orderSheetFragment == null) {
                    orderSheetFragment = new OrderSheetFragment();
                    ft.add(R.id.fl_content, orderSheetFragment);
                }
                ft.show(orderSheetFragment);
                break;
            case 1:
                if (orderFeedbackFragment == null) {
                    orderFeedbackFragment = new OrderFeedbackFragment();
                    ft.add(R.id.fl_content, orderFeedbackFragment);
                }
                ft.show(orderFeedbackFragment);
                break;
        }
        //提交事务
        ft.commit();
    }


    /**
     * Only pages that have already been created are hidden; null fields are skipped.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (orderSheetFragment != null) {
            ft.hide(orderSheetFragment);
        }
        if (orderFeedbackFragment != null){
            ft.hide(orderFeedbackFragment);
        }
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
