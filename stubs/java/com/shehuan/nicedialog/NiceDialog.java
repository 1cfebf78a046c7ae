// Stand-in for NiceDialog (com.shehuan.nicedialog): a small working replacement written for this app.
package com.shehuan.nicedialog;

/**
 * A BaseNiceDialog built in code: NiceDialog.init().setLayoutId(..).setConvertListener(..)
 * [.setGravity/.setAnimStyle/.setOutCancel].show(fragmentManager).
 */
public class NiceDialog extends BaseNiceDialog {
    private int mLayoutId;
    private ViewConvertListener mConvertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        mConvertListener = convertListener;
        return this;
    }

    @Override
    protected int layoutId() {
        return mLayoutId;
    }

    @Override
    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (mConvertListener != null) {
            mConvertListener.convertView(holder, dialog);
        }
    }
}
