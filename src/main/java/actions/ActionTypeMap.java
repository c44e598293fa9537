package actions;

import com.qualeren.domain.model.enums.ActionType;

public abstract class ActionTypeMap {

    // Maps ActionType ordinals to the case labels of switches over ActionType
    public static final int[] $SwitchMap$com$qualeren$domain$model$enums$ActionType;

    static {
        int[] map = new int[ActionType.values().length];
        // The catch lets initialization finish when NONE is missing at runtime. Slots left at 0
        // match no case label.
        try {
            map[ActionType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$qualeren$domain$model$enums$ActionType = map;
    }
}
