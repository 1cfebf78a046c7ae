// Stand-in for the PictureSelector library: the kinds of media the gallery can be opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    /** Images only; the system picker is asked for "image/*". */
    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** The MIME filter given to the system picker for a media kind. */
    public static String filterOf(int mimeType) {
        return mimeType == TYPE_IMAGE ? "image/*" : "*/*";
    }
}
