/*
 * Converts dp to pixels using the screen density, rounding to the nearest pixel by adding 0.5
 * before truncating: 3 dp at density 1.5 gives 5 px.
 */
package com.fenmedor.drive.utils;

import android.content.Context;

/**
 * dp与px换算
 */
public class DensityUtils {

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
