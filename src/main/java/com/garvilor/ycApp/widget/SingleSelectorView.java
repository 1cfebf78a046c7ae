package com.garvilor.ycApp.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表：showConditionalSelectorView 弹出当前列表，选中一项后回调
 * selectCondition(文字, 位置)。
 */
public class SingleSelectorView {

    private final Context mContext;
    private List<String> mDatas;
    private selectorCallBack mCallBack;

    public SingleSelectorView(Context context, List<String> datas) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<String>() : datas;
    }

    public void setSelectCallBack(selectorCallBack callBack) {
        mCallBack = callBack;
    }

    /** 换成新的列表（下次弹出时使用） */
    public void notifyBindArrayList(List<String> datas) {
        mDatas = datas == null ? new ArrayList<String>() : datas;
    }

    public void showConditionalSelectorView() {
        final String[] items = mDatas.toArray(new String[0]);
        new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mCallBack != null) {
                            mCallBack.selectCondition(items[which], which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public interface selectorCallBack {
        void selectCondition(String value, int position);
    }
}
