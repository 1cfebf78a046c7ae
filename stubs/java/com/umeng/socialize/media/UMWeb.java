// Stand-in for the Umeng social share service: a web page link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    @Override
    String source() {
        return url;
    }
}
