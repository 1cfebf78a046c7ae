/*
 * Confirms an order that redeems a goods item for points. actionStar passes the item as the
 * serializable "param0" extra, and initView reads it back. onResume rebuilds the address and item
 * views from the current user each time, so edits made in EditAddressActivity appear on return.
 * The plus and minus buttons change the quantity and recompute the total as credits times
 * quantity. Submitting checks the recipient and the stock, then sends the order. On success it
 * posts the remaining stock, deducts the points from the stored user and shows a dialog that
 * finishes the activity.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.ICovertView;
import com.garvilor.ycApp.ui.bean.EventMessage;
import com.garvilor.ycApp.ui.bean.GoodsListbean;
import com.garvilor.ycApp.ui.bean.RefreshGoodsListMsg;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.garvilor.ycApp.ui.presenter.CovertPresenter;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SumitOrderActivity extends BaseActivity<CovertPresenter> implements ICovertView {

    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.ll_address_info)
    LinearLayout llAddressInfo;
    @BindView(R.id.tv_received_info)
    TextView tvPersonInfo;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_needs_points)
    TextView tvGoodsPoints;
    @BindView(R.id.tv_covert_num)
    TextView tvCovertNum;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_all_points)
    TextView tvAllPoints;
    @BindView(R.id.tv_covert_now)
    TextView tvCovertNow;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    private UserInfo userInfo;
    private GoodsListbean.ContentBean.RslistBean goodsBean;
    /**
     * The quantity to redeem. The minus button never takes it below 1, and the stock limit is
     * checked only on submit.
     */
    int currentBuyNum = 1;

    public static void actionStar(Context cxt, GoodsListbean.ContentBean.RslistBean goodsBean) {
        Intent intent = new Intent(cxt, SumitOrderActivity.class);
        intent.putExtra("param0", goodsBean);
        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected CovertPresenter createPresenter() {
        return new CovertPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sumit_order;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("确认订单");
        // Null when the extra is missing. setViewInfo and covertQuest then skip the item, but the
        // click handlers still read it.
        goodsBean = (GoodsListbean.ContentBean.RslistBean) getIntent().getSerializableExtra("param0");
    }


    private void setViewInfo() {
        userInfo = MyApplication.getInstance().getCurrentUser();
        if (userInfo != null) {
            // The address block is shown only when getDirectionps is non-empty. Otherwise the
            // add-address prompt is shown.
            if (!StringUtils.isEmpty(userInfo.getDirectionps())) {
                llAddressInfo.setVisibility(View.VISIBLE);
                llAddAddress.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(userInfo.getDirectionps()) && !StringUtils.isEmpty(userInfo.getTel())) {
                    tvPersonInfo.setText(userInfo.getDirectionps() + "         " + userInfo.getTel());
                }
                if (!StringUtils.isEmpty(userInfo.getLocalized())) {
                    tvAddressDetail.setText(userInfo.getLocalized());
                } else {
                    // Reset to empty first so that appending the address on a repeated onResume
                    // does not pile up text. Localized "A" and address "B" give "AB".
                    tvAddressDetail.setText("");
                }
                if (!StringUtils.isEmpty(userInfo.getAddress())) {
                    tvAddressDetail.setText(tvAddressDetail.getText().toString() + userInfo.getAddress());
                }
            } else {
                llAddAddress.setVisibility(View.VISIBLE);
                llAddressInfo.setVisibility(View.GONE);
            }

        }

        if (goodsBean != null) {
            if (goodsBean.getPictures() != null && !goodsBean.getPictures().isEmpty())
                GlideUtil.load(mContext, goodsBean.getPictures().get(0), ivGoods);
            tvGoodsName.setText(goodsBean.getTitle());
            tvGoodsPoints.setText("积分:" + goodsBean.getCredits());
            // The total is credits times quantity, so "50" × 1 shows "50". A non-numeric credits
            // value makes parseInt throw NumberFormatException.
            tvAllPoints.setText(Integer.parseInt(goodsBean.getCredits()) * currentBuyNum + "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setViewInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAddressActivity.actionStar(mContext);
            }
        });
        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap at 1 is ignored, so the quantity stays at least 1.
                if (currentBuyNum == 1) {
                    return;
                } else {
                    currentBuyNum--;
                    tvCovertNum.setText(String.valueOf(currentBuyNum));
                    tvAllPoints.setText(Integer.parseInt(goodsBean.getCredits()) * currentBuyNum + "");
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentBuyNum++;
                tvCovertNum.setText(String.valueOf(currentBuyNum));
                tvAllPoints.setText(Integer.parseInt(goodsBean.getCredits()) * currentBuyNum + "");
            }
        });

        tvCovertNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recipient is required only when a user is loaded. With stock "3" and
                // quantity 4, the stock check shows the toast and nothing is sent.
                if (userInfo != null && StringUtils.isEmpty(userInfo.getDirectionps())) {
                    UIUtils.showToast("请填写收件人信息");
                } else if (currentBuyNum > Integer.parseInt(goodsBean.getCommoditynums()))
                    UIUtils.showToast("兑换数量超过库存数量");
                else {
                    covertQuest();
                }
            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAddressActivity.actionStar(mContext);
            }
        });
    }

    private void covertQuest() {
        if (goodsBean != null) {
            // The dialog is dismissed by covertSuccess, covertFail or toLogin.
            showLoadingDialog("");
            Map<String, String> param = new HashMap<>();
            param.put("c", "orderapp");
            param.put("f", "save");
            param.put("tid", goodsBean.getId());
            param.put("productsnums", currentBuyNum + "");
            // user_id is sent only while a user is logged in.
            if (MyApplication.getInstance().getCurrentUser() != null)
                param.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
            mPresenter.covert(param);
        }

    }

    private void showCovertResult() {
        NiceDialog.init().setLayoutId(R.layout.covert_success_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tv = holder.getView(R.id.tv_info);
                // The text is left as laid out when the item has no unit.
                if (!StringUtils.isEmpty(goodsBean.getUnit()))
                    tv.setText("获得" + goodsBean.getTitle() + currentBuyNum + goodsBean.getUnit());
                holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Closing the result dialog also ends this screen.
                        finish();
                    }
                });
            }
        }).setAnimStyle(R.style.dialog_animation_share)
                .show(getSupportFragmentManager());
    }

    @Override
    public void covertSuccess(String str) {
        dissMissDialog();
        // Posts the remaining stock as a string, so stock "10" and quantity 3 give "7".
        EventBus.getDefault().post(new EventMessage<>(153, new RefreshGoodsListMsg(String.valueOf(Integer.parseInt(goodsBean.getCommoditynums()) - currentBuyNum))));
        if (userInfo != null) {
            // Deducts the total shown in tvAllPoints, not a recomputed one, so that label must
            // track the quantity. Points "500" minus "150" saves "350".
            userInfo.setPoint(String.valueOf(Integer.parseInt(userInfo.getPoint()) - Integer.parseInt(tvAllPoints.getText().toString())));
            SPutil.getInstance().save(userInfo);
        }

        showCovertResult();
    }

    @Override
    public void covertFail() {
        dissMissDialog();
    }

    @Override
    public void toLogin() {
        dissMissDialog();
        // This screen stays open under the login screen, and onResume refreshes the user info on
        // return.
        startActivity(new Intent(mContext, LoginActivity.class));
    }
}
