/*
 * Like MediaDispatcher, this is a stateless multi-interface callback whose instances differ only
 * in their kind code. The Bundle, List and single-object methods switch on the kind. The
 * two-argument a, b, onApplyWindowInsets and invoke ignore it and always call one fixed function.
 * The kinds used by the three switches do not overlap, so a kind chosen for one switch lands in
 * the default branch of the others.
 */
package app.dispatch4;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import yads.kv_2;
import yads.lv_2;
import yads.n02;
import yads.ob5;
import yads.q13;
import yads.qe_2;
import yads.r13;
import yads.rv0;
import yads.ry2;
import yads.s02;
import yads.s13;
import yads.s20;
import yads.si0;
import yads.sy0;
import yads.sz0;
import yads.t25;
import yads.t34;
import yads.t53;
import yads.tb1;
import yads.tm1;
import yads.u01;
import yads.u83;
import yads.v25;
import yads.vm1;
import yads.vt1;
import yads.w41;
import yads.wb_2;
import yads.y52;

public final class MixedAdapter implements ob5, kv_2, s13, q13, s02, r13, vt1, OnApplyWindowInsetsListener {
    public final int kind;

    public MixedAdapter(int i) {
        this.kind = i;
    }

    @Override
    public lv_2 a(Bundle bundle) {
        // Kinds 3, 8 and 18 pick their own reader; all other kinds fall to v25.a.
        switch (this.kind) {
            case 3:
                return s20.a(bundle);
            case 8:
                return t25.a(bundle);
            case 18:
                return u83.a(bundle);
            default:
                return v25.a(bundle);
        }
    }

    @Override
    public void a(Object obj, y52 value) {
        // Ignores kind; the first argument is cast to qe_2, so any other non-null type throws
        // ClassCastException before si0.a runs.
        si0.a((qe_2) obj, value);
    }

    @Override
    public boolean a(List list) {
        // Only kind 5 uses sy0.a; every other kind uses u01.a.
        switch (this.kind) {
            case 5:
                return sy0.a(list);
            default:
                return u01.a(list);
        }
    }

    @Override
    public boolean a(Object obj) {
        // The kind fixes the expected type: 10 and 12 take a Double, 2 takes any object, the
        // default takes a String, and the rest take a Long. Kinds 2, 10, 11, 22 and the default
        // pass a null on to their callee, while the other numeric kinds unbox and throw
        // NullPointerException on null. Example: kind 12 with 2.0 calls the double overload
        // u01.a(2.0), while kind 13 with 2L calls the long overload u01.a(2L).
        switch (this.kind) {
            case 0:
                return rv0.a(((Long) obj).longValue());
            case 1:
                return rv0.b(((Long) obj).longValue());
            case 2:
                return ry2.a(obj);
            case 6:
                return sz0.a(((Long) obj).longValue());
            case 7:
                return sz0.b(((Long) obj).longValue());
            case 10:
                return tb1.a((Double) obj);
            case 11:
                return tm1.a((Long) obj);
            case 12:
                return u01.a(((Double) obj).doubleValue());
            case 13:
                return u01.a(((Long) obj).longValue());
            case 14:
                return u01.b(((Long) obj).longValue());
            case 15:
                return u01.c(((Long) obj).longValue());
            case 16:
                return u01.d(((Long) obj).longValue());
            case 21:
                return vm1.e(((Long) obj).longValue());
            case 22:
                return vm1.f((Long) obj);
            case 23:
                return vm1.a(((Long) obj).longValue());
            case 24:
                return vm1.b(((Long) obj).longValue());
            case 25:
                return vm1.c(((Long) obj).longValue());
            case 26:
                return vm1.d(((Long) obj).longValue());
            default:
                return w41.a((String) obj);
        }
    }

    @Override
    public n02[] b() {
        // Ignores kind and always returns the array from t53.a.
        return t53.a();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Ignores kind and delegates straight to wb_2.a.
        return wb_2.a(view, insets);
    }

    /**
     * Ignores kind; the argument must be a t34, whose onRenderedFirstFrame is called, and any
     * other type throws ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((t34) obj).onRenderedFirstFrame();
    }
}
