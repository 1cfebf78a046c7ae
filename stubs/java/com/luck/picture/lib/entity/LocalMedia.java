// Stand-in for the PictureSelector library: one picked item. path is a local file holding the
// picked picture; cutPath is the same file when the request asked for cropping (this stand-in
// does not crop), else null.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String cutPath;

    public LocalMedia(String path, String cutPath) {
        this.path = path;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }
}
