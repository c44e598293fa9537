/*
 * Kotlin Function1 that hands its argument, uncast, to n61.a when kind is 0 and to n61.b
 * otherwise, together with the captured n61 owner, a71, h61 and wz1, and returns the result.
 */
package app.dispatch4;

import yads.a71;
import yads.h61;
import yads.n61;
import yads.wz1;

public final class ObjectRunner implements kotlin.jvm.functions.Function1 {
        public final int kind;
        public final n61 owner;
        public final a71 first;
        public final h61 second;
        public final wz1 context;

        /**
         * Kind is stored last; none of the references is checked for null here.
         */
        public ObjectRunner(n61 owner, a71 first, h61 second, wz1 context, int kind) {
            this.kind = kind;
            this.owner = owner;
            this.first = first;
            this.second = second;
            this.context = context;
        }

        @Override
        public final Object invoke(Object value) {
            switch (kind) {
                case 0: {
                    // Both branches pass the captured references in the constructor's order; only
                    // the called method differs.
                    h61 second = this.second;
                    wz1 context = this.context;
                    return n61.a(owner, first, second, context, value);
                }
                default: {
                    h61 second = this.second;
                    wz1 context = this.context;
                    return n61.b(owner, first, second, context, value);
                }
            }
        }
    }
