/*
 * Kotlin Function1 that unboxes an Integer argument and returns yi1.b (kind 0) or yi1.a (other
 * kinds), applied to the four captured objects and that number.
 */
package app.dispatch4;

import yads.ej1;
import yads.ri1;
import yads.wz1;
import yads.yi1;

public final class IntBinder implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the yi1 method; the four references after it are passed in the same order in both
     * branches.
     */
    public final int kind;
    public final yi1 owner;
    public final ej1 config;
    public final wz1 context;
    public final ri1 range;

    public IntBinder(yi1 owner, ej1 config, wz1 context, ri1 range, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.config = config;
        this.context = context;
        this.range = range;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                // A null or non-Integer argument fails here with an exception before yi1 is
                // called.
                int number = ((Integer) value).intValue();
                return yi1.b(owner, config, context, range, number);
            }
            default: {
                int number = ((Integer) value).intValue();
                return yi1.a(owner, config, context, range, number);
            }
        }
    }
}
