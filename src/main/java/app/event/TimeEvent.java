/*
 * ViewAction carrying one long time value, set by the constructor.
 */
package app.event;

import app.dispatch3.ViewAction;

public final class TimeEvent extends ViewAction {
    public final long time;

    public TimeEvent(long time) {
        this.time = time;
    }
}
