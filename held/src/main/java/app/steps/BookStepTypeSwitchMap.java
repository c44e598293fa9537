/*
 * Lookup tables that turn enum ordinals into dense case numbers, so a switch over Direction or
 * BookStepType indexes an int array instead of relying on ordinal order. Each entry is set in its
 * own try block. A constant missing at run time then leaves its slot at 0 instead of failing class
 * initialization.
 */
package app.steps;

import com.qualeren.domain.model.enums.BookStepType;

import direction.Direction;

public abstract class BookStepTypeSwitchMap {
    public static final int[] $SwitchMap$direction$Direction;
    public static final int[] $SwitchMap$com$qualeren$domain$model$enums$BookStepType;

    static {
        // Slot 1 is set directly, not through an ordinal, and every other Direction slot stays 0;
        // reading LEFT inside the try still sends a missing constant to the catch.
        int[] iArr = new int[Direction.values().length];
        try {
            Direction left = Direction.LEFT;
            iArr[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$direction$Direction = iArr;
        // Step types map to 1 through 9 in the order below, so SUMMARY's slot holds 3. A constant
        // not listed keeps 0, which matches none of those cases.
        int[] iArr2 = new int[BookStepType.values().length];
        try {
            iArr2[BookStepType.IDEA.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[BookStepType.SHORT_DESCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[BookStepType.SUMMARY.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[BookStepType.EXTENDED_SUMMARY.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[BookStepType.CHARACTERS_LIST.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[BookStepType.CHARACTER_DESCRIPTIONS.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[BookStepType.DETAILED_CHARACTER_DESCRIPTIONS.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[BookStepType.SCENES_LIST.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[BookStepType.SCENE_DESCRIPTIONS.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$qualeren$domain$model$enums$BookStepType = iArr2;
    }
}
