/*
 * Kotlin Function1 that unboxes a Long and returns yi1.a (kind 0) or yi1.b (other kinds), called
 * with the captured ej1 and gu4.
 */
package app.dispatch4;

import yads.ej1;
import yads.gu4;
import yads.yi1;

public final class LongBinder implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final ej1 owner;
    public final gu4 config;

    public LongBinder(ej1 owner, gu4 config, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.config = config;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // The argument must be a boxed Long; an Integer or null throws here rather than
                // widening.
                long number = ((Long) value).longValue();
                return yi1.a(owner, config, number);
            }
            default: {
                long number = ((Long) value).longValue();
                return yi1.b(owner, config, number);
            }
        }
    }
}
