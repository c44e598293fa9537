/*
 * Function0 that captures six arguments for a later call to one of two lr0.a overloads. Each
 * constructor sets the kind itself, so the stored fields always match the branch invoke takes. The
 * untyped fields are shared by both forms and hold different types in each.
 */
package app.dispatch4;

import android.view.View;

import java.util.List;

import yads.bq0;
import yads.dz3;
import yads.lr0;
import yads.sz1;
import yads.wz1;
import yads.xq0;
import yads.yt_2;

public final class ViewBindingInvoker implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final lr0 owner;
    public final Object options;
    public final Object list;
    public final Object config;
    public final Object text;
    public final View view;

    /**
     * Kind 0 form: list, config, text, owner, options and view are kept for the first overload in
     * this order.
     */
    public ViewBindingInvoker(List list, wz1 config, String text, lr0 owner, bq0 options, View view) {
        this.kind = 0;
        this.list = list;
        this.config = config;
        this.text = text;
        this.owner = owner;
        this.options = options;
        this.view = view;
    }

    /**
     * Kind 1 form: the yt_2 item goes in list, the xq0 in config, the sz1 binding in text and the
     * dz3 in options, so the field names fit only kind 0.
     */
    public ViewBindingInvoker(lr0 owner, yt_2 item, View view, xq0 config, sz1 binding, dz3 options) {
        this.kind = 1;
        this.owner = owner;
        this.list = item;
        this.view = view;
        this.config = config;
        this.text = binding;
        this.options = options;
    }

    @Override
    public final Object invoke() {
        // Each branch casts the fields back to exactly the types its own constructor stored.
        switch (this.kind) {
            case 0:
                return lr0.a((List) this.list, (wz1) this.config, (String) this.text, this.owner, (bq0) this.options, this.view);
            default:
                return lr0.a(this.owner, (yt_2) this.list, this.view, (xq0) this.config, (sz1) this.text, (dz3) this.options);
        }
    }
}
