/*
 * ViewAction carrying a long id and an ErrorInfo payload, both fixed at construction.
 */
package app.event;

import app.dispatch3.ViewAction;
import app.ui.error.ErrorInfo;

public final class PayloadEvent extends ViewAction {
    public final long id;
    public final ErrorInfo payload;

    public PayloadEvent(long id, ErrorInfo payload) {
        this.id = id;
        this.payload = payload;
    }
}
