/*
 * Converts dp to pixels by multiplying by the display density, with no rounding.
 */
package com.elvenor.advlib.__remote__.ui.banner.json2view.view.utils;

import android.content.Context;

public class ValueUtils {
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
