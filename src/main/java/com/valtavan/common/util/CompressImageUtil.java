package com.valtavan.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scaled decoding and quality-compressed saving for BitmapHelper2. Images are never enlarged.
 */
public class CompressImageUtil {

    /**
     * Scales by the width alone: a 4000x3000 image with width 1000 gives 1000x750, whatever the
     * height bound.
     */
    public static Bitmap createScaleBitmapByOneSide(String pathName, int width, int height) {
        BitmapFactory.Options opts = readBounds(pathName);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        float scale = Math.min(1f, (float) width / opts.outWidth);
        return decodeScaled(pathName, opts, scale);
    }

    /**
     * Scales so that both sides fit: a 4000x3000 image into 1000x1000 gives 1000x750, and a
     * 2000x4000 one gives 500x1000.
     */
    public static Bitmap createScaleBitmapByAllSide(String pathName, int width, int height) {
        BitmapFactory.Options opts = readBounds(pathName);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        float scale = Math.min(1f, Math.min((float) width / opts.outWidth, (float) height / opts.outHeight));
        return decodeScaled(pathName, opts, scale);
    }

    /**
     * Writes the bitmap as JPEG at the given quality (0-100), creating the folder if needed.
     */
    public static void saveBitmapByQuality(Bitmap bitmap, String outPath, int quality) throws IOException {
        File file = new File(outPath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    private static BitmapFactory.Options readBounds(String pathName) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        return opts;
    }

    private static Bitmap decodeScaled(String pathName, BitmapFactory.Options bounds, float scale) {
        int targetWidth = Math.max(1, Math.round(bounds.outWidth * scale));
        int targetHeight = Math.max(1, Math.round(bounds.outHeight * scale));
        // Subsample by powers of two while the decoded image stays at least the target size.
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= targetWidth && bounds.outHeight / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(pathName, opts);
        if (decoded == null) {
            return null;
        }
        if (decoded.getWidth() == targetWidth && decoded.getHeight() == targetHeight) {
            return decoded;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }
}
