package com.garvilor.ycApp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvilor.ycApp.R;

/**
 * 加载中对话框：转圈加提示文字（文字为空时只转圈）
 */
public class LoadingDialog {

    private final Context mContext;
    private Dialog mDialog;
    private TextView mTvMsg;

    public LoadingDialog(Context context) {
        mContext = context;
    }

    public void showDialog(String msg) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) return;
        if (mDialog == null) {
            mDialog = new Dialog(mContext, R.style.loading_dialog);
            mDialog.setContentView(R.layout.dialog_loading);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            mTvMsg = mDialog.findViewById(R.id.tv_loading_msg);
        }
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        if (!mDialog.isShowing()) mDialog.show();
    }

    public void dissMissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
