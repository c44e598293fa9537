/*
 * Adapts pj0 to lv3: each int given to a goes straight to the delegate's b.
 */
package app.dispatch4;

import yads.lv3;
import yads.pj0;

public final class IntForwarder implements lv3 {
    public final pj0 delegate;

    public IntForwarder(pj0 delegate) {
        this.delegate = delegate;
    }

    public final void a(int i) {
        this.delegate.b(i);
    }
}
