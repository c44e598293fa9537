/*
 * ViewAction carrying start and end longs; the constructor does not check their order.
 */
package app.event;

import app.dispatch3.ViewAction;

public final class RangeEvent extends ViewAction {
    public final long start;
    public final long end;

    public RangeEvent(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
