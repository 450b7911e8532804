/*
 * Converts dp to pixels by system density, rounded: 286 dp at density 2.0 gives 572.
 */
package com.dormerio.icon.utils;

import android.content.res.Resources;

public class DimensUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
