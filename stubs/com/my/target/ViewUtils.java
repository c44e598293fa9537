// Stand-in for the myTarget ads SDK (com.my.target), which can't be had here: only the members this project calls.
package com.my.target;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class ViewUtils {
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** How much of the view is on screen, in percent. */
    public static float getVisiblePercent(View view) {
        Rect rect = new Rect();
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0 || !view.getLocalVisibleRect(rect)) {
            return 0f;
        }
        return 100f * rect.width() * rect.height() / (view.getWidth() * view.getHeight());
    }
}
