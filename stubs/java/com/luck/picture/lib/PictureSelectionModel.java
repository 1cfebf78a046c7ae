// Stand-in for the PictureSelector library's selection builder. Settings for the library's own
// gallery, camera, cropper and compressor are accepted and have no effect here (the system picker
// is used); enableCrop decides whether the result carries a cut path, and selectionMode whether
// several items may be picked.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public final class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    private boolean enableCrop;
    private int selectionMode = PictureConfig.SINGLE;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synchronous) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyle) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    /** PictureConfig.SINGLE for one item; any other mode lets the picker return several. */
    public PictureSelectionModel selectionMode(int mode) {
        this.selectionMode = mode;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean sound) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    /** Starts the system picker; its answer comes to the activity's onActivityResult(requestCode, ...). */
    public void forResult(int requestCode) {
        PictureSelector.appContext = activity.getApplicationContext();
        PictureSelector.cropRequested = enableCrop;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(PictureMimeType.filterOf(mimeType));
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != PictureConfig.SINGLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
