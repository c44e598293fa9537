/*
 * Builds a lookup from Bitmap.CompressFormat ordinals to small case numbers: JPEG maps to 1, PNG
 * to 2 and every other format to 0.
 */
package app.coroutines2;

import android.graphics.Bitmap;

public abstract class CompressFormatSwitchMap {

    public static final int[] $SwitchMap$android$graphics$Bitmap$CompressFormat;

    static {
        int[] iArr = new int[Bitmap.CompressFormat.values().length];
        // Each store is guarded against NoSuchFieldError, so a constant missing at runtime simply
        // leaves its slot at 0.
        try {
            iArr[Bitmap.CompressFormat.JPEG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Bitmap.CompressFormat.PNG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$graphics$Bitmap$CompressFormat = iArr;
    }
}
