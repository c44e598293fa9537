/*
 * Kotlin Function1 that unboxes a Boolean argument and returns the result of iu4.a (kind 0) or
 * iu4.b (any other kind) for the captured target.
 */
package app.dispatch4;

import yads.iu4;

public final class BooleanAccessor implements kotlin.jvm.functions.Function1 {
        public final int kind;
        public final iu4 target;

        public BooleanAccessor(iu4 target, int kind) {
            this.kind = kind;
            this.target = target;
        }

        @Override
        public final Object invoke(Object value) {
            switch (kind) {
                case 0:
                    // A null argument throws NullPointerException on unboxing.
                    return iu4.a(target, ((Boolean) value).booleanValue());
                default:
                    return iu4.b(target, ((Boolean) value).booleanValue());
            }
        }
    }
