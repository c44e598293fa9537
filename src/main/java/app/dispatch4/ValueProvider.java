/*
 * Kotlin Function0 that returns one value read from a captured qy2 by a static qy2 method chosen
 * by kind. Like the other qy2-backed Function0 classes here, it has no logic of its own, and all
 * behaviour sits in qy2.
 */
package app.dispatch4;

import yads.qy2;

public final class ValueProvider implements kotlin.jvm.functions.Function0 {
        /**
         * Kinds 0 to 28 each name one method. The run U, V, W up to s0 breaks at 3 (g1), 5 (e), 14
         * (j1), 17 (f) and 25 (i1), and every other kind, negative included, reaches qy2.g.
         */
        public final int kind;
        public final qy2 source;

        /**
         * kind is stored unchecked, so an instance built with, say, 30 behaves exactly like one
         * built with -1.
         */
        public ValueProvider(qy2 source, int kind) {
            this.kind = kind;
            this.source = source;
        }

        @Override
        public final Object invoke() {
            switch (kind) {
                case 0:
                    return qy2.U(source);
                case 1:
                    return qy2.V(source);
                case 2:
                    return qy2.W(source);
                case 3:
                    return qy2.g1(source);
                case 4:
                    return qy2.X(source);
                case 5:
                    return qy2.e(source);
                case 6:
                    return qy2.Y(source);
                case 7:
                    return qy2.Z(source);
                case 8:
                    return qy2.a0(source);
                case 9:
                    return qy2.b0(source);
                case 10:
                    return qy2.c0(source);
                case 11:
                    return qy2.d0(source);
                case 12:
                    return qy2.e0(source);
                case 13:
                    return qy2.f0(source);
                case 14:
                    return qy2.j1(source);
                case 15:
                    return qy2.g0(source);
                case 16:
                    return qy2.h0(source);
                case 17:
                    return qy2.f(source);
                case 18:
                    return qy2.i0(source);
                case 19:
                    return qy2.j0(source);
                case 20:
                    return qy2.k0(source);
                case 21:
                    return qy2.l0(source);
                case 22:
                    return qy2.m0(source);
                case 23:
                    return qy2.n0(source);
                case 24:
                    return qy2.o0(source);
                case 25:
                    return qy2.i1(source);
                case 26:
                    return qy2.p0(source);
                case 27:
                    return qy2.q0(source);
                case 28:
                    // Kind 28 calls s0; r0 is reached through ValueAccessor kind 0 instead.
                    return qy2.s0(source);
                default:
                    return qy2.g(source);
            }
        }
    }
