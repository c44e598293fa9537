/*
 * Implements tf4 and sf4 by passing the stored wj3 target, with either a tn5 value or a String, to
 * the matching xj3.a overload.
 */
package app.dispatch4;

import yads.sf4;
import yads.tf4;
import yads.tn5;
import yads.wj3;
import yads.xj3;

public final class ValueSetter implements tf4, sf4 {
    public final wj3 target;

    public ValueSetter(wj3 target) {
        this.target = target;
    }

    @Override
    public void a(tn5 value) {
        xj3.a(this.target, value);
    }

    /**
     * Any non-null argument that is not a String throws ClassCastException.
     */
    @Override
    public void a(Object obj) {
        xj3.a(this.target, (String) obj);
    }
}
