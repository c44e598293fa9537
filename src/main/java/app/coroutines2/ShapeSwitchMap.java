/*
 * Builds lookup arrays for the crop shape and corner shape enums, each sized by its enum's
 * constant count.
 */
package app.coroutines2;

import com.canhub.cropper.CropImageView.CropCornerShape;
import com.canhub.cropper.CropImageView.CropShape;

public abstract class ShapeSwitchMap {

    public static final int[] $SwitchMap$app$coroutines2$CropShape;
    public static final int[] $SwitchMap$app$coroutines2$CornerShape;

    static {
        // Slots are set by fixed positions rather than ordinals: positions 0, 2, 3 and 1 receive
        // case numbers 1 to 4. An enum with fewer than four constants would raise an index error,
        // which is not caught.
        int[] iArr = new int[CropShape.values().length];
        try {
            // Reading RECTANGLE is what can raise NoSuchFieldError; catching it leaves the slot at
            // 0.
            CropShape cropShape = CropShape.RECTANGLE;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CropShape cropShape = CropShape.RECTANGLE;
            iArr[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CropShape cropShape = CropShape.RECTANGLE;
            iArr[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            CropShape cropShape = CropShape.RECTANGLE;
            iArr[1] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$coroutines2$CropShape = iArr;
        // For corner shapes, position 1 maps to 1 and position 0 to 2.
        int[] iArr2 = new int[CropCornerShape.values().length];
        try {
            CropCornerShape cornerShape = CropCornerShape.RECTANGLE;
            iArr2[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CropCornerShape cornerShape = CropCornerShape.RECTANGLE;
            iArr2[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$coroutines2$CornerShape = iArr2;
    }
}
