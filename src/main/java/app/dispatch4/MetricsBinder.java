/*
 * Kotlin Function1 that passes its argument unchanged, after five captured references including
 * the DisplayMetrics, to yi1.a when kind is 0 and to yi1.b otherwise, returning that result.
 */
package app.dispatch4;

import android.util.DisplayMetrics;

import yads.c31;
import yads.ej1;
import yads.gu4;
import yads.wz1;
import yads.yi1;

public final class MetricsBinder implements kotlin.jvm.functions.Function1 {
        /**
         * The field order in the constructor matches the argument order at both call sites, so
         * reordering parameters changes what yi1 receives.
         */
        public final int kind;
        public final ej1 first;
        public final gu4 second;
        public final c31 context;
        public final DisplayMetrics metrics;
        public final wz1 holder;

        public MetricsBinder(ej1 first, gu4 second, c31 context, DisplayMetrics metrics, wz1 holder, int kind) {
            this.kind = kind;
            this.first = first;
            this.second = second;
            this.context = context;
            this.metrics = metrics;
            this.holder = holder;
        }

        @Override
        public final Object invoke(Object value) {
            switch (kind) {
                case 0:
                    // No cast is made, so any value, null included, reaches yi1 as given.
                    return yi1.a(first, second, context, metrics, holder, value);
                default:
                    return yi1.b(first, second, context, metrics, holder, value);
            }
        }
    }
