/*
 * Function1 that passes the stored owner and view, plus its argument, to an rq0.a overload: a
 * String for kind 0, an mq0 for any other kind.
 */
package app.dispatch4;

import android.view.View;

import yads.mq0;
import yads.rq0;

public final class ViewBinder implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final rq0 owner;
    public final View view;

    public ViewBinder(rq0 owner, View view, int i) {
        this.kind = i;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        // The kind decides the cast, so an argument of the other type throws ClassCastException.
        switch (this.kind) {
            case 0:
                View view = this.view;
                return rq0.a(this.owner, view, (String) obj);
            default:
                View view2 = this.view;
                return rq0.a(this.owner, view2, (mq0) obj);
        }
    }
}
