/*
 * Kotlin Function0 that reads one value from a captured qy2 through a static qy2 accessor chosen
 * by kind, and returns it. It keeps no other state, so repeated calls on one instance always reach
 * the same accessor; whether the result changes between calls depends on qy2.
 */
package app.dispatch4;

import yads.qy2;

public final class ValueAccessor implements kotlin.jvm.functions.Function0 {
        /**
         * Kinds 0 to 28 each map to their own accessor, and the names follow no simple order:
         * kinds 6, 11, 17, 23 and 28 call k1, h, l1, i and m1. Any other kind, negative ones
         * included, falls to R0.
         */
        public final int kind;
        public final qy2 source;

        public ValueAccessor(qy2 source, int kind) {
            this.kind = kind;
            this.source = source;
        }

        @Override
        public final Object invoke() {
            switch (kind) {
                case 0:
                    // A null source is passed on to qy2 as is; this class does not check it.
                    return qy2.r0(source);
                case 1:
                    return qy2.t0(source);
                case 2:
                    return qy2.u0(source);
                case 3:
                    return qy2.v0(source);
                case 4:
                    return qy2.w0(source);
                case 5:
                    return qy2.x0(source);
                case 6:
                    return qy2.k1(source);
                case 7:
                    return qy2.y0(source);
                case 8:
                    return qy2.z0(source);
                case 9:
                    return qy2.A0(source);
                case 10:
                    return qy2.B0(source);
                case 11:
                    return qy2.h(source);
                case 12:
                    return qy2.C0(source);
                case 13:
                    return qy2.D0(source);
                case 14:
                    return qy2.E0(source);
                case 15:
                    return qy2.F0(source);
                case 16:
                    return qy2.G0(source);
                case 17:
                    return qy2.l1(source);
                case 18:
                    return qy2.H0(source);
                case 19:
                    return qy2.I0(source);
                case 20:
                    return qy2.J0(source);
                case 21:
                    // Kinds 21 and 22 call L0 and K0 in that order, not alphabetically, so
                    // renumbering needs a check of each case.
                    return qy2.L0(source);
                case 22:
                    return qy2.K0(source);
                case 23:
                    return qy2.i(source);
                case 24:
                    return qy2.N0(source);
                case 25:
                    return qy2.P0(source);
                case 26:
                    return qy2.Q0(source);
                case 27:
                    return qy2.S0(source);
                case 28:
                    return qy2.m1(source);
                default:
                    return qy2.R0(source);
            }
        }
    }
