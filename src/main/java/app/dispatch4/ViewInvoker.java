/*
 * Function1 that sends the stored view, config and context, together with its untyped argument, to
 * one of four static tx0 methods chosen by kind.
 */
package app.dispatch4;

import android.view.View;

import yads.nx0;
import yads.tx0;
import yads.wz1;

public final class ViewInvoker implements kotlin.jvm.functions.Function1 {
    public final nx0 config;
    public final wz1 context;
    public final View view;
    public final int kind;

    public ViewInvoker(View view, nx0 config, wz1 context, int i) {
        this.kind = i;
        this.view = view;
        this.config = config;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 calls b, 1 calls c, 2 calls d, and any other value, including 3, calls a; the
        // argument is passed on without a cast.
        switch (this.kind) {
            case 0:
                return tx0.b(this.view, this.config, this.context, obj);
            case 1:
                return tx0.c(this.view, this.config, this.context, obj);
            case 2:
                return tx0.d(this.view, this.config, this.context, obj);
            default:
                return tx0.a(this.view, this.config, this.context, obj);
        }
    }
}
