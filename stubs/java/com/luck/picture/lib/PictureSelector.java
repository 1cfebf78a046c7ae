// Stand-in for the PictureSelector library (the served build needs AndroidX). Its own gallery,
// camera, cropper and compressor are not rebuilt: the selection chain ends in forResult(requestCode),
// which starts the system picker (Intent.ACTION_GET_CONTENT for "image/*") with that request code,
// and obtainMultipleResult(data) turns the picker's answer (data.getData(), or its ClipData items)
// into LocalMedia. A file:// Uri is used as it is; any other Uri is copied through the
// ContentResolver into the app's cache folder. When the request asked for cropping, the cut path
// is that same (uncropped) file.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** Set by the last forResult: where picked content is copied, and whether a cut path is wanted. */
    static Context appContext;
    static boolean cropRequested;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mimeType from PictureMimeType, e.g. ofImage(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The picked items in the result Intent of the forResult request; empty if there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            String path = toLocalFile(uris.get(i), i);
            if (path != null) {
                result.add(new LocalMedia(path, cropRequested ? path : null));
            }
        }
        return result;
    }

    private static String toLocalFile(Uri uri, int index) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            Log.w(TAG, "no request started, cannot read " + uri);
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index
                + (extension == null ? "" : "." + extension));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
