/*
 * Converts a dp value to whole pixels for the current screen's density.
 */
package com.lordenor.cgzj.egame.c0.utils;

import android.content.Context;

public class DisplayUtils {

    /**
     * dp 转换为 px，按屏幕密度取整
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.0, so 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
