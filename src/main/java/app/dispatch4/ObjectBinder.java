/*
 * Kotlin Function1 that passes its argument, uncast, to one of six static yi1 methods chosen by
 * kind, together with a captured yi1 owner, ej1 config, wz1 and c31, and returns that method's
 * result. Kinds 0 to 4 map to yi1.f, b, c, d and a, and every other kind goes to yi1.e.
 */
package app.dispatch4;

import yads.c31;
import yads.ej1;
import yads.wz1;
import yads.yi1;

public final class ObjectBinder implements kotlin.jvm.functions.Function1 {
        /**
         * Set once in the constructor. Values outside 0 to 4 are not rejected but all share the
         * yi1.e branch, so, for example, kind 7 and kind 5 behave the same.
         */
        public final int kind;
        public final yi1 owner;
        public final ej1 config;
        public final wz1 formatter;
        public final c31 context;

        public ObjectBinder(yi1 owner, ej1 config, wz1 formatter, c31 context, int kind) {
            this.kind = kind;
            this.owner = owner;
            this.config = config;
            this.formatter = formatter;
            this.context = context;
        }

        @Override
        public final Object invoke(Object value) {
            switch (kind) {
                case 0: {
                    wz1 formatter = this.formatter;
                    c31 context = this.context;
                    // The value goes through with no type check, so any argument mismatch only
                    // shows up inside yi1.
                    return yi1.f(owner, config, formatter, context, value);
                }
                case 1: {
                    wz1 formatter = this.formatter;
                    c31 context = this.context;
                    return yi1.b(owner, config, formatter, context, value);
                }
                case 2: {
                    wz1 formatter = this.formatter;
                    c31 context = this.context;
                    return yi1.c(owner, config, formatter, context, value);
                }
                case 3: {
                    wz1 formatter = this.formatter;
                    c31 context = this.context;
                    return yi1.d(owner, config, formatter, context, value);
                }
                case 4: {
                    wz1 formatter = this.formatter;
                    c31 context = this.context;
                    return yi1.a(owner, config, formatter, context, value);
                }
                default: {
                    wz1 formatter = this.formatter;
                    c31 context = this.context;
                    return yi1.e(owner, config, formatter, context, value);
                }
            }
        }
    }
