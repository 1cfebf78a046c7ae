/*
 * Prepares avatar images. toRoundBitmap crops the middle square of a bitmap and masks it to a
 * circle on a new transparent bitmap. savePhoto writes a bitmap as a PNG file and returns its
 * path. Both return null for a null bitmap, and savePhoto also returns null when writing fails,
 * after removing any partial file.
 */
package com.garvilor.ycApp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像图片处理
 */
public class PhotoUtils {

    /**
     * 把图片裁成圆形（取中间的正方形）
     *
     * @param bitmap 原图
     * @param uri    原图的位置（只作记录，不读取）
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap, Uri uri) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Centre-square crop. For example, 400×300 gives side 300, left 50 and top 0, so 50 px are
        // cut from each side.
        int side = Math.min(width, height);
        int left = (width - side) / 2;
        int top = (height - side) / 2;

        // ARGB_8888 keeps an alpha channel, which the transparent corners outside the circle need.
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect src = new Rect(left, top, left + side, top + side);
        Rect dst = new Rect(0, 0, side, side);
        // Clears the new bitmap to fully transparent before the mask is drawn.
        canvas.drawARGB(0, 0, 0, 0);
        // The oval fills the whole square, so it is a circle with diameter side.
        canvas.drawOval(new RectF(dst), paint);
        // SRC_IN keeps bitmap pixels only where the oval has already made the canvas opaque, so
        // the oval must be drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * 把图片以 PNG 存为 dirPath/fileName.png
     *
     * @return 文件路径，失败为 null
     */
    public static String savePhoto(Bitmap bitmap, String dirPath, String fileName) {
        if (bitmap == null) return null;
        File dir = new File(dirPath);
        // Returns null if the directory can't be created. An existing directory is used as it is.
        if (!dir.exists() && !dir.mkdirs()) return null;
        // FileOutputStream overwrites any existing file with this name.
        File photoFile = new File(dir, fileName + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(photoFile);
            // PNG is lossless, so the quality value 100 has no effect. A false result removes the
            // partial file.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                photoFile.delete();
                return null;
            }
            out.flush();
            return photoFile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            // Removes a partly written file so no broken image is left at the path.
            photoFile.delete();
            return null;
        } finally {
            // out is still null if opening the stream threw, so the file is only closed when it
            // was opened.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
