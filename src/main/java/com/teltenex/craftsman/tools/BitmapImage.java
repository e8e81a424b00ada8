/*
 * Shrinks a bitmap so its longer side is at most 800 pixels, keeping its proportions; a bitmap
 * already within that size is returned as it is.
 */
package com.teltenex.craftsman.tools;

import android.graphics.Bitmap;

public class BitmapImage {

    private static final int MAX_SIDE = 800;

    /**
     * 上传前压缩图片：长边超过800像素时按比例缩小
     */
    public static Bitmap comp(Bitmap image) {
        int side = Math.max(image.getWidth(), image.getHeight());
        if (side <= MAX_SIDE) {
            return image;
        }
        // Example: 1600x1200 gives scale 0.5 and a 800x600 result.
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
                Math.round(image.getHeight() * scale), true);
    }
}
