// Stand-in for net.bither.util.NativeUtil (the native JPEG compressor, not served by any registry).
// Same job with the platform: decode (sampled), scale to fit within w x h (0 = no bound), and write a
// JPEG to targetPath, lowering the quality from 90 in steps of 10 until it is at most maxSize KB
// (0 = no limit). A null or undecodable source, or an unwritable target, throws.
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    public static void compressBitmap(int maxSize, int w, int h, String sourcePath, String targetPath) {
        if (sourcePath == null) {
            throw new IllegalArgumentException("no image file to compress");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        options.inSampleSize = 1;
        // halve while the halved image still covers the size it will be scaled to
        while ((w > 0 || h > 0)
                && (w <= 0 || options.outWidth / (options.inSampleSize * 2) >= w)
                && (h <= 0 || options.outHeight / (options.inSampleSize * 2) >= h)) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode image " + sourcePath);
        }
        compressBitmap(maxSize, w, h, bitmap, targetPath);
        bitmap.recycle();
    }

    public static void compressBitmap(int maxSize, int w, int h, Bitmap source, String targetPath) {
        if (source == null) {
            throw new IllegalArgumentException("no image to compress");
        }
        float scale = Math.min(w > 0 ? (float) w / source.getWidth() : 1f, h > 0 ? (float) h / source.getHeight() : 1f);
        Bitmap bitmap = scale >= 1f ? source : Bitmap.createScaledBitmap(source,
                Math.max(1, Math.round(source.getWidth() * scale)), Math.max(1, Math.round(source.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSize > 0 && out.size() > maxSize * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (bitmap != source) {
            bitmap.recycle();
        }
        try (FileOutputStream file = new FileOutputStream(targetPath)) {
            out.writeTo(file);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + targetPath, e);
        }
    }
}
