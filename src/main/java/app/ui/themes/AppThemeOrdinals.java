/*
 * Builds a table from AppTheme ordinal to a fixed case number: LIGHT gives 1, DARK 2, DEFAULT 3,
 * and any other constant keeps 0.
 */
package app.ui.themes;

import com.qualeren.domain.model.enums.AppTheme;

public abstract class AppThemeOrdinals {
    // Maps each AppTheme ordinal to its switch case index
    public static final int[] $SwitchMap$com$qualeren$domain$model$enums$AppTheme;

    static {
        int[] ordinals = new int[AppTheme.values().length];
        try {
            // Each entry is guarded on its own, so a missing constant (NoSuchFieldError) leaves
            // its slot at 0 without stopping the rest.
            ordinals[AppTheme.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.DEFAULT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$qualeren$domain$model$enums$AppTheme = ordinals;
    }
}
