// Stand-in for the PictureSelector library: selection mode constants.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** One item may be picked. */
    public static final int SINGLE = 1;
}
