/*
 * Holds fixed Android state-id arrays and a helper that never returns null: a null list becomes a
 * single-color ColorStateList of value 0, while any other list is returned unchanged.
 */
package app.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;

public abstract class ColorStateListHelper {
    public static final int[] PRESSED_STATE = {16842919};
    public static final int[] SELECTED_PRESSED_STATE = {16842913, 16842919};
    public static final int[] SELECTED_STATE = {16842913};
    public static final int[] ENABLED_PRESSED_STATE = {16842910, 16842919};

    public static ColorStateList sanitizeColorStateList(ColorStateList list) {
        if (list != null) {
            // The state lookup runs only on API 27 or lower when the default color's alpha is
            // zero; its result does not change what is returned.
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(list.getDefaultColor()) == 0) {
                Color.alpha(list.getColorForState(ENABLED_PRESSED_STATE, 0));
            }
            return list;
        }
        return ColorStateList.valueOf(0);
    }
}
