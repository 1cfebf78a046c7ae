// Stand-in for the Umeng social share service's ShareAction. Nothing is sent and no platform app
// is started. open() shows the display list as an AlertDialog list; closing it without a choice
// reports nothing. Choosing a target (or share() with the target given by setPlatform) calls
// onStart(target) and shows a second dialog "分享到<target>" standing in for the platform app:
// its "分享" button finishes the share (logged with tag "ShareAction", then onResult(target)),
// "取消" or closing it calls onCancel(target).
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final String TAG = "ShareAction";

    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the share targets; see the top of the file for what each outcome reports. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = nameOf(displayList[i]);
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        shareTo(displayList[which]);
                    }
                })
                .show();
    }

    /** Shares straight to the target set by setPlatform. */
    public void share() {
        shareTo(platform);
    }

    private void shareTo(final SHARE_MEDIA target) {
        if (listener != null) {
            listener.onStart(target);
        }
        final boolean[] shared = {false};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("分享到" + nameOf(target))
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        shared[0] = true;
                        Log.i(TAG, "shared to " + target + ": text=" + text + ", media=" + media);
                        if (listener != null) {
                            listener.onResult(target);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!shared[0] && listener != null) {
                    listener.onCancel(target);
                }
            }
        });
        dialog.show();
    }

    private static String nameOf(SHARE_MEDIA target) {
        switch (target) {
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            default:
                return target.name();
        }
    }
}
