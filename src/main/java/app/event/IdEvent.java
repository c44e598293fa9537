/*
 * ViewAction carrying one long id, set once by the constructor.
 */
package app.event;

import app.dispatch3.ViewAction;

public final class IdEvent extends ViewAction {
    public final long id;

    public IdEvent(long id) {
        this.id = id;
    }
}
