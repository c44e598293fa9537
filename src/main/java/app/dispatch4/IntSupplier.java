/*
 * kz4 whose get returns pk_2.a of the stored int for kind 0 and pk_2.b for any other kind.
 */
package app.dispatch4;

import yads.kz4;
import yads.pk_2;

public final class IntSupplier implements kz4 {
    public final int kind;
    public final int value;

    /**
     * The value comes first and the kind last; swapping the two ints still compiles.
     */
    public IntSupplier(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return pk_2.a(this.value);
            default:
                return pk_2.b(this.value);
        }
    }
}
