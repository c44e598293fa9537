/*
 * Kotlin Function1 that unboxes its argument as the kind demands and hands it, with the captured
 * hl1 target, to a bl1 overload, returning that result.
 */
package app.dispatch4;

import yads.bl1;
import yads.hl1;

public final class BoolConverter implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final hl1 target;

    public BoolConverter(hl1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // Unboxing a null or non-Boolean argument throws before bl1 is called. Kind 2
                // likewise needs a non-null Integer, while kind 1 passes the raw object.
                boolean flag = ((Boolean) value).booleanValue();
                return bl1.b(target, flag);
            }
            case 1:
                return bl1.a(target, value);
            case 2: {
                int number = ((Integer) value).intValue();
                return bl1.a(target, number);
            }
            default: {
                boolean flag = ((Boolean) value).booleanValue();
                return bl1.a(target, flag);
            }
        }
    }
}
