// Stand-in for the Umeng social share service: an image to share, given by URL or by drawable /
// mipmap resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    private final String source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = context.getResources().getResourceName(resId);
    }

    @Override
    String source() {
        return source;
    }
}
