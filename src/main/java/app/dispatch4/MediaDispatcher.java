package app.dispatch4;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.monetization.ads.quality.base.AdQualityVerificationIncidentListener;

import java.util.List;

import yads.ch1;
import yads.cz0;
import yads.d11;
import yads.d41;
import yads.d93;
import yads.dj1;
import yads.dj3;
import yads.dk1;
import yads.dw0;
import yads.e25;
import yads.ed1;
import yads.er1;
import yads.ev0;
import yads.kv_2;
import yads.lv_2;
import yads.n02;
import yads.n55;
import yads.o82;
import yads.ob5;
import yads.q13;
import yads.s02;

/**
 * A single stateless class implements seven interfaces, and each instance is fixed to one kind
 * code. Each switching method checks only its own kinds, and the kinds used by different methods
 * do not overlap. As a result, calling a method with a kind meant for another method lands in that
 * method's default branch. apply and onApplyWindowInsets ignore the kind and always delegate to
 * one fixed function.
 */
public final class MediaDispatcher implements ob5, s02, OnApplyWindowInsetsListener, q13, kv_2, AdQualityVerificationIncidentListener, o82 {
    public final int kind;

    public MediaDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public lv_2 a(Bundle bundle) {
        // Kinds 10, 12 and 19 pick their own Bundle reader; every other kind, including kinds
        // meant for other methods, uses e6_2.a.
        switch (this.kind) {
            case 10:
                return yads.d6_2.a(bundle);
            case 12:
                return d93.a(bundle);
            case 19:
                return e25.b(bundle);
            default:
                return yads.e6_2.a(bundle);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Ignores kind; an argument that is not an n55 throws ClassCastException before dj3.a
        // runs.
        return dj3.a((n55) obj);
    }

    @Override
    public boolean a(List list) {
        // Kinds 9 and 18 have their own list check; any other kind uses ed1.a.
        switch (this.kind) {
            case 9:
                return d41.a(list);
            case 18:
                return dw0.a(list);
            default:
                return ed1.a(list);
        }
    }

    @Override
    public boolean a(Object obj) {
        // The kind fixes the expected boxed type: 0, 17 and 23 expect a Double, the default
        // expects a String, and the rest expect a Long, so a mismatch throws ClassCastException.
        // Kinds 0, 1, 13, 14, 17, 21, 23, 24 and 25 unbox, so a null argument throws
        // NullPointerException, while 2, 4 to 7 and 26 to 28 pass the boxed Long on as is.
        // Example: kind 23 with 1.5 calls the double overload ed1.a(1.5), while kind 24 with 1.5
        // fails its Long cast.
        switch (this.kind) {
            case 0:
                return ch1.a(((Double) obj).doubleValue());
            case 1:
                return ch1.a(((Long) obj).longValue());
            case 2:
                return cz0.a((Long) obj);
            case 4:
                return d11.a((Long) obj);
            case 5:
                return d11.b((Long) obj);
            case 6:
                return d11.c((Long) obj);
            case 7:
                return d11.d((Long) obj);
            case 13:
                return dj1.a(((Long) obj).longValue());
            case 14:
                return dj1.b(((Long) obj).longValue());
            case 17:
                return dk1.a(((Double) obj).doubleValue());
            case 21:
                return ed1.c(((Long) obj).longValue());
            case 23:
                return ed1.a(((Double) obj).doubleValue());
            case 24:
                return ed1.a(((Long) obj).longValue());
            case 25:
                return ed1.b(((Long) obj).longValue());
            case 26:
                return er1.a((Long) obj);
            case 27:
                return er1.b((Long) obj);
            case 28:
                return er1.c((Long) obj);
            default:
                return ev0.a((String) obj);
        }
    }

    @Override
    public n02[] b() {
        // Only kind 3 reads from d0_2; every other kind gets the array from dj3.d.
        switch (this.kind) {
            case 3:
                return yads.d0_2.a();
            default:
                return dj3.d();
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Ignores kind and returns whatever d2_2.a gives for the view and insets.
        return yads.d2_2.a(view, insets);
    }
}
