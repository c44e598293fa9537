/*
 * Function1 that captures seven values and, when invoked, passes them with its own argument to one
 * of three static functions: s01.a for kind 0, v15.a for kind 1 and z71.a for any other kind. The
 * values are stored untyped and cast back in invoke. Each construction must therefore supply the
 * types that its kind's branch expects.
 */
package app.dispatch4;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import yads.ap1;
import yads.b01;
import yads.bq0;
import yads.g91;
import yads.kz0;
import yads.s01;
import yads.sz1;
import yads.tv1;
import yads.u71;
import yads.uj1;
import yads.v15;
import yads.wz1;
import yads.yt_2;
import yads.z71;

public final class ZipInvoker implements kotlin.jvm.functions.Function1 {
    public final Object fifth;
    public final Object first;
    public final Object fourth;
    public final int kind;
    public final Object second;
    public final Object seventh;
    public final Object sixth;
    public final Object third;

    /**
     * General form: the caller supplies the seven values in branch order, with the kind last; no
     * types are checked until invoke casts them.
     */
    public ZipInvoker(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
        this.seventh = obj7;
    }

    /**
     * Kind 2 form: the tv1 goes in seventh and the g91 and bq0 in fifth and sixth. Because the
     * default branch reads seventh before fifth, z71.a receives them in this constructor's
     * parameter order.
     */
    public ZipInvoker(ArrayList arrayList, u71 second, z71 third, wz1 fourth, tv1 seventh, g91 fifth, bq0 sixth) {
        this.kind = 2;
        this.first = arrayList;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.seventh = seventh;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 2 built through the general constructor also reaches the default branch, so it must
        // hold the same types the typed constructor stores.
        switch (this.kind) {
            case 0:
                return s01.a((kz0) this.first, (yt_2) this.second, (ViewGroup) this.third, (s01) this.fourth, (b01) this.fifth, (uj1) this.sixth, (tv1) this.seventh, obj);
            case 1:
                return v15.a((TextView) this.first, (sz1) this.second, (sz1) this.third, (sz1) this.fourth, (sz1) this.fifth, (ap1) this.sixth, (wz1) this.seventh, obj);
            default:
                return z71.a((ArrayList) this.first, (u71) this.second, (z71) this.third, (wz1) this.fourth, (tv1) this.seventh, (g91) this.fifth, (bq0) this.sixth, obj);
        }
    }
}
