/*
 * Converts dp to pixels with the screen density, rounding half up: 3 dp at density 1.5 gives 4.5 +
 * 0.5 = 5 px.
 */
package com.obmelio.jimeijia.util;

import android.content.Context;

/**
 * Unit conversion.
 */
public class ZDimenUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
