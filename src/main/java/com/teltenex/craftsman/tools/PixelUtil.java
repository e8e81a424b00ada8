/*
 * Converts dp to pixels with the screen density, rounding to the nearest pixel; e.g. 10 dp at
 * density 1.5 gives 15.
 */
package com.teltenex.craftsman.tools;

import android.content.Context;

public class PixelUtil {

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
