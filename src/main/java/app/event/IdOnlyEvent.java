/*
 * ViewAction carrying one long id, fixed when it is constructed.
 */
package app.event;

import app.dispatch3.ViewAction;

public final class IdOnlyEvent extends ViewAction {
    public final long id;

    public IdOnlyEvent(long id) {
        this.id = id;
    }
}
