/*
 * Builds a lookup table from each BookStepType constant's ordinal to a fixed case number from 1 to
 * 9, so the enum can be matched by small integers.
 */
package app.sync3;

import com.qualeren.domain.model.enums.BookStepType;

public abstract class BookStepTypeMappings {
    /**
     * Indexed by ordinal. For example, mapping[SUMMARY.ordinal()] is 4, and a constant not listed
     * below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$qualeren$domain$model$enums$BookStepType;

    static {
        int[] mapping = new int[BookStepType.values().length];
        // Each entry is guarded so that a constant missing from the enum at run time, which raises
        // NoSuchFieldError, leaves its slot at 0 instead of failing class setup.
        try {
            mapping[BookStepType.IDEA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BookStepType.SHORT_DESCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BookStepType.CHARACTERS_LIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BookStepType.SUMMARY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BookStepType.CHARACTER_DESCRIPTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BookStepType.EXTENDED_SUMMARY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BookStepType.DETAILED_CHARACTER_DESCRIPTIONS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BookStepType.SCENES_LIST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[BookStepType.SCENE_DESCRIPTIONS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$qualeren$domain$model$enums$BookStepType = mapping;
    }
}
