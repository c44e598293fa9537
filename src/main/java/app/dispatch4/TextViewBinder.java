/*
 * Kotlin Function1 that passes its argument, with a captured TextView, two sz1 objects and a wz1,
 * to v15.c (kind 0), v15.a (kind 1) or v15.b (any other kind), and returns that result.
 */
package app.dispatch4;

import android.widget.TextView;

import yads.sz1;
import yads.v15;
import yads.wz1;

public final class TextViewBinder implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final TextView view;
    /**
     * start and end share a type, so swapping them at construction compiles but changes what v15
     * receives.
     */
    public final sz1 start;
    public final sz1 end;
    public final wz1 formatter;

    public TextViewBinder(TextView view, sz1 start, sz1 end, wz1 formatter, int kind) {
        this.kind = kind;
        this.view = view;
        this.start = start;
        this.end = end;
        this.formatter = formatter;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                sz1 end = this.end;
                wz1 formatter = this.formatter;
                // The argument is forwarded uncast in every branch.
                return v15.c(view, start, end, formatter, value);
            }
            case 1: {
                sz1 end = this.end;
                wz1 formatter = this.formatter;
                return v15.a(view, start, end, formatter, value);
            }
            default: {
                sz1 end = this.end;
                wz1 formatter = this.formatter;
                return v15.b(view, start, end, formatter, value);
            }
        }
    }
}
