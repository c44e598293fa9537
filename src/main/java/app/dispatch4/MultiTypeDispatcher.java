/*
 * One class serves as kv_2, ob5, q13, lf1 and a window-insets listener, with kind deciding which
 * static helper each method calls. The boolean a(Object) maps kinds to j81, k71, ki1, km1, kq0,
 * ky0 or l61 checks, unboxing the value as Double or Long, and a(Bundle), a(List) and
 * onApplyWindowInsets do the same for their own types. Kind is the only state, and each method
 * falls back to its default branch for any kind it does not list.
 */
package app.dispatch4;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

import yads.j14;
import yads.j81;
import yads.jb0;
import yads.je1;
import yads.k71;
import yads.ki1;
import yads.km1;
import yads.kq0;
import yads.kv_2;
import yads.ky0;
import yads.l21;
import yads.l61;
import yads.l72;
import yads.lf1;
import yads.lv_2;
import yads.ob5;
import yads.q13;

public final class MultiTypeDispatcher implements kv_2, ob5, q13, lf1, OnApplyWindowInsetsListener {
    public final int kind;

    public MultiTypeDispatcher(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean a(Object value) {
        // Kinds 1, 12, 13 and 15 unbox a Double; 2 to 8, 14, 16, 19 and 20 unbox a long; 21 to 25
        // pass the boxed Long. A wrongly typed or null value throws. Every unlisted kind,
        // including 0, 9, 11, 17, 18 and 28, reaches l61.a and so needs a Double.
        switch (kind) {
            case 1:
                return j81.a(((Double) value).doubleValue());
            case 2:
                return j81.a(((Long) value).longValue());
            case 3:
                return j81.b(((Long) value).longValue());
            case 4:
                return j81.c(((Long) value).longValue());
            case 5:
                return j81.d(((Long) value).longValue());
            case 6:
                return j81.e(((Long) value).longValue());
            case 7:
                return j81.f(((Long) value).longValue());
            case 8:
                return j81.g(((Long) value).longValue());
            case 12:
                return k71.a(((Double) value).doubleValue());
            case 13:
                return k71.b(((Double) value).doubleValue());
            case 14:
                return k71.a(((Long) value).longValue());
            case 15:
                return k71.c(((Double) value).doubleValue());
            case 16:
                return k71.b(((Long) value).longValue());
            case 19:
                return ki1.a(((Long) value).longValue());
            case 20:
                return km1.a(((Long) value).longValue());
            case 21:
                return kq0.a((Long) value);
            case 22:
                return kq0.b((Long) value);
            case 23:
                return kq0.c((Long) value);
            case 24:
                return kq0.d((Long) value);
            case 25:
                return ky0.a((Long) value);
            default:
                return l61.a(((Double) value).doubleValue());
        }
    }

    @Override
    public final lv_2 a(Bundle bundle) {
        // Only kind 0 uses j14.b; every other kind, including kinds listed in the other methods,
        // builds its lv_2 through jb0.a.
        switch (kind) {
            case 0:
                return j14.b(bundle);
            default:
                return jb0.a(bundle);
        }
    }

    @Override
    public final boolean a(List list) {
        // Kinds 9, 11 and 17 have their own list checks, and any other kind is answered by l21.a.
        switch (kind) {
            case 9:
                return j81.a(list);
            case 11:
                return je1.a(list);
            case 17:
                return k71.a(list);
            default:
                return l21.a(list);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Kind 28 goes to l72.a and every other kind to l72.c; both receive the view and insets
        // unchanged.
        switch (kind) {
            case 28:
                return l72.a(view, insets);
            default:
                return l72.c(view, insets);
        }
    }
}
