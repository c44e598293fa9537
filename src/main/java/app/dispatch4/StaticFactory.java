/*
 * Kotlin Function1 holding only a kind, which selects one of thirty static converters across many
 * classes; invoke applies it to the argument and returns its result. Most branches pass the value
 * uncast, while some cast it to String, g20, MatchResult or Float first, so the caller must supply
 * the type its kind expects.
 */
package app.dispatch4;

import yads.ed1;
import yads.ee1;
import yads.ep_2;
import yads.g20;
import yads.g31;
import yads.gh1;
import yads.gl1;
import yads.gs0;
import yads.gv0;
import yads.h20;
import yads.hi1;
import yads.hv1;
import yads.i31;
import yads.i41;
import yads.ij_2;
import yads.it0;
import yads.iv0;
import yads.j81;
import yads.jb1;
import yads.je1;
import yads.qa4;

public final class StaticFactory implements kotlin.jvm.functions.Function1 {
    /**
     * There is no range check, so any kind below 0 or above 28 falls through to je1.a.
     */
    public final int kind;

    public StaticFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return ed1.f(value);
            case 1:
                return ee1.a((String) value);
            case 2:
                // only a null argument is accepted here
                if (value != null) {
                    throw new ClassCastException();
                }
                // ep_2.a always receives a null qa4, so the result of kind 2 never depends on the
                // argument.
                return ep_2.a((qa4) null);
            case 3:
                return g31.a(value);
            case 4:
                return gh1.a((String) value);
            case 5:
                return gl1.a(value);
            case 6:
                return gl1.b(value);
            case 7:
                return gl1.c(value);
            case 8:
                return gs0.a((String) value);
            case 9:
                return gv0.a((String) value);
            case 10:
                return h20.a((g20) value);
            case 11:
                return hi1.a((String) value);
            case 12:
                return hv1.a((kotlin.text.MatchResult) value);
            case 13:
                return i31.a((String) value);
            case 14:
                return i41.a(value);
            case 15:
                // Kind 15 unboxes a Float, so a Double or null argument throws instead of
                // converting.
                return ij_2.a(((Float) value).floatValue());
            case 16:
                return it0.a(value);
            case 17:
                return iv0.a((String) value);
            case 18:
                // Kinds 18 to 27 each call a different j81 method, named a through j in order,
                // with the raw value.
                return j81.a(value);
            case 19:
                return j81.b(value);
            case 20:
                return j81.c(value);
            case 21:
                return j81.d(value);
            case 22:
                return j81.e(value);
            case 23:
                return j81.f(value);
            case 24:
                return j81.g(value);
            case 25:
                return j81.h(value);
            case 26:
                return j81.i(value);
            case 27:
                return j81.j(value);
            case 28:
                return jb1.a((String) value);
            default:
                return je1.a(value);
        }
    }
}
